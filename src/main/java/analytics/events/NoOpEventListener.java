package analytics.events;

import app.config.options.ConnectionConfig2;
import java.io.IOException;

/**
 * Ignores every callback. tryRollOver always reports false, so callers never see a rollover.
 */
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
    public void onSettingsChanged(ConnectionConfig2 connection, String path) {
    }

    @Override
    public void onFlush() {
    }
}
