/*
 * A priority queue that only gives out tasks reporting ready, and among those the one that
 * compares lowest. Blocking takers wait on a shared monitor that offer and onTaskFinished wake.
 * When a queued task becomes ready, something must call onTaskFinished, or waiting takers keep
 * waiting.
 */
package app.concurrency;

import java.util.concurrent.TimeUnit;

/**
 * The priority executor's queue: it hands out the highest-priority task that is ready. A task
 * that is not ready stays queued and is checked again when a task is added or finishes.
 */
public class PriorityBlockingQueue<E> extends java.util.concurrent.PriorityBlockingQueue<E>
{
	public final Object monitor = new Object();

	@Override
	public boolean offer(
		E e)
	{
		final boolean added = super.offer(e);
		onTaskFinished();
		return added;
	}

	/**
	 * Wakes the waiting takers, so that they check again which tasks are ready.
	 */
	public void onTaskFinished()
	{
		synchronized (monitor)
		{
			monitor.notifyAll();
		}
	}

	@Override
	public E poll()
	{
		while (true)
		{
			E best = null;
			for (final E e : this)
			{
				// Elements must implement Ready and be comparable, or these casts fail. Ties go to
				// whichever task the scan meets first, which follows heap order, not arrival
				// order.
				if (((Ready<?>) e).isReady() && (best == null || ((Comparable<Object>) e).compareTo(best) < 0))
				{
					best = e;
				}
			}
			// Another taker may have removed it meanwhile; then look again.
			if (best == null || remove(best))
			{
				return best;
			}
		}
	}

	@Override
	public E take() throws InterruptedException
	{
		synchronized (monitor)
		{
			E e;
			while ((e = poll()) == null)
			{
				monitor.wait();
			}
			return e;
		}
	}

	@Override
	public E poll(
		final long timeout,
		final TimeUnit unit) throws InterruptedException
	{
		final long deadline = System.nanoTime() + unit.toNanos(timeout);
		synchronized (monitor)
		{
			E e;
			while ((e = poll()) == null)
			{
				final long left = deadline - System.nanoTime();
				if (left <= 0)
				{
					return null;
				}
				TimeUnit.NANOSECONDS.timedWait(monitor, left);
			}
			return e;
		}
	}
}
