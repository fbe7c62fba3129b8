/*
 * Logs each event of the shared interstitial held by AdManager and starts a new load after the ad
 * is dismissed, so a later show call can find a loaded ad. Load failures only log the error
 * message; nothing retries them here.
 */
package app.common.ui.ads.support;

import android.util.Log;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAdListener;

import crash.common.util.text.StringUtil;

public final class InterstitialAdLogger implements InterstitialAdListener {

    @Override
    public void onInterstitialDisplayed(Ad ad) {
        Log.e("CommonClass", "Interstitial ad displayed.");
    }

    @Override
    public void onInterstitialDismissed(Ad ad) {
        Log.e("CommonClass", "Interstitial ad dismissed.");
        // The null check covers a dismiss with no shared ad; the loaded check avoids reloading an
        // ad that still reports itself as loaded.
        if(AdManager.interstitialAd !=null && !AdManager.interstitialAd.isAdLoaded()){
            AdManager.interstitialAd.loadAd();
        }
    }

    @Override
    public void onError(Ad ad, AdError adError) {
        // Interstitial ad failed to load
        Log.e("CommonClass", StringUtil.createBuilder("Interstitial ad failed to load: ")
                .append(adError.getErrorMessage()).toString());
    }

    @Override
    public void onAdLoaded(Ad ad) {
        // Interstitial ad is loaded and ready to be displayed
        Log.d("CommonClass", "Interstitial ad is loaded and ready to be displayed!");
    }

    @Override
    public void onAdClicked(Ad ad) {
        Log.d("CommonClass", "Interstitial ad clicked!");
    }

    @Override
    public void onLoggingImpression(Ad ad) {
        // Interstitial ad impression logged
        Log.d("CommonClass", "Interstitial ad impression logged!");
    }
}
