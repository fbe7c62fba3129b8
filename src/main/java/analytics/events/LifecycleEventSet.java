/*
 * Fixed set of the four lifecycle event types START, RESUME, PAUSE and STOP, filled at
 * construction.
 */
package analytics.events;

import java.util.HashSet;

public final class LifecycleEventSet extends HashSet<AnalyticsEvent.EventType> {
    public LifecycleEventSet() {
        add(AnalyticsEvent.EventType.START);
        add(AnalyticsEvent.EventType.RESUME);
        add(AnalyticsEvent.EventType.PAUSE);
        add(AnalyticsEvent.EventType.STOP);
    }
}
