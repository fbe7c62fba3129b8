/*
 * Runs the wrapped task, then always has its SerialExecutor schedule the next one, even if the
 * task throws.
 */
package app.concurrency;

public class ReleasingRunnable implements Runnable
{
	public final Runnable task;
	public final PriorityAsyncTask.SerialExecutor owner;

	public ReleasingRunnable(
		PriorityAsyncTask.SerialExecutor owner,
		Runnable task)
	{
		this.task = task;
		this.owner = owner;
	}

	@Override
	public void run()
	{
		try
		{
			task.run();
		}
		finally
		{
			owner.scheduleNext();
		}
	}
}
