package app.common.ui.ads.support;

import android.content.Context;
import android.util.Log;

import com.facebook.ads.InterstitialAd;

public class AdManager {
    public static String nativePlacementId = "YOUR_NATIVE_PLACEMENT_ID";
    public static String interstitialPlacementId = "YOUR_INTERSTITIAL_PLACEMENT_ID";
    public static String bannerPlacementId = "YOUR_BANNER_PLACEMENT_ID";
    public static InterstitialAd interstitialAd;

    /**
     * Creates the shared interstitial once, then starts a load unless a valid ad is already
     * loaded. Later calls reuse the same instance and its first context.
     */
    public static void preloadInterstitial(Context context) {
        Log.e("CommonClass", "Interstitial ad call");
        if (interstitialAd == null) {
            interstitialAd = new InterstitialAd(context, interstitialPlacementId);
            interstitialAd.setAdListener(new InterstitialAdLogger());
        }
        if(interstitialAd !=null && (!interstitialAd.isAdLoaded() || interstitialAd.isAdInvalidated())){
            interstitialAd.loadAd();
        }

    }

    public static void showInterstitial() {
        // Shows only an ad that is loaded and still valid. Otherwise nothing is displayed; an
        // expired ad is loaded anew for a later call.
        if(interstitialAd !=null && interstitialAd.isAdLoaded()) {
            if (interstitialAd.isAdInvalidated()) {
                System.out.println("ama ghari gayu1");
                interstitialAd.loadAd();
            } else {
                interstitialAd.show();
            }
        }
    }
}
