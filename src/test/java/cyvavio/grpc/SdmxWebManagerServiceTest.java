/*
 * Tests the SdmxWebManager gRPC service end to end: a local SDMX REST server over the stubs/web
 * folder and the gRPC service are started once on free ports, and each test calls through
 * blocking, future or async stubs on one plaintext channel. The sources file names two sources,
 * "stub" at that REST server and "offline" at a port nothing listens on. Tests only read the
 * shared static server, channel and blocking stub, so their order does not matter.
 */
package cyvavio.grpc;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertThrows;

import com.google.protobuf.Empty;
import com.sun.net.httpserver.HttpServer;
import cyvavio.format.protobuf.DataSet;
import cyvavio.format.protobuf.DataStructure;
import cyvavio.format.protobuf.Dataflow;
import cyvavio.format.protobuf.Dimension;
import cyvavio.format.protobuf.Obs;
import cyvavio.format.protobuf.Series;
import cyvavio.format.protobuf.web.MonitorReport;
import cyvavio.format.protobuf.web.SdmxWebSource;
import io.grpc.ManagedChannel;
import io.grpc.ManagedChannelBuilder;
import io.grpc.Server;
import io.grpc.Status;
import io.grpc.StatusRuntimeException;
import io.grpc.stub.StreamObserver;
import java.net.ServerSocket;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;
import java.util.stream.Collectors;
import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.function.Executable;
import org.junit.jupiter.api.io.TempDir;
import stubs.SdmxWebStub;

/** The seven calls through the generated stubs, against the stand-in web source on loopback. */
class SdmxWebManagerServiceTest {

  private static HttpServer web;
  private static Server server;
  private static ManagedChannel channel;
  private static SdmxWebManagerGrpc.SdmxWebManagerBlockingStub blocking;

  @BeforeAll
  static void start(@TempDir Path dir) throws Exception {
    web = SdmxWebStub.start(0, Path.of("stubs/web"));
    // Binding port 0 and closing the socket at once leaves a port that was just free and now has
    // no listener, so the offline source cannot be reached.
    int offline;
    try (ServerSocket socket = new ServerSocket(0)) {
      offline = socket.getLocalPort();
    }
    // The service constructor keeps each id whose key ends in ".endpoint", here "stub" and
    // "offline", with its ".name" as the display name.
    Path sources = Files.writeString(dir.resolve("sources.properties"),
        "stub.name=Stand-in\nstub.endpoint=http://localhost:" + web.getAddress().getPort()
        + "\noffline.name=Offline\noffline.endpoint=http://localhost:" + offline + "\n");
    // Port 0 lets gRPC pick a free port; server.getPort() then reports the bound one for the
    // channel.
    server = SdmxWebManagerService.start(0, sources);
    channel = ManagedChannelBuilder.forAddress("localhost", server.getPort()).usePlaintext().build();
    blocking = SdmxWebManagerGrpc.newBlockingStub(channel);
  }

  @AfterAll
  static void stop() {
    // shutdownNow cancels any call still open instead of waiting for it; stop(0) closes the REST
    // server with no grace delay.
    channel.shutdownNow();
    server.shutdownNow();
    web.stop(0);
  }

  @Test
  void getSourcesStreamsEveryConfiguredSourceInIdOrder() {
    List<SdmxWebSource> sources = list(blocking.getSources(Empty.getDefaultInstance()));
    // The service keeps sources in a TreeMap, so "offline" sorts before "stub" whatever the file
    // order, and index 1 is the REST-backed source.
    assertEquals(List.of("offline", "stub"),
        sources.stream().map(SdmxWebSource::getId).collect(Collectors.toList()));
    assertEquals("Stand-in", sources.get(1).getName());
    assertEquals("http://localhost:" + web.getAddress().getPort(), sources.get(1).getEndpoint());
  }

  @Test
  void getMonitorReportIsUpForTheStandInAndDownWithoutConnection() throws Exception {
    SdmxWebManagerGrpc.SdmxWebManagerFutureStub future = SdmxWebManagerGrpc.newFutureStub(channel);
    MonitorReport up = future.getMonitorReport(source("stub")).get(10, TimeUnit.SECONDS);
    assertEquals("stub", up.getSource());
    assertEquals(MonitorReport.Status.UP, up.getStatus());
    // An unreachable source is still a normal answer: the client catches the IOException and
    // reports DOWN rather than failing the call.
    assertEquals(MonitorReport.Status.DOWN,
        future.getMonitorReport(source("offline")).get(10, TimeUnit.SECONDS).getStatus());
  }

  @Test
  void getFlowsStreamsEveryDataflow() {
    assertEquals(List.of(
            Dataflow.newBuilder().setRef("ECB,EXR,1.0").setStructureRef("ECB,ECB_EXR1,1.0")
                .setName("Exchange rates").build(),
            Dataflow.newBuilder().setRef("ECB,ICP,1.0").setStructureRef("ECB,ECB_ICP1,1.0")
                .setName("Consumer prices").build()),
        list(blocking.getFlows(source("stub"))));
  }

  @Test
  void getFlowAnswersAFlowByIdOrByFullRef() throws Exception {
    SdmxWebManagerGrpc.SdmxWebManagerFutureStub future = SdmxWebManagerGrpc.newFutureStub(channel);
    // "ICP" has no commas, so the client asks /dataflow/all/ICP/latest; "ECB,EXR,1.0" splits into
    // three parts and becomes /dataflow/ECB/EXR/1.0.
    assertEquals("ECB,ICP,1.0", future.getFlow(flow("ICP")).get(10, TimeUnit.SECONDS).getRef());
    assertEquals("Exchange rates", blocking.getFlow(flow("ECB,EXR,1.0")).getName());
  }

