/*
 * Empty class with no fields or methods; its instances carry no state.
 */
package app.config.options;

public class Marker {
}
