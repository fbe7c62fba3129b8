/*
 * Base for requests made for a kit. It keeps the target URL, the method and the factory, and
 * buildRequest asks the factory for a new request on every call.
 */
package app.config.options;

import app.core.Kit;
import app.core.http.HttpMethod;
import app.core.http.HttpRequestFactory;
import platform.sdk.services.common.api.http.HttpRequest;

/**
 * A call to one URL with one method, made for a kit.
 */
public abstract class BaseRequest {
    public final Kit kit;
    public final String url;
    public final HttpRequestFactory requestFactory;
    public final HttpMethod method;

    public BaseRequest(Kit kit, String url, String apiKey, HttpRequestFactory requestFactory, HttpMethod method) {
        this.kit = kit;
        this.url = url;
        this.requestFactory = requestFactory;
        this.method = method;
    }

    public HttpRequest buildRequest() {
        return requestFactory.buildHttpRequest(method, url);
    }
}
