/*
 * Builds the crash machinery around one Kit: a crash folder under the app's files directory, a
 * controller with JAVA and NATIVE request senders, and a single daemon thread for all report work.
 * It also creates a send gate whose reopening resubmits sendWaiting to that thread. start wires
 * these together in order. It registers the receiver and replaces the default uncaught handler,
 * opens this run's session and finalizes older sessions. Then it sends, prompts or leaves reports
 * waiting.
 */
package crash.report.send;

import android.app.Activity;
import android.content.Context;
import android.content.IntentFilter;
import android.content.res.Resources;
import android.net.ConnectivityManager;

import java.io.File;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import app.SettingsProvider;
import app.config.options.SettingsRecord;
import app.core.Kit;
import app.core.http.HttpRequestFactory;
import platform.sdk.services.common.api.calls.DataCollectionState;
import volte.lte.jio.ltewitcher.myjio4g.R;

/**
 * The crash-report core that the reporting kit starts: it opens this run's session, installs
 * UncaughtHandler, and sends the reports that earlier runs left, or asks first where the settings
 * want approval. A connectivity broadcast opens the send gate again after a failed send.
 */
public class CrashCore {
    /**
     * Points at a marker file; create appends a line, so repeated calls grow the file rather than
     * replace it.
     */
    public static class CrashMarker {
        public final File file;

        public CrashMarker(File file) {
            this.file = file;
        }

        public void create() {
            CrashController.append(file, "crashed");
        }
    }

    public final Kit kit;
    public final CrashMarker crashMarker;
    /**
     * Bit set read through DataCollectionState. It is not final, and sendWaiting reads whatever
     * value it holds when it runs.
     */
    public int collectionFlags;
    /**
     * One thread runs jobs in submission order, so sends, prompt-approved sends and crash
     * finalizing never overlap. It is a daemon so it never keeps the process alive.
     */
    public final ExecutorService executor = Executors.newSingleThreadExecutor(runnable -> {
        Thread thread = new Thread(runnable, "Crash reports");
        thread.setDaemon(true);
        return thread;
    });
    /**
     * The callback only submits work, so whoever reopens the gate returns at once. Field
     * initializers run top to bottom, so this must follow executor and precede receiver.
     */
    public final ReportSendGate gate = new ReportSendGate(() -> executor.submit(this::sendWaiting));
    public final SendBroadcastReceiver receiver = new SendBroadcastReceiver(gate);
    public final CrashController controller;

    public CrashCore(Kit kit, SettingsRecord settings) {
        this.kit = kit;
        Resources res = kit.context.getResources();
        File directory = new File(kit.context.getFilesDir(), "crash");
        this.crashMarker = new CrashMarker(new File(directory, "crash_marker"));
        // A false resource leaves the flags at 0, so collection counts as off.
        this.collectionFlags = res.getBoolean(R.bool.crash_data_collection) ? DataCollectionState.COLLECTION_ENABLED : 0;
        // A missing record or key leaves url null, and that null goes to both request types.
        String url = settings != null && settings.key != null ? settings.key.url : null;
        HttpRequestFactory requestFactory = new HttpRequestFactory();
        this.controller = new CrashController(this, directory, new DefaultReportSender(
                new JavaReportRequest(kit, url, requestFactory), new NativeReportRequest(kit, url, requestFactory)));
    }

    public static CrashCore start(Kit kit) {
        SettingsRecord settings = SettingsProvider.getConfiguration();
        final CrashCore core = new CrashCore(kit, settings);
        Context context = kit.context;
        // Registered on the application context so the receiver is not tied to an activity passed
        // in as context.
        context.getApplicationContext().registerReceiver(core.receiver,
                new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
        // The previous default handler is kept and chained, so crash handling set up earlier still
        // runs afterwards.
        Thread.setDefaultUncaughtExceptionHandler(new UncaughtHandler(core.controller,
                new CrashController.SettingsSnapshot(), Thread.getDefaultUncaughtExceptionHandler()));
        core.controller.openSession();
        // Finalizes every earlier run's open files but keeps this run's files open, so the reports
        // found next come only from past runs.
        core.controller.finalizeSessions(settings != null ? settings.sessionSettings : null, true);
        boolean collecting = DataCollectionState.forFlags(core.collectionFlags).isEnabled();
        // Collection on but approval required: prompt only when an Activity is at hand and reports
        // wait. In every other case, including collection off, sendWaiting runs and checks again.
        if (collecting && !CrashController.shouldSendSessions(core.controller, settings)) {
            if (context instanceof Activity && !core.controller.findReports().isEmpty()) {
                // settings and its prompt are non-null here, because shouldSendSessions returns
                // true when either is null.
                ReportPrompt.show((Activity) context, settings.prompt, send -> {
                    if (send) {
                        // An approved send calls sendReports directly, because sendWaiting's
                        // approval check would refuse it.
                        core.executor.submit(() -> CrashController.sendReports(core.controller, settings));
                    }
                });
            }
        } else {
            core.executor.submit(core::sendWaiting);
        }
        return core;
    }

    /**
     * Sends the waiting reports where data collection is on and no approval is asked for.
     */
    public void sendWaiting() {
        // Reads settings afresh, so a send triggered by a reopened gate uses the current record
        // rather than the startup one.
        SettingsRecord settings = SettingsProvider.getConfiguration();
        if (DataCollectionState.forFlags(collectionFlags).isEnabled()
                && CrashController.shouldSendSessions(controller, settings)) {
            CrashController.sendReports(controller, settings);
        }
    }
}
