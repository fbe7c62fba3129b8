/*
 * Runs end-to-end crash reporting: each test resets the app, starts the reporting kit, causes an
 * uncaught exception on a fresh thread, and checks the crash directory and the uploads a local
 * ReportingServer received. setUp installs a recording default handler before the kit starts. The
 * kit's UncaughtHandler, reached through controller(), then replaces it and passes exceptions on
 * to it, which handedOn records. Reporting work runs on the controller's executor, and drain waits
 * for it by submitting an empty task and blocking on its future.
 */
package crash.report.send;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import app.SettingsProvider;
import app.config.options.PromptSettings;
import app.config.options.SettingsRecord;
import app.ReportingKit;
import app.core.KitStarter;
import platform.sdk.services.common.api.settings.SessionSettings;
import reportserver.ReportingServer;
import volte.lte.jio.ltewitcher.myjio4g.Activity_Splash;
import volte.lte.jio.ltewitcher.myjio4g.R;
import volte.lte.jio.ltewitcher.myjio4g.StartUpTest;

@RunWith(RobolectricTestRunner.class)
public class CrashTest {
    Application app;
    ReportingServer server;
    /**
     * Exceptions the kit handed on to the previously installed default handler.
     */
    final List<Throwable> handedOn = new ArrayList<>();
    File crashDir;

    @Before
    public void setUp() {
        StartUpTest.resetApp();
        Thread.setDefaultUncaughtExceptionHandler((thread, ex) -> handedOn.add(ex));
        app = RuntimeEnvironment.getApplication();
        crashDir = new File(app.getFilesDir(), "crash");
    }

    @After
    public void tearDown() {
        // Clearing the default handler and stopping the server keeps neither from reaching the
        // next test.
        Thread.setDefaultUncaughtExceptionHandler(null);
        stopServer();
    }

    void startServer() throws IOException {
        // Listens on the port given by the app's settings_port integer resource.
        server = new ReportingServer(app.getResources().getInteger(R.integer.settings_port));
    }

    void stopServer() {
        if (server != null) {
            server.stop();
        }
    }

    static CrashController controller() {
        // Valid only after startApp: before that, the default handler is the recording lambda, and
        // this cast throws ClassCastException.
        return ((UncaughtHandler) Thread.getDefaultUncaughtExceptionHandler()).controller;
    }

    static void drain() throws Exception {
        // Once the empty task has run, everything queued before it has run too, provided the
        // executor takes tasks in submission order.
        controller().core.executor.submit(() -> { }).get();
    }

    void startApp() throws Exception {
        KitStarter.start(app, new ReportingKit());
        // Draining after start lets start-up work, such as sending reports left from earlier runs,
        // finish before any assertion.
        drain();
    }

    void nextStart() throws Exception {
        // A relaunch that keeps the stored settings and the files in the crash directory.
        StartUpTest.resetAppKeepingSettings();
        startApp();
    }

    static void crash(String message) throws InterruptedException {
        // The thread has no handler of its own, so the exception goes to the default handler. The
        // checks that follow a crash read results without draining, so the kit's handler finishes
        // its work before join returns.
        Thread thread = new Thread(() -> {
            throw new IllegalStateException(message);
        });
        thread.start();
        thread.join();
    }

    static String text(byte[] bytes) {
        return new String(bytes, StandardCharsets.UTF_8);
    }

    /**
     * Writes the file's own name as its content and sets its modification time, which the trimming
     * test uses to order files by age.
     */
    static void write(File file, long lastModified) throws IOException {
        file.getParentFile().mkdirs();
        try (FileWriter out = new FileWriter(file)) {
            out.write(file.getName());
        }
        file.setLastModified(lastModified);
    }

    @Test
    public void uncaughtExceptionIsFinalizedSentAndHandedOn() throws Exception {
        startServer();
        startApp();
        // Read before the crash because the report files are named after the session that was
        // running.
        String session = controller().sessionId;
        crash("boom");

        assertEquals("boom", handedOn.get(0).getMessage());
        assertTrue(new File(crashDir, "crash_marker").exists());
        ReportingServer.Upload upload = server.uploads.get(0);
        assertEquals("/reports", upload.path);
        assertEquals(session, upload.fields.get("report[identifier]"));
        assertEquals("1.1", upload.headers.get("x-crashlytics-app-version"));
        assertEquals("local-api-key", upload.headers.get("x-crashlytics-api-key"));
        assertEquals("android", upload.headers.get("x-crashlytics-api-client-type"));
        assertEquals("1.1", upload.headers.get("x-crashlytics-api-client-version"));
        // One upload carries two files: the session's .cls, which contains "session ended", and
        // its _fatal.cls, which contains the exception. After a successful send, no report is
        // left.
        assertEquals(session + ".cls", upload.fileNames.get("report[file0]"));
        assertTrue(text(upload.files.get("report[file0]")).contains("session ended"));
        assertEquals(session + "_fatal.cls", upload.fileNames.get("report[file1]"));
        assertTrue(text(upload.files.get("report[file1]")).contains("IllegalStateException: boom"));
        assertEquals(0, controller().findReports().size());
    }

