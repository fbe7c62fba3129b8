/*
 * Callbacks an analytics event sink receives for resets, events, settings changes and flushes,
 * besides RollOverable's roll-over.
 */
package analytics.events;

import app.config.options.HttpConnectionConfig;
import app.analytics.session.RollOverable;

public interface EventListener extends RollOverable {
    void onReset();

    void onEvent(AnalyticsEvent.EventBuilder event);

    void onSettingsChanged(HttpConnectionConfig connection, String path);

    void onFlush();
}
