/*
 * Unchecked exception that holds only a detail message, with no cause.
 */
package app.concurrency;

public class QueueException extends RuntimeException
{
	public QueueException(
		String detailMessage)
	{
		super(detailMessage);
	}
}
