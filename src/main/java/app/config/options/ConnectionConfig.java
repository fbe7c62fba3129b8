/*
 * Declares a connection configuration built from a schema name, port and timeout.
 */
package app.config.options;

public class ConnectionConfig {

    public ConnectionConfig(
        String schema,
        int port,
        int timeout
    ) {

    }
}
