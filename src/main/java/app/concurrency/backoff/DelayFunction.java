/*
 * Maps an attempt number to a delay, in units the implementation chooses.
 */
package app.concurrency.backoff;

public interface DelayFunction
{
	long computeDelay(
		int attempt);
}
