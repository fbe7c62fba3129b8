/*
 * Builds a multipart/form-data body part by part, straight onto the connection's output stream.
 * The first part turns on output and sets the content type, so connection headers must be set
 * before it. execute writes the closing delimiter and reads the status. Every IOException is
 * rethrown unchecked as HttpRequestException, so a caller catching RuntimeException sees network
 * and file failures alike.
 */
package platform.sdk.services.common.api.http;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

/**
 * A multipart/form-data request over HttpURLConnection. Headers go on getConnection() before the
 * first part; execute() ends the body and returns the status. I/O failures are thrown as
 * HttpRequestException.
 */
public class HttpRequest {
    public static final String BOUNDARY = "00content0boundary00";
    public static final String CRLF = "\r\n";

    public static class HttpRequestException extends RuntimeException {
        public HttpRequestException(IOException cause) {
            super(cause);
        }
    }

    public final HttpURLConnection connection;
    public OutputStream output;

    public HttpRequest(String method, String url) {
        try {
            // openConnection does not connect yet, so the method and headers can still be set.
            connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setRequestMethod(method);
        } catch (IOException e) {
            throw new HttpRequestException(e);
        }
    }

    public HttpURLConnection getConnection() {
        return connection;
    }

    /**
     * A null filename leaves it out of the header, and a null value is sent as the text null
     * through String.valueOf.
     */
    public HttpRequest addFormField(String name, String filename, String value) {
        try {
            startPart(name, filename, null);
            output.write(String.valueOf(value).getBytes(StandardCharsets.UTF_8));
            return this;
        } catch (IOException e) {
            throw new HttpRequestException(e);
        }
    }

    public HttpRequest addFilePart(String name, String filename, String contentType, File file) {
        // The file opens before the part header is written, so a missing file throws without
        // adding half a part.
        try (InputStream in = new FileInputStream(file)) {
            startPart(name, filename, contentType);
            byte[] buffer = new byte[8192];
            // Copies in 8 KB chunks, so a large file is never held in memory whole.
            for (int n; (n = in.read(buffer)) != -1; ) {
                output.write(buffer, 0, n);
            }
            return this;
        } catch (IOException e) {
            throw new HttpRequestException(e);
        }
    }

    void startPart(String name, String filename, String contentType) throws IOException {
        // The first part sets up the stream. Every later one first ends the previous content with
        // CRLF, so the delimiter starts on its own line.
        if (output == null) {
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "multipart/form-data; boundary=" + BOUNDARY);
            output = connection.getOutputStream();
        } else {
            output.write(CRLF.getBytes(StandardCharsets.UTF_8));
        }
        // For name file, filename a.cls and type text/plain, this writes the
        // --00content0boundary00 line, then Content-Disposition: form-data; name="file";
        // filename="a.cls", then Content-Type: text/plain and an empty line, each ending in CRLF.
        String header = "--" + BOUNDARY + CRLF + "Content-Disposition: form-data; name=\"" + name + "\""
                + (filename != null ? "; filename=\"" + filename + "\"" : "") + CRLF
                + (contentType != null ? "Content-Type: " + contentType + CRLF : "") + CRLF;
        output.write(header.getBytes(StandardCharsets.UTF_8));
    }

    /**
     * Ends the body, sends the request and returns the response status.
     */
    public int execute() {
        try {
            // A request with no parts sends no body and no content type.
            if (output != null) {
                // The closing delimiter carries two trailing dashes, so after one part the body
                // ends CRLF --00content0boundary00-- CRLF.
                output.write((CRLF + "--" + BOUNDARY + "--" + CRLF).getBytes(StandardCharsets.UTF_8));
                output.close();
            }
            // getResponseCode sends the request if needed and returns error statuses such as 500
            // as plain numbers rather than throwing.
            return connection.getResponseCode();
        } catch (IOException e) {
            throw new HttpRequestException(e);
        }
    }

    /**
     * Closes the body without writing the closing delimiter.
     */
    public void closeOutput() {
        try {
            if (output != null) {
                output.close();
            }
        } catch (IOException e) {
            throw new HttpRequestException(e);
        }
    }
}
