/*
 * Shows the switcher screen with one button, handled by OpenSwitcherClickListener, and a native
 * banner ad slot whose load starts in onCreate. Pressing back calls the AdManager interstitial and
 * then finishes the activity.
 */
package volte.lte.jio.ltewitcher.myjio4g;

import android.os.Bundle;
import android.widget.LinearLayout;

import com.facebook.ads.NativeBannerAd;

import app.common.ui.ads.support.BannerAdListener4G;
import app.common.ui.ads.support.FullscreenActivity;
import app.common.ui.ads.support.AdManager;
import app.common.ui.ads.support.OpenSwitcherClickListener;

public class Activity_4G extends FullscreenActivity {

    public NativeBannerAd nativeBannerAd;
    public LinearLayout adLayout;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_4_g);

        adLayout = findViewById(R.id.adview);

        findViewById(R.id.btn_home_switcher).setOnClickListener(new OpenSwitcherClickListener(this));

        // If building or loading the ad throws, the exception is printed and dropped, so the
        // screen still opens without an ad.
        try {
            nativeBannerAd = new NativeBannerAd(this, AdManager.nativePlacementId);
            nativeBannerAd.setAdListener(new BannerAdListener4G(this));
            nativeBannerAd.loadAd();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onBackPressed() {
        // The interstitial call comes first, then finish replaces the default back handling.
        AdManager.showInterstitial();
        finish();
    }

}
