/*
 * Tests whether an AnalyticsEvent satisfies some condition.
 */
package analytics.events;

public interface EventFilter {
    boolean matches(AnalyticsEvent event);
}
