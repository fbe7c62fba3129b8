/*
 * Runnable that swaps the sender's storage for a NoOpEventListener and then flushes the storage it
 * replaced, logging any exception at error level.
 */
package analytics.events;

import android.util.Log;

import app.SettingsProvider;

public class EventsDisabler implements Runnable {
    public final EventSender manager;

    public EventsDisabler(EventSender eventSenderManager) {
        this.manager = eventSenderManager;
    }

    @Override
    public void run() {
        try {
            EventListener oldStorage = this.manager.eventStorage;
            // The swap comes before the flush, so events arriving during the flush reach the new
            // listener.
            this.manager.eventStorage = new NoOpEventListener();
            oldStorage.onFlush();
        } catch (Exception e) {
            if (SettingsProvider.getLogger().isLoggable("Answers", Log.ERROR)) {
                Log.e("Answers", "Failed to disable events", e);
            }
        }

    }
}
