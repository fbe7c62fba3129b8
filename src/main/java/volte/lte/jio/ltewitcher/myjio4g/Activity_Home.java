/*
 * Hosts the main menu. The four buttons share one click listener, this activity, which tells them
 * apart by reference and opens the switcher screen, a share chooser, a store search or the about
 * screen. Each tap first logs a named CustomEvent, but only once KitStarter reports started, which
 * Activity_Splash calls in its onCreate. A native banner ad loads in onCreate, with failures
 * printed, and back calls the AdManager interstitial before finishing.
 */
package volte.lte.jio.ltewitcher.myjio4g;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import analytics.events.CustomEvent;
import analytics.events.AnalyticsKit;

import com.facebook.ads.NativeBannerAd;

import app.core.KitStarter;

import app.common.ui.ads.support.FullscreenActivity;
import app.common.ui.ads.support.AdManager;
import app.common.ui.ads.support.HomeBannerAdListener;

public class Activity_Home extends FullscreenActivity implements View.OnClickListener {

    public Button switcherButton;
    public Button shareButton;
    public Button aboutButton;
    public Button moreButton;

    public LinearLayout adLayout;
    public NativeBannerAd nativeBannerAd;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity__home);

        switcherButton = findViewById(R.id.btn_home_switcher);
        shareButton = findViewById(R.id.btn_home_share);
        aboutButton = findViewById(R.id.btn_home_about);
        moreButton = findViewById(R.id.btn_home_more);
        adLayout = findViewById(R.id.adview);

        // All four buttons use the same listener, so onClick must compare the clicked view with
        // each field; a view that matches none does nothing.
        switcherButton.setOnClickListener(this);
        shareButton.setOnClickListener(this);
        aboutButton.setOnClickListener(this);
        moreButton.setOnClickListener(this);

        try {
            nativeBannerAd = new NativeBannerAd(this, AdManager.nativePlacementId);
            nativeBannerAd.setAdListener(new HomeBannerAdListener(this));
            nativeBannerAd.loadAd();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public void onBackPressed() {
        AdManager.showInterstitial();
        finish();
    }

    @Override
    public void onClick(View v) {
        // Identity comparison works because the fields hold the exact view objects found in
        // onCreate.
        if(v == switcherButton) {
            // Logging is skipped when the kit has not been started, and the tap still opens the
            // switcher screen either way.
            if(KitStarter.isStarted())
                AnalyticsKit.getInstance()
                    .logCustom(new CustomEvent("Switcher"));
            startActivity(new Intent(this, Activity_4G.class));
        } else if(v == shareButton) {
            if(KitStarter.isStarted())
                AnalyticsKit.getInstance()
                    .logCustom(new CustomEvent("Share"));
            try {
                // ACTION_SEND with type text/plain and EXTRA_TEXT offers the message to any app
                // that accepts shared plain text; createChooser shows a picker titled "Suggest to
                // Friends" on every tap.
                Intent sharingIntent = new Intent(Intent.ACTION_SEND);
                sharingIntent.setType("text/plain");
                // getPackageName fills in this app's own id, so the shared link points to this
                // app's store page.
                String shareBody = "Download app for Switching to the 4G network from Play Store: https://play.google.com/store/apps/details?id=" + getPackageName();
                sharingIntent.putExtra(Intent.EXTRA_TEXT, shareBody);
                startActivity(Intent.createChooser(sharingIntent, "Suggest to Friends"));
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (v == moreButton) {
            if(KitStarter.isStarted())
                AnalyticsKit.getInstance()
                .logCustom(new CustomEvent("More"));
            // With no app that handles market: URIs, startActivity throws
            // ActivityNotFoundException; it is caught and printed, so the screen stays open.
            try {
                // Opens the store app on a publisher search.
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://search?q=pub:Sample+Apps")));
            } catch (ActivityNotFoundException e) {
                e.printStackTrace();
            }
        } else if (v == aboutButton) {
            if (KitStarter.isStarted())
                AnalyticsKit.getInstance()
                    .logCustom(new CustomEvent("About"));
            startActivity(new Intent(this, Activity_Developer.class));
        }
    }

}
