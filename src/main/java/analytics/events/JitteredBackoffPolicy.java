/*
 * Wraps another delay function and randomizes each delay it returns within a fixed percentage band
 * around it.
 */
package analytics.events;

import app.concurrency.backoff.DelayFunction;
import java.util.Random;

public class JitteredBackoffPolicy implements DelayFunction {
    public final DelayFunction backoff;
    public final double jitterPercent;
    public final Random random;

    public JitteredBackoffPolicy(DelayFunction backoff, double jitterPercent) {
        // Jitter is checked before the null backoff, so a bad percentage is reported first.
        if (jitterPercent < 0D || jitterPercent > 1D) {
            throw new IllegalArgumentException("jitterPercent must be between 0.0 and 1.0");
        }
        if (backoff == null) {
            throw new NullPointerException("backoff must not be null");
        }
        this.backoff = backoff;
        this.jitterPercent = jitterPercent;
        this.random = new Random();
    }

    // Scales the wrapped delay by a random factor in [1 - jitter, 1 + jitter).
    @Override
    public long computeDelay(int attempt) {
        double min = 1D - jitterPercent;
        double max = 1D + jitterPercent;
        double jitterFactor = min + random.nextDouble() * (max - min);
        // Example: jitter 0.1 and a wrapped delay of 1000 give a factor in [0.9, 1.1) and, after
        // truncation, 900 to 1099.
        return (long) (jitterFactor * backoff.computeDelay(attempt));
    }
}
