package analytics.events;

import android.util.Log;
import sdk.core.android.base.SettingsProvider;

public class ProcessEventTask implements Runnable {
    public final EventSender controller;
    public final AnalyticsEvent.EventRecord event;
    public final boolean flushAfter;

    public ProcessEventTask(EventSender controller, AnalyticsEvent.EventRecord event, boolean flushAfter) {
        this.controller = controller;
        this.event = event;
        this.flushAfter = flushAfter;
    }

    @Override
    public void run() {
        // Every exception is caught and logged, so a failure never escapes run() to the executor.
        try {
            controller.eventStorage.addEvent(event);
            // Runs only after addEvent returns, so a failed add skips the flush.
            if (flushAfter) {
                controller.eventStorage.flush();
            }
        } catch (Exception e) {
            // 6 is Log.ERROR
            if (SettingsProvider.getLogger().isLoggable("Answers", 6)) {
                Log.e("Answers", "Failed to process event", e);
            }

        }
    }
}
