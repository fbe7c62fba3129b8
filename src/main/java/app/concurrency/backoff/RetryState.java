/*
 * Immutable retry counter paired with a delay function and a limit. next and reset return new
 * states that share the same two objects, so a state at attempt 2 yields 3 from next and 0 from
 * reset.
 */
package app.concurrency.backoff;

public class RetryState
{
	public final int				attempt;
	public final DelayFunction		delayFunction;
	public final RetryLimit		limit;

	public RetryState(
		final DelayFunction delayFunction,
		final RetryLimit limit)
	{
		this.attempt = 0;
		this.delayFunction = delayFunction;
		this.limit = limit;
	}

	public RetryState(
		final int attempt,
		final DelayFunction delayFunction,
		final RetryLimit limit)
	{
		this.attempt = attempt;
		this.delayFunction = delayFunction;
		this.limit = limit;
	}

	public RetryState reset()
	{
		return new RetryState(delayFunction, limit);
	}

	public RetryState next()
	{
		return new RetryState(attempt + 1, delayFunction, limit);
	}
}
