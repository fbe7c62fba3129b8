/*
 * Empty interface declaring no methods; implementing it adds no behaviour.
 */
package app.config.options;

public interface Listener {
}
