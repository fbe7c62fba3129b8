/*
 * Takes two arguments but keeps neither and has no state or behavior.
 */
package app.config.options;

public class ResourceKey {

    public ResourceKey(String anyString, int anyInt) {
    }

}
