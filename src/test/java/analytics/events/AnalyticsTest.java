/*
 * Robolectric tests for the analytics side. Each one resets the app, starts the reporting kit, and
 * then drives the event sender, its session-file store or the backoff helpers. Many use a local
 * ReportingServer that records what it receives. Each asynchronous step is followed by
 * StartUpTest.drain before asserting, and any server a test started is stopped afterwards, even
 * when the test failed.
 */
package analytics.events;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.app.Application;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.io.File;
import java.io.IOException;
import java.util.List;

import app.analytics.session.SessionFileManager;
import app.config.options.HttpConnectionConfig;
import app.core.util.SessionData;
import app.concurrency.backoff.ExponentialDelay;
import app.concurrency.backoff.RetryLimit;
import app.concurrency.backoff.RetryState;
import app.ReportingKit;
import app.core.KitStarter;
import reportserver.ReportingServer;
import volte.lte.jio.ltewitcher.myjio4g.Activity_4G;
import volte.lte.jio.ltewitcher.myjio4g.R;
import volte.lte.jio.ltewitcher.myjio4g.StartUpTest;

@RunWith(RobolectricTestRunner.class)
public class AnalyticsTest {
    Application app;
    ReportingServer server;

    @Before
    public void startApp() {
        // Runs before every test, so each starts from resetApp and a freshly started kit.
        StartUpTest.resetApp();
        app = RuntimeEnvironment.getApplication();
        KitStarter.start(app, new ReportingKit());
    }

    @After
    public void stopServer() {
        if (server != null) {
            server.stop();
        }
    }

    /**
     * Reaches the running kit's sender, so it works only after startApp.
     */
    static EventSender sender() {
        return AnalyticsKit.getInstance().eventSender;
    }

    static SessionFileManager files() throws IOException {
        return sender().policy.getSessionFileStore().fileManager;
    }

    @Test
    public void leavingTheAppRollsTheQueueOverAndUploadsItToTheSettingsEndpoint() throws Exception {
        // Listens on the port the settings resource names, so uploads sent to the kit's default
        // target arrive here.
        server = new ReportingServer(app.getResources().getInteger(R.integer.settings_port));
        // setup then pause leaves the activity paused, and the background detector then schedules
        // its task.
        Robolectric.buildActivity(Activity_4G.class).setup().pause();
        BackgroundDetector detector = AnalyticsKit.getInstance().backgroundDetector;
        long paused = System.nanoTime();
        // Polls until the scheduled task clears. At least 4,900,000,000 ns, 4.9 seconds, must
        // pass, so the task waits about five seconds rather than running at once.
        while (detector.scheduledTask.get() != null) {
            Thread.sleep(20);
        }
        assertTrue(System.nanoTime() - paused >= 4_900_000_000L);
        StartUpTest.drain();

        // Expect one upload to /analytics whose file name matches sa_ then .tap, three events
        // ending in PAUSE, then no rolled files and an empty queue.
        assertEquals(1, server.uploads.size());
        ReportingServer.Upload upload = server.uploads.get(0);
        assertEquals("/analytics", upload.path);
        assertTrue(upload.fileNames.get("session_analytics_file_0").matches("sa_.*\\.tap"));
        assertEquals(3, upload.events.size());
        assertEquals("PAUSE", new JSONObject(upload.events.get(2)).getString("type"));
        assertTrue(files().getAllFiles().isEmpty());
        assertTrue(files().queueFile.isEmpty());
    }

    @Test
    public void uploadThatFailsKeepsItsFilesUntilSendBatchFlushesThem() throws Exception {
        AnalyticsKit.getInstance().logCustom(new CustomEvent("Share"));
        // No server is running yet, so the flush leaves one rolled file on disk.
        sender().flushEvents();
        StartUpTest.drain();
        assertEquals(1, files().getAllFiles().size());

        server = new ReportingServer(app.getResources().getInteger(R.integer.settings_port));
        EventListener storage = sender().eventStorage;
        // disable sends what waits first: the server, started only now, gets the Share event, and
        // storage becomes a new NoOpEventListener.
        sender().disable();
        StartUpTest.drain();
        assertTrue(sender().eventStorage instanceof NoOpEventListener);
        assertNotSame(storage, sender().eventStorage);
        assertEquals("Share", new JSONObject(server.uploads.get(0).events.get(0)).getString("customType"));
        assertTrue(files().getAllFiles().isEmpty());
    }

    @Test
    public void analyticsSettingsDataPointsTheUploadAtTheConnectionItCarries() throws Exception {
        // Port 0 lets the system pick a free port, read back on the next line.
        server = new ReportingServer(0);
        int port = server.server.getAddress().getPort();
        // Uploads follow the config's host and port plus the path given, shown by the path the
        // server saw.
        sender().setAnalyticsSettingsData(new HttpConnectionConfig("localhost", port, 2000, 0, 3000, false, false, true, false, 0, false), "/elsewhere");
        AnalyticsKit.getInstance().logCustom(new CustomEvent("More"));
        sender().flushEvents();
        StartUpTest.drain();
        assertEquals("/elsewhere", server.uploads.get(0).path);

        // A second config rebuilds the storage url from its host, port and path, as the assert
        // shows.
        sender().setAnalyticsSettingsData(new HttpConnectionConfig("example.test", 443, 2000, 0, 3000, true, false, true, false, 0, false), "/a");
        StartUpTest.drain();
        assertEquals("https://example.test:443/a", ((EventStorage) sender().eventStorage).url);
    }

