/*
 * Sets up analytics when started. One daemon thread is shared by the event sender and the
 * background detector. File limits and session data come from app resources. Lifecycle callbacks
 * turn activity steps into events and also feed the background detector. When the detector reports
 * the background, onBackground tells the sender to flush. Custom events go to the same sender.
 */
package analytics.events;

import android.content.pm.PackageInfo;
import android.content.res.Resources;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;

import app.LifecycleMonitor;
import app.SettingsProvider;
import app.config.options.SettingsRecord;
import app.core.Kit;
import app.core.http.HttpRequestFactory;
import app.core.util.SessionData;
import volte.lte.jio.ltewitcher.myjio4g.R;

/**
 * The analytics kit. Started by the reporting kit; records lifecycle and custom events, and
 * flushes them when the app goes to the background.
 */
public class AnalyticsKit extends Kit implements BackgroundDetector.BackgroundListener {
    /**
     * Set only as the last step of start, after everything is wired, so a non-null value means the
     * sender is ready to use.
     */
    public static AnalyticsKit instance;

    public EventSender eventSender;
    public BackgroundDetector backgroundDetector;

    /**
     * The started analytics kit, or null before start.
     */
    public static AnalyticsKit getInstance() {
        return instance;
    }

    @Override
    public void start() {
        Resources res = context.getResources();
        // A single thread runs the sender's and the detector's work one task at a time, in
        // submission order. Being a daemon, it never keeps the process alive.
        ScheduledExecutorService executor = Executors.newSingleThreadScheduledExecutor(runnable -> {
            Thread thread = new Thread(runnable, "Answers Events Handler");
            thread.setDaemon(true);
            return thread;
        });
        SessionData session = new SessionData(context, res.getBoolean(R.bool.collect_device_ids));
        // May be null, and then the version code passed on is null as well.
        PackageInfo info = getPackageInfo();
        eventSender = new EventSender(this, context,
                new Policy(context, session, res.getInteger(R.integer.analytics_max_file_bytes)),
                new SessionDataFactory(context, session, getVersion(), info != null ? String.valueOf(info.versionCode) : null),
                new HttpRequestFactory(), executor, new SessionContextProvider());
        eventSender.enable();
        SettingsRecord settings = SettingsProvider.getConfiguration();
        // Settings stay null until the reporting kit builds them, and then no endpoint is set
        // here.
        if (settings != null) {
            eventSender.setAnalyticsSettingsData(settings.target, res.getString(R.string.analytics_path));
        }
        backgroundDetector = new BackgroundDetector(executor);
        backgroundDetector.listeners.add(this);
        new LifecycleMonitor(context).registerCallbacks(
                new ActivityLifecycleListener(new ActivityEventRecorder(eventSender), backgroundDetector));
        instance = this;
    }

    /**
     * Records a custom event named after the given event.
     */
    public void logCustom(CustomEvent event) {
        // Needs start() to have run first, because eventSender is null until then.
        AnalyticsEvent.EventBuilder builder = new AnalyticsEvent.EventBuilder(AnalyticsEvent.EventType.CUSTOM);
        builder.customType = event.name;
        eventSender.submitEvent(builder, false, false);
    }

    @Override
    public void onBackground() {
        eventSender.flushEvents();
    }
}
