/*
 * Turns each activity lifecycle step into an analytics event of that type and passes it to the
 * sender. The activity's class is the event's only detail.
 */
package analytics.events;

import android.app.Activity;

import java.util.Collections;

/**
 * Records an activity's lifecycle step as an event that names the activity.
 */
public class ActivityEventRecorder {
    public final EventSender sender;

    public ActivityEventRecorder(EventSender sender) {
        this.sender = sender;
    }

    public void onLifecycleEvent(Activity activity, AnalyticsEvent.EventType type) {
        AnalyticsEvent.EventBuilder builder = new AnalyticsEvent.EventBuilder(type);
        // An immutable one-entry map that holds the fully qualified class name under the key
        // activity.
        builder.details = Collections.singletonMap("activity", activity.getClass().getName());
        sender.submitEvent(builder, false, false);
    }
}
