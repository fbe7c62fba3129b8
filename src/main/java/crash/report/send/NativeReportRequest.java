/*
 * The NATIVE counterpart, built from the same kit, url and factory, and handed to
 * DefaultReportSender second.
 */
package crash.report.send;

import app.config.options.HttpPostRequest;
import app.core.Kit;
import app.core.http.HttpRequestFactory;

/**
 * The POST that carries a NATIVE report.
 */
public class NativeReportRequest extends HttpPostRequest {
    public NativeReportRequest(Kit kit, String url, HttpRequestFactory requestFactory) {
        super(kit, url, null, requestFactory);
    }
}
