/*
 * Specializes the shared request type for HTTP PUT by fixing its method.
 */
package app.config.options;

import app.core.http.HttpMethod;
import app.core.http.HttpRequestFactory;
import app.core.Kit;

public class PutRequest extends BaseRequest {
    public PutRequest(
        Kit kit,
        String url,
        String filename, 
        HttpRequestFactory requestFactory
    ) {
        // Passes every argument through unchanged, adding PUT as the fixed method.
        super(kit, url, filename, requestFactory, HttpMethod.PUT);
    }
}
