/*
 * Runnable that asks the sender's event storage to flush through onFlush, logging any exception
 * instead of rethrowing it.
 */
package analytics.events;

import android.util.Log;
import app.SettingsProvider;

public class SendFilesTask implements Runnable {
    public final EventSender controller;

    public SendFilesTask(EventSender controller) {
        this.controller = controller;
    }

    @Override
    public void run() {
        try {
            controller.eventStorage.onFlush();
        } catch (Exception e) {
            if (SettingsProvider.getLogger().isLoggable("Answers", Log.ERROR)) {
                Log.e("Answers", "Failed to send events files", e);
            }
        }
    }
}
