/*
 * Default task state for the priority executor: every task is ready, has NORMAL priority and
 * compares through Priority.compare. The done flag and the task exception live in thread-safe
 * fields, so the running thread and an observer agree.
 */
package app.concurrency;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * The state of a task that the priority executor runs: its priority (NORMAL unless a subclass says
 * otherwise), whether it may run now, and whether it is done and with what exception.
 */
public class PriorityTaskBase implements Ready<Completable>, Completable, Owner, PriorityMarker
{
	public final AtomicBoolean done = new AtomicBoolean(false);
	public volatile Throwable taskException;

	/**
	 * True for a task that carries its own priority, readiness and completion state.
	 */
	public static <Y> boolean isPriorityTask(
		Y object)
	{
		// All three interfaces are required; if any one is missing, the object counts as an
		// ordinary task.
		return object instanceof Ready && object instanceof Owner && object instanceof Completable;
	}

	@Override
	public int compareTo(
		Object other)
	{
		return Priority.compare(this, other);
	}

	@Override
	public Priority getPriority()
	{
		return Priority.NORMAL;
	}

	@Override
	public boolean isReady()
	{
		return true;
	}

	@Override
	public boolean isTaskDone()
	{
		return done.get();
	}

	@Override
	public void setDone(
		boolean value)
	{
		done.set(value);
	}

	@Override
	public void setTaskException(
		Throwable t)
	{
		taskException = t;
	}
}
