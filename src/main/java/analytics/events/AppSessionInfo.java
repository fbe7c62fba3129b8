/*
 * Holds per-session app and device identifiers and renders them as one comma-separated key=value
 * string. The string is built on the first toString call and reused afterwards.
 */
package analytics.events;

import crash.common.util.text.StringUtil;

public final class AppSessionInfo {
    public final String appBundleId;
    public final String executionId;
    public final String installationId;
    /**
     * A boxed Boolean, so "unknown" (null) stays distinct from false.
     */
    public final Boolean limitAdTrackingEnabled;
    public final String betaDeviceToken;
    public final String buildId;
    public final String osVersion;
    public final String deviceModel;
    public final String appVersionCode;
    public final String appVersionName;
    /**
     * Null until the first toString call; all other fields are final, so the cached text never
     * goes stale.
     */
    public String cachedToString;

    public AppSessionInfo(String appBundleId, String executionId, String installationId, Boolean limitAdTrackingEnabled, String betaDeviceToken, String buildId, String osVersion, String deviceModel, String appVersionCode, String appVersionName) {
        this.appBundleId = appBundleId;
        this.executionId = executionId;
        this.installationId = installationId;
        this.limitAdTrackingEnabled = limitAdTrackingEnabled;
        this.betaDeviceToken = betaDeviceToken;
        this.buildId = buildId;
        this.osVersion = osVersion;
        this.deviceModel = deviceModel;
        this.appVersionCode = appVersionCode;
        this.appVersionName = appVersionName;
    }

    @Override
    public String toString() {
        if (this.cachedToString == null) {
            // For example, with appBundleId "a" and executionId "b", the text begins
            // "appBundleId=a, executionId=b, " and continues in the field order shown.
            this.cachedToString = StringUtil.createBuilder("appBundleId=").append(this.appBundleId).append(", executionId=").append(this.executionId).append(", installationId=").append(this.installationId).append(", limitAdTrackingEnabled=").append(this.limitAdTrackingEnabled).append(", betaDeviceToken=").append(this.betaDeviceToken).append(", buildId=").append(this.buildId).append(", osVersion=").append(this.osVersion).append(", deviceModel=").append(this.deviceModel).append(", appVersionCode=").append(this.appVersionCode).append(", appVersionName=").append(this.appVersionName).toString();
        }
        return this.cachedToString;
    }
}
