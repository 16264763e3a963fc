package cyvavio.grpc;

import cyvavio.format.protobuf.DataStructure;
import cyvavio.format.protobuf.Dataflow;
import cyvavio.format.protobuf.Dimension;
import cyvavio.format.protobuf.Obs;
import cyvavio.format.protobuf.Series;
import cyvavio.format.protobuf.web.MonitorReport;
import io.grpc.Status;
import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.net.URI;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import javax.xml.parsers.DocumentBuilderFactory;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * SDMX 2.1 REST client for one web source's endpoint. It turns the SDMX-ML structure and SDMX-CSV
 * data answers into the service's proto messages, and the web source's failures into gRPC
 * statuses.
 */
public final class SdmxRestClient {

  private static final String STR = "http://www.sdmx.org/resources/sdmxml/schemas/v2_1/structure";
  private static final String COM = "http://www.sdmx.org/resources/sdmxml/schemas/v2_1/common";
  private static final String STRUCTURE = "application/vnd.sdmx.structure+xml;version=2.1";
  private static final String CSV = "application/vnd.sdmx.data+csv;version=1.0.0";
  private static final String ALL_FLOWS = "/dataflow/all/all/latest";

  private final HttpClient http;
  private final String endpoint;

  /** A client of the web source at endpoint, sending its requests through http. */
  public SdmxRestClient(HttpClient http, String endpoint) {
    this.http = http;
    this.endpoint = endpoint;
  }

  /**
   * Times the query of all dataflows: UP with the response time in milliseconds on status 200,
   * DOWN on any other status or when the source cannot be reached.
   */
  public MonitorReport getMonitorReport(String source) throws InterruptedException {
    MonitorReport.Builder report =
        MonitorReport.newBuilder().setSource(source).setStatus(MonitorReport.Status.DOWN);
    long start = System.nanoTime();
    try {
      // The time is read once send returns, after the body has been read and thrown away, so it
      // covers the whole answer. Any status other than 200 leaves the report DOWN.
      if (http.send(request(ALL_FLOWS, STRUCTURE), HttpResponse.BodyHandlers.discarding())
          .statusCode() == 200) {
        // Nanoseconds become whole milliseconds: 250_400_000 ns gives 250.
        report.setStatus(MonitorReport.Status.UP)
            .setResponseTime((System.nanoTime() - start) / 1_000_000);
      }
    } catch (IOException e) {
      // No connection: the source stays DOWN.
    }
    return report.build();
  }

  /** Every dataflow of the source. */
  public List<Dataflow> getFlows() throws Exception {
    return flows(ALL_FLOWS);
  }

  /** One dataflow, given as ID (any agency, latest version) or as AGENCY,ID,VERSION. */
  public Dataflow getFlow(String flow) throws Exception {
    // A limit of -1 keeps empty parts, so "ECB,,1.0" still counts as three parts.
    String[] ref = flow.split(",", -1);
    // EXR becomes all/EXR/latest and ECB,EXR,1.0 becomes ECB/EXR/1.0. An unknown flow that the
    // source answers with 404 fails in send as NOT_FOUND, before get(0) runs.
    return flows("/dataflow/" + (ref.length == 3 ? String.join("/", ref) : "all/" + flow + "/latest"))
        .get(0);
  }

  /**
   * The data structure of a dataflow: its dimensions in position order with their codes, its
   * attributes, time dimension and primary measure.
   */
  public DataStructure getStructure(String flow) throws Exception {
    // The structure ref AGENCY,ID,VERSION becomes the path AGENCY/ID/VERSION. references=children
    // asks for the codelists in the same message.
    Element root = xml("/datastructure/" + getFlow(flow).getStructureRef().replace(',', '/')
        + "?references=children");
    // Codelists are keyed by AGENCY,ID,VERSION, the same form that ref() gives for an
    // enumeration's Ref.
    Map<String, Map<String, String>> codelists = new HashMap<>();
    for (Element codelist : elements(root, STR, "Codelist")) {
      Map<String, String> codes = new LinkedHashMap<>();
      for (Element code : elements(codelist, STR, "Code")) {
        codes.put(code.getAttribute("id"), name(code));
      }
      codelists.put(ref(codelist), codes);
    }
    // Only the first data structure and its first dimension list are read.
    Element dsd = elements(root, STR, "DataStructure").get(0);
    Element dimensionList = elements(dsd, STR, "DimensionList").get(0);
    List<Dimension> dimensions = new ArrayList<>();
    for (Element dimension : elements(dimensionList, STR, "Dimension")) {
      Dimension.Builder built = Dimension.newBuilder()
          .setId(dimension.getAttribute("id"))
          .setPosition(Integer.parseInt(dimension.getAttribute("position")));
      for (Element enumeration : elements(dimension, STR, "Enumeration")) {
        // Ref is matched in any namespace. A codelist that is missing from the message gives the
        // dimension no codes and does not fail.
        built.putAllCodes(codelists.getOrDefault(ref(elements(enumeration, "*", "Ref").get(0)), Map.of()));
      }
      dimensions.add(built.build());
    }
    // Dimensions are ordered by their position attribute, not by document order.
    dimensions.sort(Comparator.comparingInt(Dimension::getPosition));
    DataStructure.Builder structure = DataStructure.newBuilder()
        .setRef(ref(dsd))
        .setName(name(dsd))
        .addAllDimensions(dimensions)
        .setTimeDimensionId(elements(dimensionList, STR, "TimeDimension").get(0).getAttribute("id"))
        .setPrimaryMeasureId(elements(elements(dsd, STR, "MeasureList").get(0), STR, "PrimaryMeasure")
            .get(0).getAttribute("id"));
    for (Element attribute : elements(dsd, STR, "Attribute")) {
      structure.addAttributes(attribute.getAttribute("id"));
    }
    return structure.build();
  }

