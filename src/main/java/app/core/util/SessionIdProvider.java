/*
 * Supplies the identifier of the current session as a string.
 */
package app.core.util;

public interface SessionIdProvider {
    String getSessionId();
}
