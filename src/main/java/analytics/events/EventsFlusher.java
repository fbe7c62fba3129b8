/*
 * Runnable that asks the sender's current storage to roll over, catching any exception and logging
 * it at error level instead of letting it escape.
 */
package analytics.events;

import android.util.Log;

import app.SettingsProvider;

public class EventsFlusher implements Runnable {
    public final EventSender manager;

    public EventsFlusher(EventSender eventSenderManager) {
        this.manager = eventSenderManager;
    }

    @Override
    public void run() {
        try {
            manager.eventStorage.tryRollOver();
        } catch (Exception e) {
            if (SettingsProvider.getLogger().isLoggable("Answers", Log.ERROR)) {
                Log.e("Answers", "Failed to flush events", e);
            }
        }

    }
}
