/*
 * PriorityTaskBase implements this, keeping the state in atomic and volatile fields.
 */
package app.concurrency;

/**
 * A task that is marked done when it has run, with the exception it ended with, if any.
 */
public interface Completable
{
	boolean isTaskDone();

	void setDone(
		boolean value);

	void setTaskException(
		Throwable t);
}
