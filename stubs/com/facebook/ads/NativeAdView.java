/*
 * Stand-in for the ad network SDK (com.facebook.ads), which is not rebuilt here: see README.md.
 */
package com.facebook.ads;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

/**
 * render() gives a plain view of the type's height in the attributes' background colour.
 */
public class NativeAdView {
    public enum Type {
        HEIGHT_300(300);

        public final int height;

        Type(int height) {
            this.height = height;
        }
    }

    /**
     * This ignores the ad and every attribute but the background colour; the real SDK draws the
     * ad's content.
     */
    public static View render(Context context, NativeAd ad, Type type, NativeAdViewAttributes attributes) {
        return plainView(context, type.height, attributes);
    }

    static View plainView(Context context, int heightDp, NativeAdViewAttributes attributes) {
        View view = new View(context);
        view.setBackgroundColor(attributes.backgroundColor);
        float density = context.getResources().getDisplayMetrics().density;
        view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, Math.round(heightDp * density)));
        return view;
    }
}