  /**
   * The series of a dataflow whose dimension values match the key (an empty key asks for all):
   * each keyed by its dimension values joined with '.', with its attribute values as meta and its
   * observations in period order.
   */
  public List<Series> getData(String flow, String key) throws Exception {
    // An empty key becomes "all". The pattern splits on both \n and \r\n, and split drops trailing
    // empty strings, so a final newline adds no row.
    String[] lines = new String(send("/data/" + flow + "/" + (key.isEmpty() ? "all" : key), CSV),
        StandardCharsets.UTF_8).split("\r?\n");
    // SDMX-CSV columns: DATAFLOW, the dimensions, TIME_PERIOD, OBS_VALUE, then the attributes.
    List<String> header = List.of(lines[0].split(",", -1));
    // indexOf gives -1 when a column is missing.
    int time = header.indexOf("TIME_PERIOD");
    int value = header.indexOf("OBS_VALUE");
    Map<String, Series.Builder> series = new LinkedHashMap<>();
    for (String line : Arrays.asList(lines).subList(1, lines.length)) {
      String[] cells = line.split(",", -1);
      // The dimension cells sit between DATAFLOW and TIME_PERIOD. For example,
      // "EXR,A,USD,2023,1.0813" with time = 3 gives the key "A.USD". The LinkedHashMap keeps
      // series in the order of their first row.
      Series.Builder one = series.computeIfAbsent(
          String.join(".", Arrays.asList(cells).subList(1, time)),
          seriesKey -> Series.newBuilder().setKey(seriesKey));
      one.addObs(Obs.newBuilder()
          .setPeriod(cells[time])
          .setValue(Double.parseDouble(cells[value])));
      // Attribute columns follow OBS_VALUE. Empty cells are skipped, and a later row's value for
      // the same attribute replaces an earlier one.
      for (int i = value + 1; i < cells.length; i++) {
        if (!cells[i].isEmpty()) {
          one.putMeta(header.get(i), cells[i]);
        }
      }
    }
    List<Series> result = new ArrayList<>();
    for (Series.Builder one : series.values()) {
      // The list is copied because the builder's list cannot be sorted in place. Periods compare
      // as strings, so "2022" comes before "2023".
      List<Obs> obs = new ArrayList<>(one.getObsList());
      obs.sort(Comparator.comparing(Obs::getPeriod));
      result.add(one.clearObs().addAllObs(obs).build());
    }
    return result;
  }

  private List<Dataflow> flows(String path) throws Exception {
    List<Dataflow> flows = new ArrayList<>();
    // Each flow's first Ref, at any depth, is taken as its structure reference.
    for (Element flow : elements(xml(path), STR, "Dataflow")) {
      flows.add(Dataflow.newBuilder()
          .setRef(ref(flow))
          .setStructureRef(ref(elements(flow, "*", "Ref").get(0)))
          .setName(name(flow))
          .build());
    }
    return flows;
  }

  private HttpRequest request(String path, String accept) {
    // The path is appended to the endpoint as given, so an endpoint that ends in '/' yields a
    // double slash.
    return HttpRequest.newBuilder(URI.create(endpoint + path)).header("Accept", accept).build();
  }

  /** The body of a 200 answer; the web source's failures become gRPC statuses. */
  private byte[] send(String path, String accept) throws InterruptedException {
    HttpResponse<byte[]> response;
    try {
      // Only an IOException is mapped; an InterruptedException goes to the caller.
      response = http.send(request(path, accept), HttpResponse.BodyHandlers.ofByteArray());
    } catch (IOException e) {
      throw Status.UNAVAILABLE.withDescription("Cannot reach " + endpoint + ": " + e)
          .withCause(e).asRuntimeException();
    }
    if (response.statusCode() == 200) {
      return response.body();
    }
    String answer = endpoint + path + " answered " + response.statusCode() + ": "
        + new String(response.body(), StandardCharsets.UTF_8);
    // 404 becomes NOT_FOUND and 400 becomes INVALID_ARGUMENT. Every other status, including 500,
    // becomes UNAVAILABLE, and the description carries the source's body.
    switch (response.statusCode()) {
      case 404:
        throw Status.NOT_FOUND.withDescription(answer).asRuntimeException();
      case 400:
        throw Status.INVALID_ARGUMENT.withDescription(answer).asRuntimeException();
      default:
        throw Status.UNAVAILABLE.withDescription(answer).asRuntimeException();
    }
  }

  private Element xml(String path) throws Exception {
    DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
    // Without namespace awareness, getElementsByTagNameNS would not match the STR and COM
    // namespaces.
    factory.setNamespaceAware(true);
    return factory.newDocumentBuilder()
        .parse(new ByteArrayInputStream(send(path, STRUCTURE))).getDocumentElement();
  }

  private static List<Element> elements(Element parent, String namespace, String name) {
    NodeList nodes = parent.getElementsByTagNameNS(namespace, name);
    List<Element> found = new ArrayList<>();
    for (int i = 0; i < nodes.getLength(); i++) {
      found.add((Element) nodes.item(i));
    }
    return found;
  }

  /** AGENCY,ID,VERSION of an artefact or of a reference to one. */
  private static String ref(Element e) {
    // A missing attribute reads as an empty string, so an element with only an id gives ",EXR,".
    return e.getAttribute("agencyID") + "," + e.getAttribute("id") + "," + e.getAttribute("version");
  }

  /** The artefact's first name. */
  private static String name(Element e) {
    // Name is searched at any depth, so the first one in document order is taken.
    return elements(e, COM, "Name").get(0).getTextContent();
  }
}
