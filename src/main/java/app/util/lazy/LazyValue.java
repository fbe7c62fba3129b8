/*
 * Lazily loads and caches a value. Under the object's lock, getValue loads the value once, through
 * the parent chain or the provider, and afterwards returns the cached result.
 */
package app.util.lazy;

import android.content.Context;

import app.core.util.InstallerPackageLoader;

public abstract class LazyValue<T> {
    public final LazyValue<T> parent;

    public LazyValue(LazyValue<T> parent) {
        this.parent = parent;
    }

    public final T getValue(Context context, ValueProvider<T> valueProvider) throws Exception {
        synchronized (this) {
            // Every instance must be a CachedValue, or this cast throws ClassCastException.
            CachedValue<T> cached = (CachedValue) this;
            if (cached.value == null) {
                cached.value = (T) (parent != null ?
                        parent.getValue(context, valueProvider) :
                        ((InstallerPackageLoader) valueProvider).load(context));
                // A null load throws and leaves the cache empty, so the next call tries loading
                // again.
                if (cached.value == null) {
                    throw new NullPointerException();
                }
            }
            return cached.value;
        }
    }
}
