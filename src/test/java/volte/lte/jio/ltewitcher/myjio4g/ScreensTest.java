/*
 * Tests the app's screens and the static AdManager. The interstitial ad lives in a static field,
 * so clearAds resets it and the shadow log before every test. The outcome of ad calls is read by
 * counting exact messages logged under the "CommonClass" tag, which logged does for any message.
 */
package volte.lte.jio.ltewitcher.myjio4g;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.URLSpan;
import android.widget.LinearLayout;
import android.widget.TextView;


import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import app.common.ui.ads.support.AdManager;

@RunWith(RobolectricTestRunner.class)
public class ScreensTest {

    @Before
    public void clearAds() {
        AdManager.interstitialAd = null;
        ShadowLog.clear();
    }

    static int logged(String message) {
        int n = 0;
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("CommonClass")) {
            if (item.msg.equals(message)) n++;
        }
        return n;
    }

    /**
     * Expects exactly one visible child whose height in pixels is the dp height times density,
     * rounded, with a light gray background. For example, 100 dp at density 1.5 gives 150.
     */
    static void assertAdRendered(LinearLayout adLayout, int heightDp) {
        assertEquals(1, adLayout.getChildCount());
        assertEquals(android.view.View.VISIBLE, adLayout.getVisibility());
        float density = adLayout.getResources().getDisplayMetrics().density;
        assertEquals(Math.round(heightDp * density), adLayout.getChildAt(0).getLayoutParams().height);
        assertEquals(android.graphics.Color.LTGRAY, ((ColorDrawable) adLayout.getChildAt(0).getBackground()).getColor());
    }

    @Test
    public void fourGScreenOpensSwitcherRendersBannerAndShowsInterstitialOnBack() {
        Activity_4G activity = Robolectric.setupActivity(Activity_4G.class);
        assertAdRendered(activity.adLayout, 100);

        activity.findViewById(R.id.btn_home_switcher).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(Activity_Switcher.class.getName(), next.getComponent().getClassName());

        // Back is expected to show the preloaded interstitial once and finish the screen.
        AdManager.preloadInterstitial(activity);
        activity.onBackPressed();
        assertEquals(1, logged("Interstitial ad displayed."));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void switcherOpensPhoneInformationScreenAndFinishes() {
        // checkActivities makes Robolectric refuse to start activities it does not know, so
        // RADIO_INFO has to be registered for the switcher to open it and then finish.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .addActivityIfNotPresent(Activity_Switcher.RADIO_INFO);
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        Activity_Switcher switcher = Robolectric.setupActivity(Activity_Switcher.class);
        assertEquals(Activity_Switcher.RADIO_INFO, shadowOf(switcher).getNextStartedActivity().getComponent());
        assertTrue(switcher.isFinishing());
    }

    @Test
    public void switcherWithoutPhoneInformationScreenShowsDialogWhoseButtonCloses() {
        // RADIO_INFO is not registered, so nothing starts. The switcher shows a dialog instead and
        // finishes only when its positive button is pressed.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        Activity_Switcher switcher = Robolectric.setupActivity(Activity_Switcher.class);
        assertNull(shadowOf(switcher).getNextStartedActivity());
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertTrue(!switcher.isFinishing());
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertTrue(switcher.isFinishing());
    }

    @Test
    public void aboutShowsVersionAndTappablePrivacyLinkRendersAdAndClosesOnBack() {
        Activity_Developer about = Robolectric.setupActivity(Activity_Developer.class);
        assertEquals(about.getString(R.string.app_name) + " (v1.1)", about.appInfoText.getText().toString());
        TextView policy = about.privacyPolicyText;
        assertTrue(policy.getMovementMethod() instanceof LinkMovementMethod);
        // The policy text must hold exactly one URL span, which LinkMovementMethod makes tappable.
        URLSpan[] links = ((Spanned) policy.getText()).getSpans(0, policy.length(), URLSpan.class);
        assertEquals(1, links.length);
        assertAdRendered(about.adLayout, 300);
        about.onBackPressed();
        assertTrue(about.isFinishing());
    }

    @Test
    public void interstitialIsRequestedOnceShownOnlyWhenLoadedAndReloadedAfterDismissalOrExpiry() {
        // Before any preload there is no ad, so showing logs nothing.
        AdManager.showInterstitial();
        assertEquals(0, logged("Interstitial ad displayed."));

        ActivityController<Activity_4G> controller = Robolectric.buildActivity(Activity_4G.class).setup();
        AdManager.preloadInterstitial(controller.get());
        com.facebook.ads.InterstitialAd first = AdManager.interstitialAd;
        // A second preload while an ad is loaded keeps the same object and logs no second load.
        AdManager.preloadInterstitial(controller.get());
        assertSame(first, AdManager.interstitialAd);
        assertEquals(1, logged("Interstitial ad is loaded and ready to be displayed!"));

        // Showing logs a display and a dismissal, and the dismissal triggers a reload, which
        // brings the load count to two.
        AdManager.showInterstitial();
        assertEquals(1, logged("Interstitial ad displayed."));
        assertEquals(1, logged("Interstitial ad dismissed."));
        assertEquals(2, logged("Interstitial ad is loaded and ready to be displayed!"));
        assertTrue(AdManager.interstitialAd.isAdLoaded());

        // Marks the ad as invalidated, so preload loads it again (third load message). Showing an
        // invalidated ad displays nothing, but the following show does, so the test expects a
        // fresh ad to be ready by the next call.
        AdManager.interstitialAd.invalidated = true;
        AdManager.preloadInterstitial(controller.get());
        assertEquals(3, logged("Interstitial ad is loaded and ready to be displayed!"));
        AdManager.interstitialAd.invalidated = true;
        AdManager.showInterstitial();
        assertEquals(1, logged("Interstitial ad displayed."));
        AdManager.showInterstitial();
        assertEquals(2, logged("Interstitial ad displayed."));
    }
}
