/*
 * Stand-in for the reporting server that takes the crash-report and analytics uploads (see
 * README.md). It listens on localhost, unpacks what arrives (multipart parts, gzip files, queue
 * records of a 4-byte length and the payload), keeps it in `uploads` and prints it.
 * Run by hand: java -cp target/classes reportserver.ReportingServer [port], port 8765 by default.
 */
package reportserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.io.EOFException;
import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.GZIPInputStream;

public class ReportingServer {
    public static final int DEFAULT_PORT = 8765;

    public static class Upload {
        public final String path;
        public final Map<String, String> headers = new LinkedHashMap<>();
        public final Map<String, String> fields = new LinkedHashMap<>();
        public final Map<String, String> fileNames = new LinkedHashMap<>();
        public final Map<String, byte[]> files = new LinkedHashMap<>();
        public final List<String> events = new ArrayList<>();

        public Upload(String path) {
            this.path = path;
        }

        @Override
        public String toString() {
            StringBuilder text = new StringBuilder("POST " + path + "\n  headers " + headers + "\n  fields " + fields);
            files.forEach((name, bytes) -> text.append("\n  file ").append(name).append(" = ")
                    .append(fileNames.get(name)).append(" (").append(bytes.length).append(" bytes)"));
            events.forEach(event -> text.append("\n  event ").append(event));
            return text.toString();
        }
    }

    public final HttpServer server;
    public final List<Upload> uploads = new CopyOnWriteArrayList<>();
    /** The status that every upload is answered with. */
    public volatile int status = 200;

    public ReportingServer(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    public void stop() {
        server.stop(0);
    }

    void handle(HttpExchange exchange) throws IOException {
        Upload upload = new Upload(exchange.getRequestURI().getPath());
        exchange.getRequestHeaders().forEach((name, values) -> upload.headers.put(name.toLowerCase(), values.get(0)));
        byte[] body = exchange.getRequestBody().readAllBytes();
        String type = upload.headers.getOrDefault("content-type", "");
        if (type.contains("boundary=")) {
            readParts(body, type.substring(type.indexOf("boundary=") + 9), upload);
        }
        uploads.add(upload);
        System.out.println(upload);
        exchange.getResponseHeaders().add("X-REQUEST-ID", String.valueOf(uploads.size()));
        exchange.sendResponseHeaders(status, -1);
        exchange.close();
    }

    static void readParts(byte[] body, String boundary, Upload upload) {
        // ISO-8859-1 maps each byte to one char, so file contents come back unchanged.
        String text = new String(body, StandardCharsets.ISO_8859_1);
        for (String part : text.split(Pattern.quote("--" + boundary))) {
            int headerEnd = part.indexOf("\r\n\r\n");
            String name = headerEnd < 0 ? null : attribute(part.substring(0, headerEnd), "name");
            if (name == null) {
                continue;
            }
            byte[] content = part.substring(headerEnd + 4, part.length() - 2).getBytes(StandardCharsets.ISO_8859_1);
            String fileName = attribute(part.substring(0, headerEnd), "filename");
            if (fileName == null) {
                upload.fields.put(name, new String(content, StandardCharsets.UTF_8));
            } else {
                upload.fileNames.put(name, fileName);
                upload.files.put(name, content);
                readEvents(content, upload.events);
            }
        }
    }

    static String attribute(String headers, String key) {
        Matcher matcher = Pattern.compile("[; ]" + key + "=\"([^\"]*)\"").matcher(headers);
        return matcher.find() ? matcher.group(1) : null;
    }

    /**
     * A gzip file of queue records gives one event per record; other files give none.
     */
    static void readEvents(byte[] content, List<String> events) {
        if (content.length < 2 || (content[0] & 0xff) != 0x1f || (content[1] & 0xff) != 0x8b) {
            return;
        }
        try (DataInputStream in = new DataInputStream(new GZIPInputStream(new ByteArrayInputStream(content)))) {
            while (true) {
                int length;
                try {
                    length = in.readInt();
                } catch (EOFException end) {
                    return;
                }
                byte[] record = new byte[length];
                in.readFully(record);
                events.add(new String(record, StandardCharsets.UTF_8));
            }
        } catch (IOException e) {
            events.add("(unreadable queue file: " + e + ")");
        }
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : DEFAULT_PORT;
        new ReportingServer(port);
        System.out.println("Reporting server listening on localhost:" + port);
    }
}
