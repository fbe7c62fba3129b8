package crash.report.send;

import app.config.options.HttpPostRequest;
import app.core.Kit;
import app.core.http.RequestBody;

/**
 * The POST that carries a JAVA report.
 */
public class ReportRequestFactory extends HttpPostRequest {
    public ReportRequestFactory(Kit kit, String url, RequestBody requestBody) {
        super(kit, url, null, requestBody);
    }
}
