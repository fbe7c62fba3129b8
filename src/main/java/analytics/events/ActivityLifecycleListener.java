/*
 * Forwards start, resume, pause and stop callbacks to the recorder as matching event types, and
 * drives the BackgroundDetector state it shares with other code. A resume clears inBackground and
 * cancels any pending delayed task. A pause, when the detector is enabled and not already marked
 * as in the background, sets inBackground and schedules a BackgroundDetectorTask to run 5 seconds
 * later. Create, destroy and save-state callbacks do nothing.
 */
package analytics.events;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;

import java.util.concurrent.RejectedExecutionException;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

import app.LifecycleMonitor;
import app.SettingsProvider;

public class ActivityLifecycleListener extends LifecycleMonitor.Callbacks {
    public final ActivityEventRecorder tracker;
    public final BackgroundDetector detector;

    public ActivityLifecycleListener(ActivityEventRecorder activityLifecycleTrackerManager, BackgroundDetector backgroundDetector) {
        this.tracker = activityLifecycleTrackerManager;
        this.detector = backgroundDetector;
    }

    @Override
    public void onActivityResumed(Activity activity) {
        this.tracker.onLifecycleEvent(activity, AnalyticsEvent.EventType.RESUME);
        this.detector.inBackground = false;
        // getAndSet(null) empties the slot atomically, so only one caller gets the pending future
        // to cancel; cancel(false) lets an already running task finish.
        ScheduledFuture<?> scheduledFuture = this.detector.scheduledTask.getAndSet(null);
        if (scheduledFuture != null) {
            scheduledFuture.cancel(false);
        }
    }

    @Override
    public void onActivityPaused(Activity activity) {
        this.tracker.onLifecycleEvent(activity, AnalyticsEvent.EventType.PAUSE);
        // Because inBackground is set before scheduling, repeated pauses without a resume schedule
        // only one task.
        if (this.detector.enabled && !this.detector.inBackground) {
            this.detector.inBackground = true;

            try {
                // compareAndSet stores the new future only when the slot is empty, so an existing
                // future is never overwritten.
                this.detector.scheduledTask.compareAndSet(null, this.detector.executor.schedule(new BackgroundDetectorTask(this.detector), 5000L, TimeUnit.MILLISECONDS));
            } catch (RejectedExecutionException rejectedExecutionException) {
                // A rejected schedule is logged only at debug level, and inBackground stays true.
                if (SettingsProvider.getLogger().isLoggable("Answers", Log.DEBUG)) {
                    Log.d("Answers", "Failed to schedule background detector", rejectedExecutionException);
                }
            }
        }
    }

    @Override
    public void onActivityStarted(Activity activity) {
        this.tracker.onLifecycleEvent(activity, AnalyticsEvent.EventType.START);
    }

    @Override
    public void onActivityStopped(Activity activity) {
        this.tracker.onLifecycleEvent(activity, AnalyticsEvent.EventType.STOP);
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle bundle) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {
    }
}
