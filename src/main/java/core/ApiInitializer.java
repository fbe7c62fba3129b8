/*
 * Holds one application context, set once and shared through a static field.
 */
package core;

import android.content.Context;

/**
 * Keeps the application context that the signature checks are first asked with.
 */
public final class ApiInitializer {
    public static Context appContext;

    public static synchronized void initialize(Context context) {
        // Later calls and null arguments leave the stored value alone, so the first non-null
        // context wins.
        if (appContext == null && context != null) {
            appContext = context.getApplicationContext();
        }
    }
}
