/*
 * Declares an empty interface with no methods for types to implement.
 */
package app.config.options;

public interface Tag {
}
