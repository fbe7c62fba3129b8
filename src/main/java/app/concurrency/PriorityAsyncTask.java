/*
 * A background task that runs its work on a shared priority pool and delivers the result on the
 * main thread. Each instance wraps its worker in one FutureTask, so doInBackground runs at most
 * once; executing the task again only replaces the params. Serial execution queues tasks in order
 * and submits them to the same pool one at a time.
 */
package app.concurrency;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayDeque;
import java.util.concurrent.Callable;
import java.util.concurrent.Executor;
import java.util.concurrent.FutureTask;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Runs doInBackground on the priority thread pool and delivers its result to onPostExecute on the
 * main thread. execute() runs tasks one after another; executeOnExecutor(THREAD_POOL_EXECUTOR, ...)
 * runs them side by side.
 */
public abstract class PriorityAsyncTask<Params, Result>
{
	/**
	 * Core and maximum sizes are equal, so the pool keeps a fixed thread count, and the priority
	 * queue picks which ready task runs next.
	 */
	public static final Executor THREAD_POOL_EXECUTOR = new PriorityThreadPoolExecutor(
		PriorityThreadPoolExecutor.MAXIMUM_POOL_SIZE, PriorityThreadPoolExecutor.MAXIMUM_POOL_SIZE, 1,
		TimeUnit.SECONDS, new PriorityBlockingQueue<PriorityFutureTask<?>>(),
		new PriorityThreadPoolExecutor.PriorityThreadFactory(Thread.NORM_PRIORITY));
	public static final Executor SERIAL_EXECUTOR = new SerialExecutor();

	public abstract static class WorkerRunnable<Params, Result> implements Callable<Result>
	{
		public Params[] params;

		public WorkerRunnable(
			Params[] params)
		{
			this.params = params;
		}
	}

	/**
	 * Hands its tasks to the thread pool one at a time; each one schedules the next when it ends.
	 */
	public static class SerialExecutor implements Executor
	{
		/**
		 * First in, first out: poll returns tasks in the order execute offered them.
		 */
		public final ArrayDeque<Runnable> tasks = new ArrayDeque<>();
		public Runnable active;

		@Override
		public synchronized void execute(
			final Runnable r)
		{
			tasks.offer(new ReleasingRunnable(this, r));
			// Starts a task only when none is active, which keeps at most one serial task running.
			if (active == null)
			{
				scheduleNext();
			}
		}

		public synchronized void scheduleNext()
		{
			if ((active = tasks.poll()) != null)
			{
				THREAD_POOL_EXECUTOR.execute(active);
			}
		}
	}

	public final AtomicBoolean taskInvoked = new AtomicBoolean();
	@SuppressWarnings("unchecked")
	public final WorkerRunnable<Params, Result> worker = new BackgroundTask(this);
	public final FutureTask<Result> future = new FutureTask<>(worker);

	@SuppressWarnings({ "rawtypes", "unchecked" })
	public static void postResult(
		final PriorityAsyncTask task,
		final Object result)
	{
		// Posts to a new handler on the main looper for each result, so onPostExecute always runs
		// on the main thread.
		new Handler(Looper.getMainLooper()).post(() -> task.onPostExecute(result));
	}

	public abstract Result doInBackground(
		Params... params);

	public void onPostExecute(
		Result result)
	{
	}

	@SafeVarargs
	public final PriorityAsyncTask<Params, Result> execute(
		Params... params)
	{
		return executeOnExecutor(SERIAL_EXECUTOR, params);
	}

	@SafeVarargs
	public final PriorityAsyncTask<Params, Result> executeOnExecutor(
		Executor executor,
		Params... params)
	{
		// The params are set before the task is submitted, so the worker sees them when it runs.
		worker.params = params;
		executor.execute(future);
		return this;
	}
}