  @Test
  void getStructureAnswersDimensionsInPositionOrderWithTheirCodes() {
    // The service first resolves EXR to its structure ref ECB,ECB_EXR1,1.0, then fetches that with
    // references=children so the codelists come in the same message.
    DataStructure structure = blocking.getStructure(flow("EXR"));
    assertEquals("ECB,ECB_EXR1,1.0", structure.getRef());
    // Dimensions are sorted by their position attribute, not by document order.
    assertEquals(List.of("FREQ", "CURRENCY"), structure.getDimensionsList().stream()
        .map(Dimension::getId).collect(Collectors.toList()));
    assertEquals(Map.of("A", "Annual", "M", "Monthly"), structure.getDimensions(0).getCodesMap());
    assertEquals(Map.of("JPY", "Japanese yen", "USD", "US dollar"),
        structure.getDimensions(1).getCodesMap());
    assertEquals(List.of("TITLE"), structure.getAttributesList());
    assertEquals("TIME_PERIOD", structure.getTimeDimensionId());
    assertEquals("OBS_VALUE", structure.getPrimaryMeasureId());
  }

  @Test
  void getDataGroupsRowsIntoSeriesWithObsInPeriodOrder() {
    DataSet data = blocking.getData(key("EXR", "A.USD"));
    assertEquals("EXR", data.getRef());
    assertEquals("A.USD", data.getKey());
    // The key A.USD is the CSV cells between DATAFLOW and TIME_PERIOD joined with '.';
    // observations are sorted by period string, and only non-empty attribute cells become meta.
    assertEquals(List.of(Series.newBuilder().setKey("A.USD").putMeta("TITLE", "US dollar per euro")
            .addObs(Obs.newBuilder().setPeriod("2022").setValue(1.0530))
            .addObs(Obs.newBuilder().setPeriod("2023").setValue(1.0813))
            .addObs(Obs.newBuilder().setPeriod("2024").setValue(1.0824))
            .build()),
        data.getDataList());
  }

  @Test
  void getDataStreamSendsEachSeriesOfAnEmptyKey() throws Exception {
    List<String> keys = new ArrayList<>();
    CompletableFuture<Void> done = new CompletableFuture<>();
    // An empty key becomes the path segment "all", which the REST server expands to one empty part
    // per dimension, matching every row.
    SdmxWebManagerGrpc.newStub(channel).getDataStream(key("ECB,ICP,1.0", ""),
        new StreamObserver<Series>() {
          @Override
          public void onNext(Series series) {
            keys.add(series.getKey());
          }

          @Override
          public void onError(Throwable t) {
            // Completing exceptionally makes done.get throw at once, so a failed stream fails the
            // test instead of waiting out the timeout.
            done.completeExceptionally(t);
          }

          @Override
          public void onCompleted() {
            done.complete(null);
          }
        });
    done.get(10, TimeUnit.SECONDS);
    // Series come in the order their first CSV row appears, since the client groups rows in a
    // LinkedHashMap.
    assertEquals(List.of("A.DE", "A.FR"), keys);
  }

  @Test
  void failuresComeBackAsStatusesWithADescription() {
    // Each status has a different origin: an unknown or empty source fails in the service's
    // lookup, NOPE gets a 404, key "A" has one part for two dimensions and gets a 400, and the
    // offline source raises an IOException.
    assertStatus(Status.Code.NOT_FOUND, () -> blocking.getFlow(
        FlowRequest.newBuilder().setSource("nowhere").setFlow("EXR").build()));
    assertStatus(Status.Code.NOT_FOUND, () -> blocking.getMonitorReport(source("")));
    assertStatus(Status.Code.NOT_FOUND, () -> blocking.getFlow(flow("NOPE")));
    assertStatus(Status.Code.INVALID_ARGUMENT, () -> blocking.getData(key("EXR", "A")));
    // A blocking server-streaming call fails only when its iterator is read, so the call is
    // drained through list to raise the error.
    assertStatus(Status.Code.UNAVAILABLE, () -> list(blocking.getFlows(source("offline"))));
  }

  @Test
  void keysMatchAlternativesAndEmptyParts() {
    // A '+' part matches either value, and an empty part matches any value; results follow CSV row
    // order.
    assertEquals(List.of("A.USD", "A.JPY"), keys(blocking.getData(key("EXR", "A.USD+JPY"))));
    assertEquals(List.of("A.USD", "M.USD"), keys(blocking.getData(key("EXR", ".USD"))));
  }

  private static void assertStatus(Status.Code code, Executable call) {
    StatusRuntimeException e = assertThrows(StatusRuntimeException.class, call);
    assertEquals(code, e.getStatus().getCode());
    // The service's answer method gives every failure a description, INTERNAL included.
    assertNotNull(e.getStatus().getDescription());
  }

  private static SourceRequest source(String source) {
    return SourceRequest.newBuilder().setSource(source).build();
  }

  private static FlowRequest flow(String flow) {
    return FlowRequest.newBuilder().setSource("stub").setFlow(flow).build();
  }

  private static KeyRequest key(String flow, String key) {
    return KeyRequest.newBuilder().setSource("stub").setFlow(flow).setKey(key).build();
  }

  private static List<String> keys(DataSet data) {
    return data.getDataList().stream().map(Series::getKey).collect(Collectors.toList());
  }

  private static <T> List<T> list(Iterator<T> messages) {
    List<T> found = new ArrayList<>();
    messages.forEachRemaining(found::add);
    return found;
  }
}
