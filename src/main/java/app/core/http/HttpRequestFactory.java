/*
 * Builds a request from a method and a URL, using the enum constant's name as the HTTP verb.
 */
package app.core.http;

import platform.sdk.services.common.api.http.HttpRequest;

/**
 * Opens the HTTP requests that BaseRequest builds.
 */
public class HttpRequestFactory {
    public HttpRequest buildHttpRequest(HttpMethod method, String url) {
        return new HttpRequest(method.name(), url);
    }
}
