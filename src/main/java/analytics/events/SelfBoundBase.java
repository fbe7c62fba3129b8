/*
 * Adds no members; it passes the subclass type to EventManagerBase.
 */
package analytics.events;

public abstract class SelfBoundBase<T extends SelfBoundBase> extends EventManagerBase<T> {
}
