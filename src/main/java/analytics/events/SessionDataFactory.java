/*
 * Assembles an AppSessionInfo snapshot from the shared SessionData, the device model and the app
 * version strings. Each call re-reads session attributes and, when device-id collection is enabled
 * and not disabled for the app context, the ad-tracking limit flag.
 */
package analytics.events;

import android.content.Context;
import app.core.util.IoUtils;
import app.core.util.SessionData;
import app.core.util.AdTrackingSettings;
import java.util.Map;
import java.util.UUID;

public class SessionDataFactory {
    public final Context context;
    public final String versionCode;
    public final String versionName;
    public final SessionData session;

    public SessionDataFactory(Context context, SessionData session, String versionName, String versionCode) {
        this.context = context;
        this.session = session;
        this.versionName = versionName;
        this.versionCode = versionCode;
    }

    public AppSessionInfo createSessionData() {
        Map<SessionData.SessionKey, String> attribution = session.getSessionAttributes();
        String packageName = session.packageName;
        String sessionId = session.getSessionId();
        // Stays null when identifiers may not be collected or no ad-tracking settings are
        // available.
        Boolean limitAdTrackingEnabled = null;
        // Settings are only read when identifier collection is allowed.
        if (session.collectDeviceIds && !session.idCollectionCheck.isDisabled(session.appContext)) {
            AdTrackingSettings settings = session.getAdTrackingSettings();
            if (settings != null) {
                limitAdTrackingEnabled = settings.limitAdTrackingEnabled;
            }
        }
        String betaDeviceToken = attribution.get(SessionData.SessionKey.BETA_DEVICE_TOKEN);
        String deviceModel = IoUtils.getDeviceModel(context);
        String osVersion = session.getOsVersion();
        String appIdentifier = session.getAppBundleId();
        // A new random id on every call, unlike sessionId, which comes from the session.
        String executionId = UUID.randomUUID().toString();
        // Argument order here puts versionCode before versionName, the reverse of this class's
        // constructor.
        return new AppSessionInfo(packageName, executionId, sessionId, limitAdTrackingEnabled,
                betaDeviceToken, appIdentifier, osVersion, deviceModel, versionCode, versionName);
    }
}
