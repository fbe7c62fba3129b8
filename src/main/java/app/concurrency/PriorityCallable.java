/*
 * Abstract Callable that also takes on all PriorityTaskBase state and behaviour.
 */
package app.concurrency;

import java.util.concurrent.Callable;

public abstract class PriorityCallable<V> extends PriorityTaskBase implements Callable<V>
{
}
