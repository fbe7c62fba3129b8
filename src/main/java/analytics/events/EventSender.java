package analytics.events;

import android.content.Context;
import android.util.Log;

import app.core.Kit;
import app.SettingsProvider;
import app.analytics.session.RollOverListener;
import app.core.http.HttpRequestFactory;
import app.config.options.ConnectionConfig2;

import java.util.concurrent.ScheduledExecutorService;

/**
 * Hands analytics work to one executor, so callers never run it on their own thread.
 */
public class EventSender implements RollOverListener {
    public final Policy identity;
    public final SessionDataFactory fileStore;
    public final Context context;
    public final Kit settings;
    public final HttpRequestFactory transform;
    public final ScheduledExecutorService executor;
    public final SessionContextProvider contextProvider;

    public EventListener eventStorage = new NoOpEventListener();

    public EventSender(Kit settings,
            Context context,
            Policy identity,
            SessionDataFactory fileStore,
            HttpRequestFactory transform,
            ScheduledExecutorService executor,
            SessionContextProvider contextProvider) {
        this.settings = settings;
        this.context = context;
        this.identity = identity;
        this.fileStore = fileStore;
        this.transform = transform;
        this.executor = executor;
        this.contextProvider = contextProvider;
    }

    public void sendEvent(ConnectionConfig2 connectionConfig, String eventSettings) {
        submitTask(new SettingsUpdateTask(this, connectionConfig, eventSettings));
    }

    public void flushEvents() {
        submitTask(new EventsFlusher(this));
    }

    public void processQueue() {
        submitTask(new EventsEnableTask(this));
    }

    public void sendBatch() {
        submitTask(new EventsDisabler(this));
    }

    /**
     * The event name is not used; every call queues the same file-sending task.
     */
    public void onCustomEvent(String customEventName) {
        submitTask(new SendFilesTask(this));
    }


    public void submitEvent(final AnalyticsEvent.EventBuilder eventBuilder,
            final boolean isKillEvent,
            final boolean sendChainedEvent) {
        ProcessEventTask task = new ProcessEventTask(this, eventBuilder, sendChainedEvent);
        // A kill event blocks until its task finishes, so it is processed before the process can
        // end.
        if (isKillEvent) {
            // Waits until the task has finished running
            try {
                // get() rethrows the task's failure or an interruption; both are logged and
                // dropped, never passed to the caller.
                executor.submit(task).get();
            } catch (Exception e) {
                if (SettingsProvider
                        .getLogger().isLoggable("Answers", Log.ERROR)) {
                    Log.e("Answers", "Failed to run events task", e);
                }
            }
        } else {
            submitTask(task);
        }
    }


    /**
     * A rejected submission, for example after the executor is shut down, is logged and the task
     * is dropped.
     */
    public final void submitTask(Runnable task) {
        try {
            executor.submit(task);
        } catch (Exception e) {
            if (SettingsProvider
                    .getLogger().isLoggable("Answers", Log.ERROR)) {
                Log.e("Answers", "Failed to submit events task", e);
            }
        }
    }

}
