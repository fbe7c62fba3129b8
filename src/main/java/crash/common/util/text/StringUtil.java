/*
 * Starts a StringBuilder that already holds the given text, so callers only append the remaining
 * parts.
 */
package crash.common.util.text;

public final class StringUtil {
    /**
     * A builder that starts with the given text, for messages built from several parts.
     */
    public static StringBuilder createBuilder(String start) {
        return new StringBuilder(start);
    }
}
