/*
 * Stores the latest upload status where other threads see it, and warns on any code outside 2xx.
 */
package crash.network.http.response.handling.status;

import android.util.Log;

import app.SettingsProvider;

/**
 * Keeps the status of the last report upload.
 */
public final class ResponseRecorder {
    public static volatile int lastStatus;

    public static void record(int statusCode) {
        lastStatus = statusCode;
        // Integer division gives the class, so 204/100 is 2 and stays quiet, while 503/100 is 5
        // and warns.
        if (statusCode / 100 != 2 && SettingsProvider.getLogger().isLoggable("CrashlyticsCore", Log.WARN)) {
            Log.w("CrashlyticsCore", "Report upload answered " + statusCode);
        }
    }
}
