package cyvavio.grpc;

import com.google.protobuf.Empty;
import cyvavio.format.protobuf.DataSet;
import cyvavio.format.protobuf.DataStructure;
import cyvavio.format.protobuf.Dataflow;
import cyvavio.format.protobuf.Series;
import cyvavio.format.protobuf.web.MonitorReport;
import cyvavio.format.protobuf.web.SdmxWebSource;
import io.grpc.Server;
import io.grpc.ServerBuilder;
import io.grpc.Status;
import io.grpc.StatusRuntimeException;
import io.grpc.stub.StreamObserver;
import java.io.IOException;
import java.io.Reader;
import java.net.http.HttpClient;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Collection;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.TreeMap;
import java.util.concurrent.Callable;

/**
 * The SdmxWebManager service: answers its seven calls from the configured SDMX web sources, each
 * read through an {@link SdmxRestClient}.
 */
public final class SdmxWebManagerService extends SdmxWebManagerGrpc.SdmxWebManagerImplBase {

  /** The sources by id, so that they are listed in id order. */
  private final Map<String, SdmxWebSource> sources = new TreeMap<>();
  /**
   * One HttpClient is shared by every client that client() creates.
   */
  private final HttpClient http = HttpClient.newHttpClient();

  /** A service of the sources that properties name by {@code <id>.name} and {@code <id>.endpoint}. */
  public SdmxWebManagerService(Properties properties) {
    // Only keys that end in .endpoint create a source. A .name without an endpoint is ignored, and
    // a missing name becomes empty.
    for (String property : properties.stringPropertyNames()) {
      if (property.endsWith(".endpoint")) {
        // For example, "stub.endpoint" gives the id "stub".
        String id = property.substring(0, property.length() - ".endpoint".length());
        sources.put(id, SdmxWebSource.newBuilder()
            .setId(id)
            .setName(properties.getProperty(id + ".name", ""))
            .setEndpoint(properties.getProperty(property))
            .build());
      }
    }
  }

  /** Serves the sources of SOURCES_FILE (args[1]) on PORT (args[0]) until stopped. */
  public static void main(String[] args) throws Exception {
    Server server = start(Integer.parseInt(args[0]), Path.of(args[1]));
    System.out.println("SdmxWebManager listening on port " + server.getPort());
    // This blocks the main thread until the server terminates.
    server.awaitTermination();
  }

  /** Starts the service on port (0 picks a free one) with the sources of a properties file. */
  public static Server start(int port, Path sourcesFile) throws IOException {
    Properties properties = new Properties();
    try (Reader reader = Files.newBufferedReader(sourcesFile)) {
      properties.load(reader);
    }
    return ServerBuilder.forPort(port)
        .addService(new SdmxWebManagerService(properties))
        .build()
        .start();
  }

  @Override
  public void getSources(Empty request, StreamObserver<SdmxWebSource> observer) {
    // TreeMap values come in id order.
    answer(observer, sources::values);
  }

  @Override
  public void getMonitorReport(SourceRequest request, StreamObserver<MonitorReport> observer) {
    answer(observer,
        () -> List.of(client(request.getSource()).getMonitorReport(request.getSource())));
  }

  @Override
  public void getFlows(SourceRequest request, StreamObserver<Dataflow> observer) {
    answer(observer, () -> client(request.getSource()).getFlows());
  }

  @Override
  public void getFlow(FlowRequest request, StreamObserver<Dataflow> observer) {
    answer(observer, () -> List.of(client(request.getSource()).getFlow(request.getFlow())));
  }

  @Override
  public void getStructure(FlowRequest request, StreamObserver<DataStructure> observer) {
    answer(observer, () -> List.of(client(request.getSource()).getStructure(request.getFlow())));
  }

  @Override
  public void getData(KeyRequest request, StreamObserver<DataSet> observer) {
    // The ref and key echo the request exactly as sent, not the resolved AGENCY,ID,VERSION.
    answer(observer, () -> List.of(DataSet.newBuilder()
        .setRef(request.getFlow())
        .setKey(request.getKey())
        .addAllData(client(request.getSource()).getData(request.getFlow(), request.getKey()))
        .build()));
  }

  @Override
  public void getDataStream(KeyRequest request, StreamObserver<Series> observer) {
    answer(observer,
        () -> client(request.getSource()).getData(request.getFlow(), request.getKey()));
  }

  /** A client of the configured source; NOT_FOUND for any other name. */
  private SdmxRestClient client(String source) {
    SdmxWebSource found = sources.get(source);
    if (found == null) {
      throw Status.NOT_FOUND.withDescription("No web source named '" + source + "'")
          .asRuntimeException();
    }
    // A new client per call holds only the shared http and the endpoint.
    return new SdmxRestClient(http, found.getEndpoint());
  }

  /**
   * Sends each message that call answers, then completes. A failure comes back as its own status,
   * or as INTERNAL with a description, so that the client never sees a bare UNKNOWN.
   */
  private static <T> void answer(StreamObserver<T> observer,
      Callable<? extends Collection<T>> call) {
    Collection<T> messages;
    try {
      messages = call.call();
    } catch (Exception e) {
      // A StatusRuntimeException keeps its own code, such as NOT_FOUND. Anything else becomes
      // INTERNAL, and String.valueOf keeps its description non-null.
      observer.onError(e instanceof StatusRuntimeException ? e
          : Status.INTERNAL.withDescription(String.valueOf(e)).withCause(e).asRuntimeException());
      return;
    }
    // Every message is built before the first onNext, so a stream either arrives whole or ends in
    // a single error.
    messages.forEach(observer::onNext);
    observer.onCompleted();
  }
}
