/*
 * Holds one application context for the whole process, set by the first init with a non-null
 * context; later calls only log a warning.
 */
package app.signature;

import android.content.Context;
import android.util.Log;

public final class GoogleCertificates {
    public static Context appContext;

    public static synchronized void init(Context context) {
        if (appContext == null) {
            if (context != null) {
                appContext = context.getApplicationContext();
            }
        } else {
            Log.w("GoogleCertificates", "GoogleCertificates has been initialized already");
        }
    }
}
