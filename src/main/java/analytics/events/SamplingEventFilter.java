/*
 * Matches un-customized lifecycle events whose type hashes to a nonzero bucket modulo the sampling
 * value.
 */
package analytics.events;

import java.util.Set;

public class SamplingEventFilter implements EventFilter {
    public static final Set<AnalyticsEvent.EventType> trackedEventTypes = new LifecycleEventSet();
    public final int samplingModulus;

    public SamplingEventFilter(int samplingModulus) {
        this.samplingModulus = samplingModulus;
    }

    // Filters out lifecycle events without a custom type unless the sampling bucket is zero.
    @Override
    public boolean matches(AnalyticsEvent event) {
        boolean isLifecycleEvent = trackedEventTypes.contains(event.type) &&
                event.customType == null;
        // The bucket depends only on the type's hash, so within a run every event of one type gets
        // the same result; a modulus of 0 throws ArithmeticException.
        boolean passesSampling = Math.abs(event.type.hashCode() % samplingModulus) != 0;
        return isLifecycleEvent && passesSampling;
    }
}
