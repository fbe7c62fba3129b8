/*
 * Installed as the default handler, it finalizes the crash on the crash core's single thread. The
 * crashing thread waits until that work ends, then the throwable goes to the replaced handler.
 * Because the executor runs jobs in order, any send already queued finishes before the finalize
 * task starts.
 */
package crash.report.send;

import android.util.Log;

import java.util.Date;

import app.SettingsProvider;

/**
 * Reports an uncaught exception, on the crash core's thread, then hands it on to the handler that
 * was there before.
 */
public class UncaughtHandler implements Thread.UncaughtExceptionHandler {
    /**
     * What serves the settings to the crash side.
     */
    public interface SettingsSource {
    }

    public final CrashController controller;
    public final SettingsSource settingsSource;
    public final Thread.UncaughtExceptionHandler previous;

    public UncaughtHandler(CrashController controller, SettingsSource settingsSource,
            Thread.UncaughtExceptionHandler previous) {
        this.controller = controller;
        this.settingsSource = settingsSource;
        this.previous = previous;
    }

    @Override
    public void uncaughtException(Thread thread, Throwable ex) {
        try {
            // get() waits, so the report files are written before the previous handler, which may
            // end the process, runs. A failure inside the task arrives here as an
            // ExecutionException and is logged.
            controller.core.executor.submit(
                    new ReportFinalizeTask(controller, new Date(), thread, ex, settingsSource, false)).get();
        } catch (Exception e) {
            if (SettingsProvider.getLogger().isLoggable("CrashlyticsCore", Log.ERROR)) {
                Log.e("CrashlyticsCore", "Failed to report the crash", e);
            }
        } finally {
            // In finally, so the crash is passed on even when reporting failed; with no previous
            // handler, nothing more happens.
            if (previous != null) {
                previous.uncaughtException(thread, ex);
            }
        }
    }
}
