/*
 * Robolectric tests that drive the start-up screens (splash, disclaimer, home and developer) and
 * check where each one navigates, what it shows and which analytics events it queues. The @Before
 * hook calls resetApp because the kit list, the analytics instance, the interstitial and the
 * settings are static and would otherwise carry over between tests in one sandbox. Queued events
 * are read by draining the analytics executor and then parsing its active queue file of
 * length-prefixed JSON records. Navigation is read from the shadow's next started activity, and
 * main-looper time is advanced with idleFor to run delayed work.
 */
package volte.lte.jio.ltewitcher.myjio4g;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Build;
import android.os.Looper;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import analytics.events.AnalyticsKit;
import app.SettingsProvider;
import app.common.ui.ads.support.AdManager;
import app.config.options.SettingsRecord;
import app.ReportingKit;
import app.core.KitStarter;

@RunWith(RobolectricTestRunner.class)
public class StartUpTest {

    /** Static state lives on between tests in one sandbox: each test starts the app anew. */
    public static void resetApp() {
        resetAppKeepingSettings();
        SettingsProvider.configuration = null;
    }

    /** As a new run of the app, in which the settings were already made. */
    public static void resetAppKeepingSettings() {
        if (AnalyticsKit.instance != null) {
            // The old executor is shut down before its instance is dropped below, so tasks from an
            // earlier test cannot keep running once the reference is lost.
            AnalyticsKit.instance.eventSender.executor.shutdownNow();
        }
        // The splash test expects exactly 2 kits after its extra start, which only holds when the
        // list starts empty.
        KitStarter.kits.clear();
        AnalyticsKit.instance = null;
        AdManager.interstitialAd = null;
    }

    @Before
    public void reset() {
        resetApp();
    }

    /** Waits until the analytics executor has run what was queued, and what that queued. */
    public static void drain() throws Exception {
        // Each get() returns once the empty task has run. Three rounds also wait for tasks that
        // queue further tasks, up to two levels deep.
        for (int i = 0; i < 3; i++) {
            AnalyticsKit.getInstance().eventSender.executor.submit(() -> { }).get();
        }
    }

    /** The events in a queue file: entries of a 4-byte length and a JSON payload. */
    public static List<JSONObject> records(File queue) throws Exception {
        List<JSONObject> records = new ArrayList<>();
        try (DataInputStream in = new DataInputStream(new FileInputStream(queue))) {
            while (in.available() > 0) {
                // readInt takes 4 big-endian bytes, so a prefix of 00 00 00 0A is followed by a
                // 10-byte UTF-8 JSON payload.
                byte[] record = new byte[in.readInt()];
                in.readFully(record);
                records.add(new JSONObject(new String(record, "UTF-8")));
            }
        }
        return records;
    }

    public static List<JSONObject> queuedEvents() throws Exception {
        drain();
        // drain() runs first so that pending writes reach the file, and only the store's active
        // file is read.
        return records(AnalyticsKit.getInstance().eventSender.policy.getSessionFileStore().fileManager.activeFile);
    }

    static String nextStarted(Activity activity) {
        Intent intent = shadowOf(activity).getNextStartedActivity();
        // Explicit intents give their class name and implicit ones give their action. With no
        // started activity the intent is null and this throws NullPointerException, so the test
        // that expects none reads the shadow itself.
        return intent.getComponent() != null ? intent.getComponent().getClassName() : intent.getAction();
    }