    @Test
    public void earlierSessionGoesAsOneFileAndNativeFolderSendsItsKnownFiles() throws Exception {
        // These files exist before the kit starts: an unfinished earlier.cls_temp and a native
        // folder holding two known files and one unknown one. Start-up is expected to send
        // earlier.cls as a single file, then send the native report with only minidump and
        // metadata, and finally delete the native folder.
        write(new File(crashDir, "earlier.cls_temp"), 1000);
        write(new File(crashDir, "native/nat1/minidump"), 1000);
        write(new File(crashDir, "native/nat1/metadata"), 1000);
        write(new File(crashDir, "native/nat1/unknown"), 1000);
        startServer();
        startApp();

        assertEquals(2, server.uploads.size());
        ReportingServer.Upload java = server.uploads.get(0);
        assertEquals("earlier", java.fields.get("report[identifier]"));
        assertEquals("earlier.cls", java.fileNames.get("report[file]"));
        assertEquals(1, java.files.size());
        ReportingServer.Upload nativeReport = server.uploads.get(1);
        assertEquals("nat1", nativeReport.fields.get("report_id"));
        assertEquals("Crashlytics Android SDK/1.1", nativeReport.headers.get("user-agent"));
        assertEquals("minidump", nativeReport.fileNames.get("minidump_file"));
        assertEquals("metadata", nativeReport.fileNames.get("crash_meta_file"));
        assertEquals(2, nativeReport.files.size());
        assertFalse(new File(crashDir, "native/nat1").exists());
    }

    @Test
    public void reportsThatCouldNotBeSentOrWereRefusedStayForTheNextStart() throws Exception {
        // No server is running, so the send fails: the report stays and the gate remains closed.
        startApp();
        crash("offline");
        assertEquals(1, controller().findReports().size());
        assertFalse(controller().core.gate.allowed);

        startServer();
        // With a 500 reply the report is uploaded once but kept, because a refusal does not count
        // as sent. The next start, with a 200 reply, deletes it.
        server.status = 500;
        nextStart();
        assertEquals(1, server.uploads.size());
        assertEquals(1, controller().findReports().size());
        server.status = 200;
        nextStart();
        assertEquals(0, controller().findReports().size());
    }

    @Test
    public void connectivityBroadcastOpensTheGateAndSendsWaitingReports() throws Exception {
        startApp();
        crash("offline");
        assertFalse(controller().core.gate.allowed);
        startServer();
        // The broadcast is delivered on the main looper, so idling runs the receiver, and the
        // drain then waits for the upload it queues.
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        shadowOf(Looper.getMainLooper()).idle();
        drain();
        assertTrue(controller().core.gate.allowed);
        assertEquals(1, server.uploads.size());
    }

    @Test
    public void approvalAskedAtNextStartSendsOnlyWhenTheUserAgrees() throws Exception {
        SettingsRecord shipped = ReportingKit.buildSettings(app.getResources());
        PromptSettings texts = shipped.prompt;
        // Keeps the shipped settings except for the prompt, whose changed flags make the kit hold
        // the fatal report rather than send it at crash time, as the zero-upload check shows.
        SettingsProvider.configuration = new SettingsRecord(1, shipped.key, shipped.sessionSettings,
                new PromptSettings(texts.title, texts.sendButtonTitle, texts.dontSendButtonTitle, true, null, false,
                        texts.message),
                shipped.flags, shipped.target, null, 0, 0);
        startServer();
        startApp();
        String crashed = controller().sessionId;
        crash("ask first");
        assertEquals(0, server.uploads.size());

        // Declines first, then agrees. Declining sends nothing but leaves the report, because the
        // next start shows the dialog again and agreeing then uploads the crashed session's
        // _fatal.cls.
        for (int button : new int[] {AlertDialog.BUTTON_NEGATIVE, AlertDialog.BUTTON_POSITIVE}) {
            StartUpTest.resetAppKeepingSettings();
            Robolectric.buildActivity(Activity_Splash.class).create();
            AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
            assertEquals(texts.message, ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
            assertEquals(texts.title, shadowOf(dialog).getTitle().toString());
            dialog.getButton(button).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            assertFalse(dialog.isShowing());
            drain();
            assertEquals(button == AlertDialog.BUTTON_POSITIVE, server.uploads.stream()
                    .anyMatch(upload -> upload.fileNames.containsValue(crashed + "_fatal.cls")));
        }
        assertEquals(0, controller().findReports().size());
    }

    @Test
    public void nothingIsSentWithDataCollectionOff() throws Exception {
        startServer();
        startApp();
        // With collection flags at 0, the report is kept on disk and nothing is uploaded.
        controller().core.collectionFlags = 0;
        crash("private");
        assertEquals(0, server.uploads.size());
        assertEquals(1, controller().findReports().size());
    }

    @Test
    public void trimmingKeepsFatalSessionsFirstAndDeletesTheOldest() throws Exception {
        SettingsRecord shipped = ReportingKit.buildSettings(app.getResources());
        // With SessionSettings(3), the test expects three .cls files to survive trimming.
        SettingsProvider.configuration = new SettingsRecord(1, shipped.key, new SessionSettings(3),
                shipped.prompt, shipped.flags, shipped.target, null, 0, 0);
        startApp();
        // Turning collection off means sending deletes no files, so only trimming removes them.
        controller().core.collectionFlags = 0;
        long now = System.currentTimeMillis();
        for (String name : new String[] {"a_fatal.cls", "b_fatal.cls", "c_fatal.cls", "d.cls", "e.cls"}) {
            // The times are now - 100000 + letter code * 1000. For 'a' (97) that is now - 3000,
            // then b now - 2000, c now - 1000, d now and e now + 1000. The survivors are the new
            // fatal file plus b and c: a, the oldest fatal file, is dropped, and d and e go even
            // though they are newer, because they are not fatal.
            write(new File(crashDir, name), now - 100000 + name.charAt(0) * 1000);
        }
        String session = controller().sessionId;
        crash("trim");
        assertEquals(Set.of("b_fatal.cls", "c_fatal.cls", session + "_fatal.cls"),
                Set.of(crashDir.list((dir, name) -> name.endsWith(".cls"))));
    }
}
