/*
 * Builds the event storage for an EventSender from its session data, file store and collaborators,
 * and installs it on the controller, logging instead of throwing on failure.
 */
package analytics.events;

import android.util.Log;
import app.SettingsProvider;

public class EventsEnableTask implements Runnable {
    public final EventSender controller;

    public EventsEnableTask(EventSender controller) {
        this.controller = controller;
    }

    @Override
    public void run() {
        try {
            AppSessionInfo sessionInfo = controller.sessionDataFactory.createSessionData();
            SessionFileStore fileStore = controller.policy.getSessionFileStore();
            // The file store is bound to the controller before the storage that uses it is built.
            fileStore.bindController(controller);

            EventStorage eventStorage = new EventStorage(
                    controller.kit,
                    controller.context,
                    controller.executor,
                    fileStore,
                    controller.requestFactory,
                    sessionInfo,
                    controller.contextProvider);
            // Reached only if every step above succeeded; otherwise eventStorage keeps its prior
            // value.
            controller.eventStorage = eventStorage;
        } catch (Exception e) {
            if (SettingsProvider.getLogger().isLoggable("Answers", Log.ERROR)) {
                Log.e("Answers", "Failed to enable events", e);
            }
        }


    }
}
