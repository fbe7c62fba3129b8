/*
 * Manages the crash-session files of one folder for a single run. It starts this run's session
 * file under a random id and appends crash traces and end markers. It renames open files to
 * finalized ones, groups finalized files into reports and hands them to the ReportSender. All
 * state lives in the file names, so the suffixes written here must match the filters that read
 * them back. sendReports locks the controller so two of its calls never walk the same files at
 * once, and it stops as soon as the core's gate closes.
 */
package crash.report.send;

import android.util.Log;

import java.io.File;
import java.io.FileWriter;
import java.io.FilenameFilter;
import java.io.IOException;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import app.SettingsProvider;
import app.config.options.SettingsRecord;
import platform.sdk.services.common.api.settings.SessionSettings;

/**
 * The crash sessions, as files in one folder. The open session of this run is
 * {@code <id>.cls_temp}; a crash adds {@code <id>_fatal.cls_temp}; finalizing drops the
 * {@code _temp}, and the finalized files of a session make one JAVA report. Folders under
 * {@code native/} are NATIVE reports.
 */
public class CrashController {
    public static final String TAG = "CrashlyticsCore";
    /**
     * Goes before the extension, so session abc's crash file is abc_fatal.cls_temp and, once
     * finalized, abc_fatal.cls.
     */
    public static final String FATAL = "_fatal";
    /** The most report files kept whatever the settings say. */
    public static final int MAX_REPORT_FILES = 32;
    /** Newest first, so trimming deletes the oldest. */
    public static final Comparator<File> NEWEST_FIRST =
            Comparator.comparingLong(File::lastModified).reversed().thenComparing(File::getName);
    /** Finalized report files. */
    public static final FilenameFilter REPORT_FILE_FILTER = (dir, name) -> name.endsWith(".cls");

    /**
     * Serves the settings record to the crash side.
     */
    public static class SettingsSnapshot implements UncaughtHandler.SettingsSource {
        /**
         * Reads the configuration on each call rather than caching it, so a crash sees the
         * settings current at that moment.
         */
        public SettingsRecord getSettingsRecord() {
            return SettingsProvider.getConfiguration();
        }
    }

    public final CrashCore core;
    public final File directory;
    /**
     * A random UUID without dashes, so 32 hex characters and new for every controller.
     * finalizeSessions uses it as a name prefix to tell this run's files from older ones.
     */
    public final String sessionId = UUID.randomUUID().toString().replace("-", "");
    public final ReportSender sender;

    public CrashController(CrashCore core, File directory, ReportSender sender) {
        this.core = core;
        this.directory = directory;
        this.sender = sender;
        // Created up front so the first append has a folder; an existing folder is left as it is.
        directory.mkdirs();
    }

    public File openSessionFile() {
        return new File(directory, sessionId + ".cls_temp");
    }

    public void openSession() {
        // Appending creates the file when it is missing, so a second call adds another start line
        // instead of failing.
        append(openSessionFile(), "session " + sessionId + " started at " + new Date());
    }

    static void append(File file, String text) {
        // FileWriter in append mode creates the file or writes at its end. Only opening can throw
        // here, because PrintWriter records write errors instead of throwing them. Such a failure
        // is logged and never reaches the caller.
        try (PrintWriter out = new PrintWriter(new FileWriter(file, true))) {
            out.println(text);
        } catch (IOException e) {
            Log.e(TAG, "Failed to write " + file.getName(), e);
        }
    }

    /**
     * Puts the full stack trace in a separate _fatal file beside the session file, so findReports
     * later groups both under the same id.
     */
    public static void writeFatal(CrashController controller, Date time, Thread thread, Throwable ex) {
        StringWriter trace = new StringWriter();
        ex.printStackTrace(new PrintWriter(trace));
        append(new File(controller.directory, controller.sessionId + FATAL + ".cls_temp"),
                "fatal at " + time + " on thread " + thread.getName() + "\n" + trace);
    }

    public static void markSessionEnd(CrashController controller, long time) {
        append(controller.openSessionFile(), "session ended at " + new Date(time));
    }

    /**
     * Finalizes the open sessions, all of them or all but this run's.
     */
    public void finalizeSessions(SessionSettings settings, boolean excludeCurrent) {
        for (File open : getOpenSessionFiles()) {
            // Any file starting with this run's id stays open when excluded, whether it is the
            // fatal file or not.
            if (!(excludeCurrent && open.getName().startsWith(sessionId))) {
                String name = open.getName();
                // Drops the trailing _temp: abc.cls_temp becomes abc.cls and abc_fatal.cls_temp
                // becomes abc_fatal.cls.
                open.renameTo(new File(directory, name.substring(0, name.length() - "_temp".length())));
            }
        }
    }

