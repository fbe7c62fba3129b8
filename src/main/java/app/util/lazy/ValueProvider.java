/*
 * Marker type for value sources; LazyValue casts it to InstallerPackageLoader.
 */
package app.util.lazy;

public interface ValueProvider<T> {
}
