/*
 * Empty marker interface that PriorityFutureTask implements, with no methods.
 */
package app.concurrency;

public interface PriorityMarker
{
}
