/*
 * Empty interface with no methods, usable only as a type.
 */
package app.config.options;

public interface Callback {
}
