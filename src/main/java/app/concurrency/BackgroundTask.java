/*
 * Worker that flags its PriorityAsyncTask as invoked, lowers the current thread to background
 * priority, runs doInBackground on the inherited params, then posts the result through
 * PriorityAsyncTask and returns it.
 */
package app.concurrency;

@SuppressWarnings("rawtypes")
public class BackgroundTask extends PriorityAsyncTask.WorkerRunnable
{
	public final PriorityAsyncTask asyncTask;

	public BackgroundTask(
		PriorityAsyncTask asyncTask)
	{
		super(null);
		this.asyncTask = asyncTask;
	}

	@Override
	public Object call() throws Exception
	{
		asyncTask.taskInvoked.set(true);
		android.os.Process.setThreadPriority(android.os.Process.THREAD_PRIORITY_BACKGROUND);
		final Object result = asyncTask.doInBackground(params);
		PriorityAsyncTask.postResult(asyncTask, result);
		return result;
	}
}