    public static void trimSessionFiles(CrashController controller) {
        // Lists every file, keeps the 32 newest names ending in .cls and deletes older ones. Open
        // .cls_temp files and the native folder never match, so they are never counted or deleted.
        FileTrimmer.trimFiles(controller.list(null), REPORT_FILE_FILTER, MAX_REPORT_FILES, NEWEST_FIRST);
    }

    File[] list(FilenameFilter filter) {
        // listFiles gives null when the folder is missing or unreadable; the empty array lets
        // callers loop without a check.
        File[] files = directory.listFiles(filter);
        return files != null ? files : new File[0];
    }

    public File[] getOpenSessionFiles() {
        return list(new CrashTempFileFilter());
    }

    public File[] getFatalSessionFiles() {
        return list((dir, name) -> name.endsWith(FATAL + ".cls"));
    }

    public File[] getFinalizedFiles() {
        // abc.cls matches and abc_fatal.cls does not, so this and the fatal getter split the
        // finalized files with no overlap.
        return list((dir, name) -> name.endsWith(".cls") && !name.endsWith(FATAL + ".cls"));
    }

    /**
     * True where reports may be sent without asking; false where the settings ask for the user's
     * approval first.
     */
    public static boolean shouldSendSessions(CrashController controller, SettingsRecord settings) {
        // A missing record or missing prompt means send freely; only askBeforeSending set to true
        // holds reports back.
        return settings == null || settings.prompt == null || !settings.prompt.askBeforeSending;
    }

    /**
     * The JAVA reports, one for each session's finalized files, then the NATIVE ones.
     */
    public List<CrashReportFiles> findReports() {
        Map<String, List<File>> sessions = new LinkedHashMap<>();
        for (File file : list(REPORT_FILE_FILTER)) {
            // Stripping .cls and _fatal maps both abc.cls and abc_fatal.cls to abc, so they form
            // one report.
            String id = file.getName().replace(".cls", "").replace(FATAL, "");
            sessions.computeIfAbsent(id, key -> new ArrayList<>()).add(file);
        }
        List<CrashReportFiles> reports = new ArrayList<>();
        // One header map carrying the kit's version is shared by every JAVA report; NATIVE reports
        // get none.
        Map<String, String> headers = Collections.singletonMap("X-CRASHLYTICS-APP-VERSION", core.kit.getVersion());
        sessions.forEach((id, files) -> {
            // Path order puts abc.cls before abc_fatal.cls, because '.' sorts before '_', so the
            // plain session file becomes getFile().
            Collections.sort(files);
            reports.add(new CrashReportFiles(CrashReportFiles.Type.JAVA, id, files.toArray(new File[0]), headers));
        });
        // A missing native folder yields null and so no NATIVE reports; each subfolder is one
        // report named after the folder.
        File[] nativeCrashes = new File(directory, "native").listFiles(File::isDirectory);
        for (File folder : nativeCrashes != null ? nativeCrashes : new File[0]) {
            File[] files = folder.listFiles();
            // An empty folder would leave getFile() nothing at index 0, so it is skipped and left
            // on disk.
            if (files != null && files.length > 0) {
                reports.add(new CrashReportFiles(CrashReportFiles.Type.NATIVE, folder.getName(), files,
                        Collections.emptyMap()));
            }
        }
        return reports;
    }

    /**
     * Sends the waiting reports while the gate allows, deleting each one that was sent. A failed
     * send closes the gate and leaves the rest waiting.
     */
    public static void sendReports(CrashController controller, SettingsRecord settings) {
        synchronized (controller) {
            // Without an API key nothing can be sent, so every report stays on disk for a later
            // call.
            if (settings == null || settings.key == null) {
                return;
            }
            for (CrashReportFiles report : controller.findReports()) {
                // Checked before each report, so a gate closed mid-list stops the loop and the
                // remaining reports wait until it reopens.
                if (!controller.core.gate.allowed) {
                    return;
                }
                try {
                    // A false result keeps the files for another try but leaves the gate open,
                    // unlike a thrown RuntimeException, which closes it.
                    if (controller.sender.sendReport(new ReportSendRequest(settings.key.apiKey, report))) {
                        report.delete();
                    }
                } catch (RuntimeException e) {
                    if (SettingsProvider.getLogger().isLoggable(TAG, Log.WARN)) {
                        Log.w(TAG, "Failed to send report " + report.getIdentifier(), e);
                    }
                    // Closing makes the next pass return. Reopening through setAllowed(true) runs
                    // the gate's callback, which queues another send.
                    ReportSendGate.setAllowed(controller.core.gate, false);
                }
            }
        }
    }
}
