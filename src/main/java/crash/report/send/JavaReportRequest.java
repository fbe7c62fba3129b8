/*
 * An HttpPostRequest for JAVA crash reports, built with the given url and factory, passing null as
 * its third argument.
 */
package crash.report.send;

import app.config.options.HttpPostRequest;
import app.core.Kit;
import app.core.http.HttpRequestFactory;

/**
 * The POST that carries a JAVA report.
 */
public class JavaReportRequest extends HttpPostRequest {
    public JavaReportRequest(Kit kit, String url, HttpRequestFactory requestFactory) {
        super(kit, url, null, requestFactory);
    }
}
