package app.config.options;

import app.core.Kit;
import app.core.http.HttpMethod;
import app.core.http.RequestBody;
import platform.sdk.services.common.api.http.HttpRequest;

/**
 * A call to one URL with one method, made for a kit.
 */
public abstract class BaseRequest {
    public final Kit kit;
    public final String url;
    public final RequestBody requestBody;
    public final HttpMethod method;

    public BaseRequest(Kit kit, String url, String apiKey, RequestBody requestBody, HttpMethod method) {
        this.kit = kit;
        this.url = url;
        this.requestBody = requestBody;
        this.method = method;
    }

    public HttpRequest buildRequest() {
        return requestBody.buildHttpRequest(method, url);
    }
}
