package crash.report.send;

import app.config.options.HttpPostRequest;
import app.core.Kit;
import app.core.http.RequestBody;

/**
 * The POST that carries a NATIVE report.
 */
public class ReportSettings extends HttpPostRequest {
    public ReportSettings(Kit kit, String url, RequestBody requestBody) {
        super(kit, url, null, requestBody);
    }
}
