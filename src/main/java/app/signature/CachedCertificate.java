/*
 * Base for keys whose byte form is computed by the subclass and held only weakly, so memory
 * pressure can drop it; reads and recomputes are serialized on the instance.
 */
package app.signature;

import java.lang.ref.WeakReference;

public abstract class CachedCertificate extends Key {
    /**
     * Shared reference to null, so the first getBytes call on any instance always computes.
     */
    public static final WeakReference<byte[]> EMPTY_CACHE = new WeakReference<>(null);
    public WeakReference<byte[]> cache = EMPTY_CACHE;

    public abstract byte[] computeBytes();

    public CachedCertificate(byte[] bytes) {
        super(bytes);
    }

    // Recomputes the bytes only after the weakly held copy was collected.
    @Override
    public final byte[] getBytes() {
        synchronized (this) {
            byte[] bytes = this.cache.get();
            if (bytes != null) {
                return bytes;
            }
            byte[] computedBytes = computeBytes();
            this.cache = new WeakReference<>(computedBytes);
            return computedBytes;
        }
    }
}
