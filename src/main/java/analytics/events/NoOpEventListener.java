/*
 * Event listener whose every callback does nothing, so any events, settings and flushes passed to
 * it are dropped.
 */
package analytics.events;

import app.config.options.HttpConnectionConfig;
import java.io.IOException;

public class NoOpEventListener implements EventListener {
    @Override
    public void prepare() {
    }

    @Override
    public boolean tryRollOver() throws IOException {
        return false;
    }

    @Override
    public void onReset() {
    }

    @Override
    public void onEvent(AnalyticsEvent.EventBuilder event) {
    }

    @Override
    public void onSettingsChanged(HttpConnectionConfig connection, String path) {
    }

    @Override
    public void onFlush() {
    }
}
