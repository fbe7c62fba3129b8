/*
 * Gives the delay before a retry attempt as baseDelay times multiplier raised to the attempt
 * number, computed in double and truncated to a long.
 */
package app.concurrency.backoff;

public class ExponentialDelay implements DelayFunction
{
	public final long			baseDelay;
	/**
	 * A multiplier of 1 keeps every attempt's delay at baseDelay.
	 */
	public final int			multiplier;

	public ExponentialDelay(
		final long baseDelay,
		final int multiplier)
	{
		this.baseDelay = baseDelay;
		this.multiplier = multiplier;
	}

	@Override
	public long computeDelay(
		final int attempt)
	{
		// With base 100 and multiplier 2, attempt 3 gives 800 and attempt 0 gives 100.
		return (long) (baseDelay * Math.pow(multiplier, attempt));
	}
}
