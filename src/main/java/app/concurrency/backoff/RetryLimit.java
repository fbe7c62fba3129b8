/*
 * Limit value that RetryState holds next to its delay function.
 */
package app.concurrency.backoff;

public class RetryLimit
{
	public RetryLimit(
		@SuppressWarnings("unused") final int i)
	{

	}
}
