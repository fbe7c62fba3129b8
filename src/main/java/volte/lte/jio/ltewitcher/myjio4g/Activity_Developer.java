/*
 * Shows the about screen. It has the app name with a fixed version suffix, a privacy-policy text
 * whose links respond to taps, and a native ad slot whose load starts in onCreate. Pressing back
 * calls the AdManager interstitial and then finishes the activity.
 */
package volte.lte.jio.ltewitcher.myjio4g;

import android.os.Bundle;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.ads.NativeAd;

import app.common.ui.ads.support.DeveloperNativeAdListener;
import app.common.ui.ads.support.FullscreenActivity;
import app.common.ui.ads.support.AdManager;

public class Activity_Developer extends FullscreenActivity {

    public TextView appInfoText;
    public TextView privacyPolicyText;
    public LinearLayout adLayout;
    public NativeAd nativeAd;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_developer);

        adLayout = findViewById(R.id.adview);
        appInfoText = findViewById(R.id.dev_tv_appinfo);
        privacyPolicyText = findViewById(R.id.txtPrivacyPolicy);
        // LinkMovementMethod makes link spans in this text respond to taps; without it the links
        // would show but not open.
        privacyPolicyText.setMovementMethod(LinkMovementMethod.getInstance());
        // Html.fromHtml parses the joined string, so any markup in the app_name resource is
        // rendered rather than shown as text.
        appInfoText.setText(Html.fromHtml(getResources().getString(R.string.app_name) + " (v" + "1.1" + ")"));

        // This screen builds a full NativeAd from the banner placement id and hands this activity
        // to DeveloperNativeAdListener for the load callbacks.
        nativeAd = new NativeAd(this, AdManager.bannerPlacementId);
        nativeAd.setAdListener(new DeveloperNativeAdListener(this));
        nativeAd.loadAd();

    }

    @Override
    public void onBackPressed() {
        AdManager.showInterstitial();
        finish();
    }

}
