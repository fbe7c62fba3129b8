/*
 * Places a native banner ad on the home screen once it has loaded, rendering the screen's
 * nativeBannerAd field rather than the Ad argument at the 100-height banner type. The screen must
 * therefore create that ad and its layout before starting the load; the error, click, impression
 * and media callbacks do nothing.
 */
package app.common.ui.ads.support;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.view.View;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.NativeAdListener;
import com.facebook.ads.NativeAdViewAttributes;
import com.facebook.ads.NativeBannerAdView;

import volte.lte.jio.ltewitcher.myjio4g.Activity_Home;
import volte.lte.jio.ltewitcher.myjio4g.R;

public class HomeBannerAdListener implements NativeAdListener {

    public final Activity_Home activity;

    public HomeBannerAdListener(Activity_Home activity) {
        this.activity = activity;
    }

    @Override
    public void onMediaDownloaded(Ad ad) { }

    @Override
    public void onError(Ad ad, AdError adError) { }

    @SuppressLint("SyntheticAccessor")
    @Override
    public void onAdLoaded(Ad ad) {
        // The button color is read from the app resources on each load, while the other colors are
        // fixed platform constants.
        NativeAdViewAttributes viewAttributes = new NativeAdViewAttributes()
                .setBackgroundColor(Color.LTGRAY)
                .setTitleTextColor(Color.WHITE)
                .setButtonTextColor(Color.WHITE)
                .setButtonBorderColor(Color.WHITE)
                .setButtonColor(activity.getResources().getColor(R.color.button_green));
        // Rendering happens inside the callback, so a fresh view is built for every successful
        // load.
        View adView = NativeBannerAdView.render(activity, activity.nativeBannerAd, NativeBannerAdView.Type.HEIGHT_100, viewAttributes);
        // The layout is used without a null check, so it must be set before
        // loading completes. Earlier views are removed first.
        activity.adLayout.setVisibility(View.VISIBLE);
        activity.adLayout.removeAllViews();
        activity.adLayout.addView(adView);
    }

    @Override
    public void onAdClicked(Ad ad) {

    }

    @Override
    public void onLoggingImpression(Ad ad) {

    }
}
