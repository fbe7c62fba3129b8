/*
 * Runnable that forwards a new connection config and path to the controller's event storage,
 * logging rather than propagating any failure.
 */
package analytics.events;

import android.util.Log;
import app.SettingsProvider;
import app.config.options.HttpConnectionConfig;

public class SettingsUpdateTask implements Runnable {
    public final HttpConnectionConfig connection;
    public final EventSender controller;
    public final String path;

    public SettingsUpdateTask(EventSender controller, HttpConnectionConfig connection, String path) {
        this.controller = controller;
        this.connection = connection;
        this.path = path;
    }

    @Override
    public void run() {
        try {
            // If eventStorage is still null, the resulting NullPointerException is caught below
            // and logged like any other failure.
            controller.eventStorage.onSettingsChanged(connection, path);
        } catch (Exception e) {
            if (SettingsProvider.getLogger().isLoggable("Answers", Log.ERROR)) {
                Log.e("Answers", "Failed to set analytics settings data", e);
            }
        }
    }
}
