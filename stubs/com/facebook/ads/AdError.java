/*
 * Stand-in for the ad network SDK (com.facebook.ads), which is not rebuilt here: see README.md.
 */
package com.facebook.ads;

public class AdError {
    public final String errorMessage;

    public AdError(String errorMessage) {
        this.errorMessage = errorMessage;
    }

    public String getErrorMessage() {
        return errorMessage;
    }
}
