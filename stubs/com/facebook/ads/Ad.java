/*
 * Stand-in for the ad network SDK (com.facebook.ads), which is not rebuilt here: see README.md.
 */
package com.facebook.ads;

public interface Ad {
    void loadAd();
}
