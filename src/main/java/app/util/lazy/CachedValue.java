/*
 * Root link of a LazyValue chain, holding the value that getValue fills in on first use.
 */
package app.util.lazy;

public class CachedValue<T> extends LazyValue<T> {
    public T value;

    public CachedValue() {
        super(null);
    }
}
