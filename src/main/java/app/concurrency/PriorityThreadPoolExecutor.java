/*
 * Thread pool built on this package's PriorityBlockingQueue, where every task is a priority task.
 * execute wraps any command that isPriorityTask rejects in a PriorityFutureTask, and submit paths
 * get one from newTaskFor. When each run ends, afterExecute marks the task done, records its
 * throwable and calls the queue's onTaskFinished.
 */
package app.concurrency;

import android.annotation.TargetApi;
import android.os.Build;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.Callable;
import java.util.concurrent.RunnableFuture;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class PriorityThreadPoolExecutor extends ThreadPoolExecutor
{
	public static final int CPU_COUNT = Runtime.getRuntime().availableProcessors();
	/**
	 * With 4 processors these give a maximum of 5 threads and a capacity of 9.
	 */
	public static final int MAXIMUM_POOL_SIZE = CPU_COUNT + 1;
	public static final int QUEUE_CAPACITY = CPU_COUNT * 2 + 1;

	@SuppressWarnings({ "rawtypes", "unchecked" })
	public <T extends Runnable & Completable & Ready & Owner> PriorityThreadPoolExecutor(
		final int corePoolSize,
		final int maximumPoolSize,
		final long keepAliveTime,
		final TimeUnit unit,
		final PriorityBlockingQueue<T> workQueue,
		final ThreadFactory threadFactory)
	{
		super(corePoolSize, maximumPoolSize, keepAliveTime, unit, (BlockingQueue) workQueue, threadFactory);
		// Starts every core thread now, so each waits on the queue instead of being created on a
		// later execute.
		prestartAllCoreThreads();
	}

	@Override
	public void afterExecute(
		final Runnable r,
		final Throwable t)
	{
		// Any Runnable reaching the pool must implement Completable, or this cast throws
		// ClassCastException; t is null when run returned normally.
		final Completable task = (Completable) r;
		task.setDone(true);
		task.setTaskException(t);
		((PriorityBlockingQueue<?>) super.getQueue()).onTaskFinished();
		super.afterExecute(r, t);
	}

	@TargetApi(Build.VERSION_CODES.GINGERBREAD)
	@Override
	public void execute(
		final Runnable command)
	{
		// A plain Runnable gets a null result, so its future's get returns null.
		final Runnable task = !PriorityTaskBase.<Runnable> isPriorityTask(command) ? new PriorityFutureTask<Object>(command, null) : command;
		super.execute(task);
	}

	@SuppressWarnings("rawtypes")
	@Override
	public BlockingQueue getQueue()
	{
		// Returns the same queue the constructor received, typed raw for callers.
		return (PriorityBlockingQueue<?>) super.getQueue();
	}

	@Override
	public <T> RunnableFuture<T> newTaskFor(
		final Runnable r,
		final T result)
	{
		return new PriorityFutureTask<T>(r, result);
	}

	@Override
	public <T> RunnableFuture<T> newTaskFor(
		final Callable<T> callable)
	{
		return new PriorityFutureTask<T>(callable);
	}

	public static final class PriorityThreadFactory implements ThreadFactory
	{
		public final int priority;

		public PriorityThreadFactory(
			final int priority)
		{
			this.priority = priority;
		}

		@Override
		public Thread newThread(
			final Runnable r)
		{
			final Thread thread = new Thread(r);
			// The value must lie within Thread.MIN_PRIORITY to Thread.MAX_PRIORITY, or setPriority
			// throws IllegalArgumentException.
			thread.setPriority(priority);
			// Every thread from this factory gets the same name.
			thread.setName("Queue");
			return thread;
		}
	}
}
