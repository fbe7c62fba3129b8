/*
 * Immutable holder; the boxed flag may be null, though SessionData always fills it from a secure
 * setting.
 */
package app.core.util;

/**
 * The device's ad-tracking setting: limitAdTrackingEnabled is true where the user limits ad
 * tracking.
 */
public class AdTrackingSettings {
    public final Boolean limitAdTrackingEnabled;

    public AdTrackingSettings(Boolean limitAdTrackingEnabled) {
        this.limitAdTrackingEnabled = limitAdTrackingEnabled;
    }
}
