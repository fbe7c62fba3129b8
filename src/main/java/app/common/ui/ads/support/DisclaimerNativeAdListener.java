/*
 * Shows a loaded native ad on the disclaimer screen by rendering that screen's nativeAd field, not
 * the Ad passed in, at the 300-height type into its ad layout. Load errors, clicks, impressions
 * and media downloads fall through to empty callbacks, so a failed load changes nothing on screen.
 */
package app.common.ui.ads.support;

import android.graphics.Color;
import android.view.View;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.NativeAdListener;
import com.facebook.ads.NativeAdView;
import com.facebook.ads.NativeAdViewAttributes;

import volte.lte.jio.ltewitcher.myjio4g.Activity_Disclaimar;
import volte.lte.jio.ltewitcher.myjio4g.R;

public class DisclaimerNativeAdListener implements NativeAdListener {

    public final Activity_Disclaimar activity;

    public DisclaimerNativeAdListener(Activity_Disclaimar activity) {
        this.activity = activity;
    }

    @Override
    public void onMediaDownloaded(Ad ad) { }

    @Override
    public void onError(Ad ad, AdError adError) { }

    @Override
    public void onAdLoaded(Ad ad) {
        // Light gray background, white title, button text and border, and the app's button_green
        // color resource for the button fill.
        NativeAdViewAttributes viewAttributes = new NativeAdViewAttributes()
                .setBackgroundColor(Color.LTGRAY)
                .setTitleTextColor(Color.WHITE)
                .setButtonTextColor(Color.WHITE)
                .setButtonBorderColor(Color.WHITE)
                .setButtonColor(activity.getResources().getColor(R.color.button_green));
        View adView = NativeAdView.render(activity, activity.nativeAd, NativeAdView.Type.HEIGHT_300, viewAttributes);
        // With a null layout the rendered view is not attached. Clearing first keeps only the
        // latest ad.
        if (activity.adLayout != null) {
            activity.adLayout.setVisibility(View.VISIBLE);
            activity.adLayout.removeAllViews();
            activity.adLayout.addView(adView);
        }
    }

    @Override
    public void onAdClicked(Ad ad) { }

    @Override
    public void onLoggingImpression(Ad ad) { }
}
