package app.config.options;

import app.core.http.HttpMethod;
import app.core.http.RequestBody;
import app.core.HttpClient;

public class PutRequest extends BaseRequest {
    public PutRequest(
        HttpClient client, 
        String url,
        String filename, 
        RequestBody body
    ) {
        // Only the HTTP method is fixed here, to PUT; every other argument goes to BaseRequest
        // unchanged.
        super(client, url, filename, body, HttpMethod.PUT);
    }
}
