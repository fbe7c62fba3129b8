/*
 * Pairs a required RetryState with the last retry time; a null state throws NullPointerException.
 */
package analytics.events;

import app.concurrency.backoff.RetryState;

public class RetryTimer {
    public RetryState retryState;
    public long lastRetryTime;

    public RetryTimer(RetryState retryState) {
        if (retryState == null) {
            throw new NullPointerException("retryState must not be null");
        } else {
            this.retryState = retryState;
        }
    }
}
