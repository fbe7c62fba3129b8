package app.config.options;

import app.core.Kit;
import app.core.http.HttpMethod;
import app.core.http.HttpRequestFactory;

public class HttpPostRequest extends BaseRequest {
    public HttpPostRequest(Kit kit, String url,
                    String apiKey,  HttpRequestFactory requestFactory) {
        // Fixes the HTTP method to POST, so callers pass only kit, URL, key and request factory.
        super(kit, url, apiKey, requestFactory, HttpMethod.POST);
    }
}
