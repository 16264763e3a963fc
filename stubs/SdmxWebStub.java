/*
 * Stand-in for a remote SDMX web source, which these machines cannot reach. It answers the SDMX 2.1
 * REST requests that the service makes, selecting on every request from the files of one folder:
 * structure.xml, an SDMX-ML 2.1 Structure message, and one SDMX-CSV 1.0 file per dataflow, {ID}.csv.
 *
 * Run: java stubs/SdmxWebStub.java PORT FOLDER
 */
package stubs;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * Stand-in SDMX 2.1 REST web source: dataflow, datastructure (with its codelists) and data
 * queries over one folder.
 */
public final class SdmxWebStub {

  private static final String MES = "http://www.sdmx.org/resources/sdmxml/schemas/v2_1/message";
  private static final String STR = "http://www.sdmx.org/resources/sdmxml/schemas/v2_1/structure";

  private SdmxWebStub() {}

  /** Serves FOLDER (args[1]) on PORT (args[0]) until the process is stopped. */
  public static void main(String[] args) throws IOException {
    HttpServer server = start(Integer.parseInt(args[0]), Path.of(args[1]));
    System.out.println("SDMX web stand-in listening on port " + server.getAddress().getPort());
  }

  /** Starts serving folder on the loopback address; port 0 picks a free port. */
  public static HttpServer start(int port, Path folder) throws IOException {
    HttpServer server =
        HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
    server.createContext("/", exchange -> answer(exchange, folder));
    server.start();
    return server;
  }

  private static void answer(HttpExchange exchange, Path folder) throws IOException {
    // Path segments after the leading '/': resource, then its parameters.
    String[] p = exchange.getRequestURI().getPath().substring(1).split("/", -1);
    int status = 200;
    String type = null;
    byte[] body;
    try {
      Document doc = parse(folder.resolve("structure.xml"));
      if (p[0].equals("data") && p.length == 3) {
        type = "application/vnd.sdmx.data+csv;version=1.0.0";
        body = data(folder, doc, p[1], p[2]);
      } else if ((p[0].equals("dataflow") || p[0].equals("datastructure")) && p.length == 4) {
        type = "application/vnd.sdmx.structure+xml;version=2.1";
        String kind = p[0].equals("dataflow") ? "Dataflow" : "DataStructure";
        body = structure(doc, kind, p[1], p[2], p[3],
            "references=children".equals(exchange.getRequestURI().getQuery()));
      } else {
        body = null;
      }
      if (body == null) {
        status = 404;
        body = "No results found".getBytes(StandardCharsets.UTF_8);
      }
    } catch (IllegalArgumentException e) {
      status = 400;
      body = e.getMessage().getBytes(StandardCharsets.UTF_8);
    } catch (Exception e) {
      status = 500;
      body = String.valueOf(e).getBytes(StandardCharsets.UTF_8);
    }
    exchange.getResponseHeaders().set("Content-Type", status == 200 ? type : "text/plain");
    exchange.sendResponseHeaders(status, body.length);
    try (OutputStream out = exchange.getResponseBody()) {
      out.write(body);
    }
  }

  /**
   * The Structure message cut down to the artefacts of this kind that match, with the codelists
   * they reference when children are asked for; null when none matches.
   */
  private static byte[] structure(Document doc, String kind, String agency, String id,
      String version, boolean children) throws Exception {
    Set<Element> keep = new LinkedHashSet<>(matching(doc, kind, agency, id, version));
    if (keep.isEmpty()) {
      return null;
    }
    if (children) {
      for (Element artefact : new ArrayList<>(keep)) {
        NodeList refs = artefact.getElementsByTagNameNS("*", "Ref");
        for (int i = 0; i < refs.getLength(); i++) {
          Element ref = (Element) refs.item(i);
          if (ref.getAttribute("class").equals("Codelist")) {
            keep.addAll(matching(doc, "Codelist", ref.getAttribute("agencyID"),
                ref.getAttribute("id"), ref.getAttribute("version")));
          }
        }
      }
    }
    Element structures = (Element) doc.getElementsByTagNameNS(MES, "Structures").item(0);
    for (Element group : children(structures)) {
      for (Element artefact : children(group)) {
        if (!keep.contains(artefact)) {
          group.removeChild(artefact);
        }
      }
      if (children(group).isEmpty()) {
        structures.removeChild(group);
      }
    }
    ByteArrayOutputStream out = new ByteArrayOutputStream();
    TransformerFactory.newInstance().newTransformer()
        .transform(new DOMSource(doc), new StreamResult(out));
    return out.toByteArray();
  }

  /**
   * The CSV rows of the flow whose dimension values match the key; null when the flow is unknown
   * or no row matches.
   */
  private static byte[] data(Path folder, Document doc, String flowRef, String key)
      throws IOException {
    String[] ref = flowRef.split(",", -1);
    List<Element> flows = ref.length == 3
        ? matching(doc, "Dataflow", ref[0], ref[1], ref[2])
        : matching(doc, "Dataflow", "all", flowRef, "latest");
    if (flows.isEmpty()) {
      return null;
    }
    List<String> lines = Files.readAllLines(folder.resolve(flows.get(0).getAttribute("id") + ".csv"));
    // The dimensions stand between DATAFLOW and TIME_PERIOD.
    int dimensions = List.of(lines.get(0).split(",", -1)).indexOf("TIME_PERIOD") - 1;
    List<String> parts = key.equals("all")
        ? Collections.nCopies(dimensions, "")
        : List.of(key.split("\\.", -1));
    if (parts.size() != dimensions) {
      throw new IllegalArgumentException(
          "Key " + key + " has " + parts.size() + " parts for " + dimensions + " dimensions");
    }
    StringBuilder csv = new StringBuilder(lines.get(0)).append('\n');
    boolean found = false;
    for (String line : lines.subList(1, lines.size())) {
      String[] cells = line.split(",", -1);
      boolean match = true;
      for (int i = 0; i < dimensions; i++) {
        String part = parts.get(i);
        match &= part.isEmpty() || List.of(part.split("\\+")).contains(cells[i + 1]);
      }
      if (match) {
        csv.append(line).append('\n');
        found = true;
      }
    }
    return found ? csv.toString().getBytes(StandardCharsets.UTF_8) : null;
  }

  /** Artefacts of this kind; "all" agency or id and "latest" version match any. */
  private static List<Element> matching(Document doc, String kind, String agency, String id,
      String version) {
    List<Element> found = new ArrayList<>();
    NodeList all = doc.getElementsByTagNameNS(STR, kind);
    for (int i = 0; i < all.getLength(); i++) {
      Element e = (Element) all.item(i);
      // In this stub, "latest" matches every version, so several versions of one artefact all come
      // back. SDMX 2.1 REST gives only the newest version for "latest".
      if ((agency.equals("all") || agency.equals(e.getAttribute("agencyID")))
          && (id.equals("all") || id.equals(e.getAttribute("id")))
          && (version.equals("latest") || version.equals(e.getAttribute("version")))) {
        found.add(e);
      }
    }
    return found;
  }

  private static List<Element> children(Element parent) {
    List<Element> found = new ArrayList<>();
    for (Node n = parent.getFirstChild(); n != null; n = n.getNextSibling()) {
      if (n instanceof Element) {
        found.add((Element) n);
      }
    }
    return found;
  }

  private static Document parse(Path file) throws Exception {
    DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
    factory.setNamespaceAware(true);
    return factory.newDocumentBuilder().parse(file.toFile());
  }
}
