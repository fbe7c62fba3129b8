package app.config.options;

import app.core.HttpClient;
import app.core.http.HttpMethod;
import app.core.http.RequestBody;

public class HttpPostRequest extends BaseRequest {
    public HttpPostRequest(HttpClient httpClient, String url,
                    String apiKey,  RequestBody requestBody) {
        // Fixes the HTTP method to POST, so callers pass only client, URL, key and body.
        super(httpClient, url, apiKey, requestBody, HttpMethod.POST);
    }
}