    @Test
    public void failingTaskIsLoggedAndTheExecutorGoesOn() throws Exception {
        StartUpTest.drain();
        // Storage whose roll-over throws, so the failure must be logged under Answers without
        // stopping later tasks.
        sender().eventStorage = new NoOpEventListener() {
            @Override
            public boolean tryRollOver() throws IOException {
                throw new IOException("disk gone");
            }
        };
        sender().flushEvents();
        StartUpTest.drain();
        assertTrue(ShadowLog.getLogsForTag("Answers").stream().anyMatch(item -> item.msg.equals("Failed to flush events")));
        sender().eventStorage = new NoOpEventListener();
        // After the failure the sender still accepts events, and the queue ends up with About
        // first.
        AnalyticsKit.getInstance().logCustom(new CustomEvent("About"));
        sender().enable();
        AnalyticsKit.getInstance().logCustom(new CustomEvent("About"));
        assertEquals("About", StartUpTest.queuedEvents().get(0).getString("customType"));
    }

    @Test
    public void queueRollsOverBeforeAnEventWouldPassItsLimitNotWhenEmptyAndKeepsItsEventsWhenTheCopyFails() throws Exception {
        Policy policy = new Policy(app, new SessionData(app, false), 1);
        SessionFileStore store = policy.getSessionFileStore();
        // Rolling an empty queue returns false and makes no file.
        assertFalse(store.rollOver());
        assertTrue(store.fileManager.getAllFiles().isEmpty());

        AppSessionInfo info = new SessionDataFactory(app, new SessionData(app, false), "1.1", "2").createSessionData();
        AnalyticsEvent event = new AnalyticsEvent.EventBuilder(AnalyticsEvent.EventType.START).build(info);
        // An entry is the 4-byte length prefix plus the serialized event, matching QueueFile's
        // layout.
        int entry = 4 + new EventSerializer().serialize(event).length;
        store.fileManager.close();
        store = new Policy(app, new SessionData(app, false), 2 * entry).getSessionFileStore();
        // With room for exactly two entries, two writes fill the queue without rolling. The third
        // rolls those two into one file first, leaving entry bytes.
        store.writeEvent(event);
        store.writeEvent(event);
        assertTrue(store.fileManager.getAllFiles().isEmpty());
        store.writeEvent(event);
        List<File> rolled = store.fileManager.getAllFiles();
        assertEquals(1, rolled.size());
        assertEquals(entry, store.fileManager.queueFile.usedBytes());

        File sendDirectory = store.fileManager.sendDirectory;
        // Pointing sendDirectory at a file instead of a folder makes rollOver throw IOException.
        store.fileManager.sendDirectory = rolled.get(0);
        try {
            store.rollOver();
            fail();
        } catch (IOException copyFailed) {
        }
        store.fileManager.sendDirectory = sendDirectory;
        // After the failed roll the queue kept its entry, so one more write gives 2 × entry bytes
        // and no new file.
        store.writeEvent(event);
        assertEquals(2 * entry, store.fileManager.queueFile.usedBytes());
        assertEquals(1, store.fileManager.getAllFiles().size());
    }

    @Test
    public void samplingFilterMatchesOnlySampledLifecycleEventsWithoutCustomType() {
        AnalyticsEvent.EventBuilder start = new AnalyticsEvent.EventBuilder(AnalyticsEvent.EventType.START);
        // Only a START event without customType matches, and only with the larger argument.
        assertTrue(new SamplingEventFilter(Integer.MAX_VALUE).matches(start.build(null)));
        assertFalse(new SamplingEventFilter(1).matches(start.build(null)));
        start.customType = "Share";
        assertFalse(new SamplingEventFilter(Integer.MAX_VALUE).matches(start.build(null)));
        AnalyticsEvent custom = new AnalyticsEvent.EventBuilder(AnalyticsEvent.EventType.CUSTOM).build(null);
        assertFalse(new SamplingEventFilter(Integer.MAX_VALUE).matches(custom));
    }

    @Test
    public void jitteredBackoffStaysInItsRangeAndRefusesBadArguments() {
        ExponentialDelay exponential = new ExponentialDelay(1000, 2);
        // With jitter 0 the plain exponential delay remains: 1000 × 2² = 4000 for attempt 2.
        assertEquals(4000, new JitteredBackoffPolicy(exponential, 0).computeDelay(2));
        for (int i = 0; i < 50; i++) {
            long delay = new JitteredBackoffPolicy(exponential, 0.1).computeDelay(1);
            // Attempt 1 gives 2000, and jitter 0.1 keeps results from 1800 up to but not including
            // 2200.
            assertTrue(delay >= 1800 && delay < 2200);
        }
        // Jitter below 0 or above 1 is refused, and a null delay throws NullPointerException.
        for (double bad : new double[] {-0.1, 1.1}) {
            try {
                new JitteredBackoffPolicy(exponential, bad);
                fail();
            } catch (IllegalArgumentException expected) {
            }
        }
        try {
            new JitteredBackoffPolicy(null, 0.5);
            fail();
        } catch (NullPointerException expected) {
        }
    }

    @Test
    public void retryStateCountsAttemptsAndResets() {
        RetryState first = new RetryState(new ExponentialDelay(100, 2), new RetryLimit(3));
        // next returns new states and leaves the old one alone: two steps give attempt 2 while
        // first stays 0, and reset keeps the same delay function.
        RetryState third = first.next().next();
        assertEquals(2, third.attempt);
        assertEquals(0, first.attempt);
        assertEquals(0, third.reset().attempt);
        assertTrue(third.reset().delayFunction == first.delayFunction);
    }
}
