/*
 * Renders a loaded native banner ad into the 4G screen's ad layout once loading succeeds. It reads
 * the screen's own nativeBannerAd field rather than the Ad argument, so that field must hold the
 * ad being loaded. Errors, clicks, impressions and media downloads are ignored.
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

import volte.lte.jio.ltewitcher.myjio4g.Activity_4G;
import volte.lte.jio.ltewitcher.myjio4g.R;

public class BannerAdListener4G implements NativeAdListener {

    public final Activity_4G activity;

    public BannerAdListener4G(Activity_4G activity) {
        this.activity = activity;
    }

    @Override
    public void onMediaDownloaded(Ad ad) { }

    @Override
    public void onError(Ad ad, AdError adError) { }

    @SuppressLint("SyntheticAccessor")
    @Override
    public void onAdLoaded(Ad ad) {
        NativeAdViewAttributes viewAttributes = new NativeAdViewAttributes()
                .setBackgroundColor(Color.LTGRAY)
                .setTitleTextColor(Color.WHITE)
                .setButtonTextColor(Color.WHITE)
                .setButtonBorderColor(Color.WHITE)
                .setButtonColor(activity.getResources().getColor(R.color.button_green));
        // Renders at the fixed 100-height banner type with the styling built above.
        View adView = NativeBannerAdView.render(activity, activity.nativeBannerAd, NativeBannerAdView.Type.HEIGHT_100, viewAttributes);
        activity.adLayout.setVisibility(View.VISIBLE);
        // Clearing the layout before adding keeps only one ad view in it when the listener fires
        // again; the layout is used without a null check.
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
