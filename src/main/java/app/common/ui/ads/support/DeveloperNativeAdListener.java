/*
 * Renders a loaded native ad into the developer screen's ad layout when loading succeeds, using
 * the screen's nativeAd field instead of the Ad argument. Every other callback is empty, so a
 * failed load leaves the layout as it was.
 */
package app.common.ui.ads.support;

import android.graphics.Color;
import android.view.View;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.NativeAdListener;
import com.facebook.ads.NativeAdView;
import com.facebook.ads.NativeAdViewAttributes;

import volte.lte.jio.ltewitcher.myjio4g.Activity_Developer;
import volte.lte.jio.ltewitcher.myjio4g.R;

public class DeveloperNativeAdListener implements NativeAdListener {

    public final Activity_Developer developer;

    public DeveloperNativeAdListener(Activity_Developer developer) {
        this.developer = developer;
    }

    @Override
    public void onMediaDownloaded(Ad ad) { }

    @Override
    public void onError(Ad ad, AdError adError) { }

    @Override
    public void onAdLoaded(Ad ad) {
        NativeAdViewAttributes viewAttributes = new NativeAdViewAttributes()
                .setBackgroundColor(Color.LTGRAY)
                .setTitleTextColor(Color.WHITE)
                .setButtonTextColor(Color.WHITE)
                .setButtonBorderColor(Color.WHITE)
                .setButtonColor(developer.getResources().getColor(R.color.button_green));
        // The view is rendered before the null check, so it is built even when there is no layout
        // to place it in.
        View adView = NativeAdView.render(developer, developer.nativeAd, NativeAdView.Type.HEIGHT_300, viewAttributes);
        // A null layout is skipped; removing old views first leaves only the newest ad.
        if (developer.adLayout != null) {
            developer.adLayout.setVisibility(View.VISIBLE);
            developer.adLayout.removeAllViews();
            developer.adLayout.addView(adView);
        }
    }

    @Override
    public void onAdClicked(Ad ad) { }

    @Override
    public void onLoggingImpression(Ad ad) { }
}