    @Test
    public void splashStartsKitOnceFadesInRequestsInterstitialAndOpensDisclaimer() {
        // create() alone runs only onCreate, which must already have started the kit; start and
        // resume come later.
        ActivityController<Activity_Splash> controller = Robolectric.buildActivity(Activity_Splash.class).create();
        Activity_Splash splash = controller.get();
        assertTrue(KitStarter.isStarted());
        assertTrue(AnalyticsKit.getInstance() != null);
        SettingsRecord settings = SettingsProvider.getConfiguration();
        // A second start grows the kit list to 2, while getConfiguration still returns the same
        // settings object.
        KitStarter.start(splash, new ReportingKit());
        assertEquals(2, KitStarter.kits.size());
        assertSame(settings, SettingsProvider.getConfiguration());
        assertTrue(AdManager.interstitialAd.isAdLoaded());
        assertEquals(0f, splash.loadingText.getAlpha(), 0f);

        // 2500 ms with the activity only created must not end it. After start and resume, 3000 ms
        // more bring every view to full alpha and launch the disclaimer.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2500));
        assertFalse(splash.isFinishing());
        controller.start().resume().visible();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3000));
        assertEquals(1f, splash.iconImage.getAlpha(), 0f);
        assertEquals(1f, splash.appNameText.getAlpha(), 0f);
        assertEquals(1f, splash.loadingText.getAlpha(), 0f);
        assertEquals(Activity_Disclaimar.class.getName(), nextStarted(splash));
        assertTrue(splash.isFinishing());
    }

    @Test
    public void disclaimerRendersAdContinuesHomeAndNeedsTwoBacksWithinTwoSeconds() {
        Activity_Disclaimar disclaimer = Robolectric.setupActivity(Activity_Disclaimar.class);
        // 300 matches the dp height of NativeAdView.Type.HEIGHT_300 in the ad stub; home checks
        // 100, the banner height.
        ScreensTest.assertAdRendered(disclaimer.adLayout, 300);
        disclaimer.continueButton.performClick();
        assertEquals(Activity_Home.class.getName(), nextStarted(disclaimer));

        // The first back only warns. After 2000 ms idle the window has passed, so the next back
        // warns again (two toasts), and only the third back, right after, finishes.
        disclaimer.onBackPressed();
        assertEquals("Please click back again to exit", ShadowToast.getTextOfLatestToast());
        assertFalse(disclaimer.isFinishing());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2000));
        disclaimer.onBackPressed();
        assertFalse(disclaimer.isFinishing());
        assertEquals(2, ShadowToast.shownToastCount());
        disclaimer.onBackPressed();
        assertTrue(disclaimer.isFinishing());
    }

    @Test
    public void homeButtonsRecordTheirEventAndOpenTheirScreens() throws Exception {
        // Home is set up alone, so the kit is started here for its clicks to be recorded.
        KitStarter.start(RuntimeEnvironment.getApplication(), new ReportingKit());
        Activity_Home home = Robolectric.setupActivity(Activity_Home.class);
        ScreensTest.assertAdRendered(home.adLayout, 100);

        home.switcherButton.performClick();
        assertEquals(Activity_4G.class.getName(), nextStarted(home));
        home.shareButton.performClick();
        Intent chooser = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals("Suggest to Friends", chooser.getStringExtra(Intent.EXTRA_TITLE));
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains(home.getPackageName()));
        home.moreButton.performClick();
        assertEquals("market://search?q=pub:Sample+Apps", shadowOf(home).getNextStartedActivity().getDataString());
        home.aboutButton.performClick();
        assertEquals(Activity_Developer.class.getName(), nextStarted(home));

        PackageInfo info = home.getPackageManager().getPackageInfo(home.getPackageName(), 0);
        List<String> custom = new ArrayList<>();
        // Only CUSTOM events are kept, in queue order, which must match the click order. Each one
        // carries the app's package, device and version fields.
        for (JSONObject event : queuedEvents()) {
            if (event.getString("type").equals("CUSTOM")) {
                custom.add(event.getString("customType"));
                assertEquals(home.getPackageName(), event.getString("appBundleId"));
                assertEquals(Build.MANUFACTURER + "/" + Build.MODEL, event.getString("deviceModel"));
                assertEquals(String.valueOf(info.versionCode), event.getString("appVersionCode"));
                assertEquals(info.versionName, event.getString("appVersionName"));
            }
        }
        assertEquals(List.of("Switcher", "Share", "More", "About"), custom);
        // With activity checks on, starting the market intent, which no activity matches, throws
        // ActivityNotFoundException instead of being recorded. The click must not let that
        // exception escape, and nothing is started.
        shadowOf(home.getApplication()).checkActivities(true);
        home.moreButton.performClick();
        assertNull(shadowOf(home).getNextStartedActivity());

        // The stub loads at once and show() reports displayed then dismissed, so one back displays
        // the ad and finishes home.
        AdManager.preloadInterstitial(home);
        home.onBackPressed();
        assertEquals(1, ScreensTest.logged("Interstitial ad displayed."));
        assertTrue(home.isFinishing());
    }

    @Test
    public void everyScreenLifecycleStepIsRecorded() throws Exception {
        KitStarter.start(RuntimeEnvironment.getApplication(), new ReportingKit());
        // setup() runs create through resume and visible, then pause and stop follow; no event is
        // expected for create.
        Robolectric.buildActivity(Activity_Developer.class).setup().pause().stop();
        List<String> steps = new ArrayList<>();
        for (JSONObject event : queuedEvents()) {
            assertEquals(Activity_Developer.class.getName(), event.getJSONObject("details").getString("activity"));
            steps.add(event.getString("type"));
        }
        assertEquals(List.of("START", "RESUME", "PAUSE", "STOP"), steps);
    }
}
