/*
 * Immutable connection settings for an HTTP target: host, port, security, timeouts, and switches
 * for retry, redirects, gzip and cache. The analytics upload takes its timeouts from here and
 * builds its URL from host, port and secure.
 */
package app.config.options;

public class HttpConnectionConfig {
    public final boolean cache;
    public final int connectTimeout;
    public final boolean followRedirects;
    public final boolean gzip;
    public final String host;
    public final int maxRetries;
    public final int port;
    public final int readTimeout;
    public final boolean retry;
    public final boolean secure;

    /**
     * The fourth int, reserved, is dropped. Three adjacent ints and four adjacent booleans mean
     * swapped arguments compile unnoticed; the boolean order here differs from the field order.
     */
    public HttpConnectionConfig(String host, int port, int connectTimeout, int reserved, int readTimeout,
           boolean secure, boolean retry, boolean followRedirects,
           boolean gzip, int maxRetries, boolean cache) {
        this.host = host;
        this.port = port;
        this.connectTimeout = connectTimeout;
        this.readTimeout = readTimeout;
        this.secure = secure;
        this.retry = retry;
        this.gzip = gzip;
        this.cache = cache;
        this.maxRetries = maxRetries;
        // Set from the eighth argument; in ReportingKit's call, the true in that slot turns
        // redirects on.
        this.followRedirects = followRedirects;
    }
}
