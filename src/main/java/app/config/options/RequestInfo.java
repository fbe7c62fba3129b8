/*
 * Holds one request's key, body, URL, method and compression flag, each set once by the
 * constructor.
 */
package app.config.options;

public class RequestInfo {
    public final String apiKey;
    public final String body;
    public final boolean compressed;
    public final String method;
    public final String url;

    /**
     * Body comes before url here, so swapping these two String arguments still compiles.
     */
    public RequestInfo(String identifier, String apiKey, String body, String url,
                       String method, boolean compressed, RequestExtras extras) {
        this.apiKey = apiKey;
        this.url = url;
        this.method = method;
        this.body = body;
        // The identifier and extras are accepted but never stored.
        this.compressed = compressed;
    }
}
