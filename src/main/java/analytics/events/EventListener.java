package analytics.events;

import app.config.options.ConnectionConfig2;
import app.analytics.session.RollOverable;

/**
 * Receives events, resets, settings changes and flushes. Rollover comes from RollOverable.
 */
public interface EventListener extends RollOverable {
    void onReset();

    void onEvent(AnalyticsEvent.EventBuilder event);

    void onSettingsChanged(ConnectionConfig2 connection, String path);

    void onFlush();
}
