/*
 * Session facts for analytics, read through the application context: a random session id fixed at
 * construction, the package name, whether device ids may be collected, a live attribute map, and
 * fresh reads of the OS version and the ad-tracking setting.
 */
package app.core.util;

import android.content.Context;
import android.os.Build;
import android.provider.Settings;

import java.util.EnumMap;
import java.util.Map;
import java.util.UUID;

/**
 * What the analytics session knows of the app and the device. The session id is new for each run.
 */
public class SessionData implements SessionIdProvider {
    public enum SessionKey {
        BETA_DEVICE_TOKEN
    }

    /**
     * Device ids are not collected where the device gives none.
     */
    public static class IdCollectionCheck {
        public boolean isDisabled(Context context) {
            // Checks only whether ANDROID_ID is null; the collectDeviceIds flag is not consulted
            // here.
            return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID) == null;
        }
    }

    public final Context appContext;
    public final String packageName;
    public final boolean collectDeviceIds;
    public final IdCollectionCheck idCollectionCheck = new IdCollectionCheck();
    /**
     * getSessionAttributes returns this map directly, so callers change this same map.
     */
    public final Map<SessionKey, String> sessionAttributes = new EnumMap<>(SessionKey.class);
    public final String sessionId = UUID.randomUUID().toString();

    public SessionData(Context context, boolean collectDeviceIds) {
        // Keeps the application context rather than the one passed in, so an activity context is
        // never held.
        this.appContext = context.getApplicationContext();
        this.packageName = appContext.getPackageName();
        this.collectDeviceIds = collectDeviceIds;
    }

    public Map<SessionKey, String> getSessionAttributes() {
        return sessionAttributes;
    }

    @Override
    public String getSessionId() {
        return sessionId;
    }

    public AdTrackingSettings getAdTrackingSettings() {
        // Read fresh on each call. A missing setting counts as 0, which reports ad tracking as not
        // limited.
        return new AdTrackingSettings(Settings.Secure.getInt(appContext.getContentResolver(), "limit_ad_tracking", 0) != 0);
    }

    public String getOsVersion() {
        return Build.VERSION.RELEASE;
    }

    public String getAppBundleId() {
        return appContext.getPackageName();
    }
}
