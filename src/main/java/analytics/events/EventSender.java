/*
 * Queues all analytics work on the shared executor. Each public action wraps this sender in a task
 * object and hands it to submitTask, which logs rather than throws when the executor refuses it.
 * Kill events are the one exception: they run on the executor while the caller blocks until they
 * finish. Roll-over callbacks queue a file-sending task.
 */
package analytics.events;

import android.content.Context;
import android.util.Log;

import app.core.Kit;
import app.SettingsProvider;
import app.analytics.session.RollOverListener;
import app.core.http.HttpRequestFactory;
import app.config.options.HttpConnectionConfig;

import java.util.concurrent.ScheduledExecutorService;

public class EventSender implements RollOverListener {
    public final Policy policy;
    public final SessionDataFactory sessionDataFactory;
    public final Context context;
    public final Kit kit;
    public final HttpRequestFactory requestFactory;
    public final ScheduledExecutorService executor;
    public final SessionContextProvider contextProvider;

    /**
     * Starts as a no-op listener rather than null; it is public and can be replaced.
     */
    public EventListener eventStorage = new NoOpEventListener();

    public EventSender(Kit kit,
            Context context,
            Policy policy,
            SessionDataFactory sessionDataFactory,
            HttpRequestFactory requestFactory,
            ScheduledExecutorService executor,
            SessionContextProvider contextProvider) {
        this.kit = kit;
        this.context = context;
        this.policy = policy;
        this.sessionDataFactory = sessionDataFactory;
        this.requestFactory = requestFactory;
        this.executor = executor;
        this.contextProvider = contextProvider;
    }

    /**
     * The new settings are not applied here; they take effect only when the queued task runs.
     */
    public void setAnalyticsSettingsData(HttpConnectionConfig connection, String path) {
        submitTask(new SettingsUpdateTask(this, connection, path));
    }

    public void flushEvents() {
        submitTask(new EventsFlusher(this));
    }

    public void enable() {
        submitTask(new EventsEnableTask(this));
    }

    public void disable() {
        submitTask(new EventsDisabler(this));
    }

    /**
     * The file name is not used; every call queues the same file-sending task.
     */
    public void onRollOver(String rolledOverFileName) {
        submitTask(new SendFilesTask(this));
    }


    public void submitEvent(final AnalyticsEvent.EventBuilder eventBuilder,
            final boolean isKillEvent,
            final boolean sendChainedEvent) {
        ProcessEventTask task = new ProcessEventTask(this, eventBuilder, sendChainedEvent);
        // The caller waits on the Future, so a rejected submit, a failure inside the task and an
        // interruption all end up in the catch block and are only logged.
        if (isKillEvent) {
            // Waits until the task has finished running
            try {
                executor.submit(task).get();
            } catch (Exception e) {
                // Logs only when the logger allows ERROR for the "Answers" tag; otherwise the
                // failure passes silently.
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
     * Callers get no signal if the executor rejects the task, for example after shutdown; the task
     * is dropped and the error logged.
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
