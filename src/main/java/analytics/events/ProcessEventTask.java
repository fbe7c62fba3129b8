/*
 * Runnable that passes one built event to the sender's event storage and, when flushAfter is set,
 * then calls tryRollOver on that storage.
 */
package analytics.events;

import android.util.Log;
import app.SettingsProvider;

public class ProcessEventTask implements Runnable {
    public final EventSender controller;
    public final AnalyticsEvent.EventBuilder event;
    public final boolean flushAfter;

    public ProcessEventTask(EventSender controller, AnalyticsEvent.EventBuilder event, boolean flushAfter) {
        this.controller = controller;
        this.event = event;
        this.flushAfter = flushAfter;
    }

    @Override
    public void run() {
        try {
            controller.eventStorage.onEvent(event);
            // Runs only after onEvent returns, so a failed add skips the flush.
            if (flushAfter) {
                controller.eventStorage.tryRollOver();
            }
        } catch (Exception e) {
            if (SettingsProvider.getLogger().isLoggable("Answers", Log.ERROR)) {
                Log.e("Answers", "Failed to process event", e);
            }

        }
    }
}
