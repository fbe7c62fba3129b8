/*
 * FutureTask that forwards ordering, priority, readiness and completion state to a delegate fixed
 * when it is constructed.
 */
package app.concurrency;

import java.util.concurrent.Callable;
import java.util.concurrent.FutureTask;

public class PriorityFutureTask<V> extends FutureTask<V> implements Ready<Completable>, Completable, Owner, PriorityMarker
{
	public final Object delegate;

	public PriorityFutureTask(
		Callable<V> callable)
	{
		super(callable);
		// A callable that isPriorityTask accepts becomes its own delegate; any other gets a fresh
		// PriorityTaskBase, so the wrapper reports that base's defaults instead.
		this.delegate = PriorityTaskBase.isPriorityTask(callable) ? callable : new PriorityTaskBase();
	}

	public PriorityFutureTask(
		Runnable runnable,
		V result)
	{
		super(runnable, result);
		this.delegate = PriorityTaskBase.isPriorityTask(runnable) ? runnable : new PriorityTaskBase();
	}

	@Override
	public int compareTo(
		Object oth)
	{
		return getDelegate().compareTo(oth);
	}

	@Override
	public Priority getPriority()
	{
		return getDelegate().getPriority();
	}

	@Override
	public boolean isReady()
	{
		return getDelegate().isReady();
	}

	@Override
	public boolean isTaskDone()
	{
		return getDelegate().isTaskDone();
	}

	/**
	 * The return type is inferred at each call site and the cast is unchecked, so the delegate
	 * must satisfy every bound that the caller uses.
	 */
	@SuppressWarnings("unchecked")
	public <T extends Ready<Completable> & Owner & Completable> T getDelegate()
	{
		return (T) delegate;
	}

	@Override
	public void setDone(
		boolean value)
	{
		getDelegate().setDone(value);
	}

	@Override
	public void setTaskException(
		Throwable t)
	{
		getDelegate().setTaskException(t);
	}
}
