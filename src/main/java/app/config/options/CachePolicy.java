/*
 * Names three cache-handling choices; the enum holds no data or logic of its own.
 */
package app.config.options;

public enum CachePolicy {
    USE_CACHE,

    SKIP_CACHE_LOOKUP,

    IGNORE_CACHE_EXPIRATION,
}
