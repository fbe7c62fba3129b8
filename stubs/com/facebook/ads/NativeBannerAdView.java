/*
 * Stand-in for the ad network SDK (com.facebook.ads), which is not rebuilt here: see README.md.
 */
package com.facebook.ads;

import android.content.Context;
import android.view.View;

/**
 * render() gives a plain view of the type's height in the attributes' background colour.
 */
public class NativeBannerAdView {
    public enum Type {
        HEIGHT_100(100);

        public final int height;

        Type(int height) {
            this.height = height;
        }
    }

    /**
     * This ignores the ad; the real SDK fills the view with its content.
     */
    public static View render(Context context, NativeBannerAd ad, Type type, NativeAdViewAttributes attributes) {
        return NativeAdView.plainView(context, type.height, attributes);
    }
}
