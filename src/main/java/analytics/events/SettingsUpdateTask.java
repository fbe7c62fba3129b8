package analytics.events;

import android.util.Log;
import app.SettingsProvider;
import app.config.options.ConnectionConfig2;

public class SettingsUpdateTask implements Runnable {
    public final ConnectionConfig2 settingsKind;
    public final EventSender controller;
    public final String settingsValue;

    public SettingsUpdateTask(EventSender controller, ConnectionConfig2 settingsKind, String settingsValue) {
        this.controller = controller;
        this.settingsKind = settingsKind;
        this.settingsValue = settingsValue;
    }

    @Override
    public void run() {
        try {
            // Read when the task runs, not when it is queued, so the update goes to the current
            // storage.
            controller.eventStorage.onSettingsChanged(settingsKind, settingsValue);
        } catch (Exception e) {
            if (SettingsProvider.getLogger().isLoggable("Answers", Log.ERROR)) {
                Log.e("Answers", "Failed to set analytics settings data", e);
            }
        }
    }
}
