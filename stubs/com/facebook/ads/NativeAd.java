/*
 * Stand-in for the ad network SDK (com.facebook.ads), which is not rebuilt here: see README.md.
 */
package com.facebook.ads;

import android.content.Context;

/**
 * A load serves a blank ad at once.
 */
public class NativeAd implements Ad {
    public final Context context;
    public final String placementId;
    public NativeAdListener listener;

    public NativeAd(Context context, String placementId) {
        this.context = context;
        this.placementId = placementId;
    }

    public void setAdListener(NativeAdListener listener) {
        this.listener = listener;
    }

    @Override
    public void loadAd() {
        // This stub never calls onError or onMediaDownloaded, both of which the real SDK's network
        // load can call.
        if (listener != null) {
            listener.onAdLoaded(this);
        }
    }
}
