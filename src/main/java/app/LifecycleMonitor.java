/*
 * Registers activity lifecycle callbacks on the application, so they hear about every activity in
 * the app.
 */
package app;

import android.app.Application;
import android.content.Context;

/**
 * Registers activity lifecycle callbacks with the application.
 */
public class LifecycleMonitor {
    public abstract static class Callbacks implements Application.ActivityLifecycleCallbacks {
    }

    public final Application application;

    public LifecycleMonitor(Context context) {
        // Throws ClassCastException unless the application context is an Application.
        this.application = (Application) context.getApplicationContext();
    }

    public void registerCallbacks(Callbacks callbacks) {
        application.registerActivityLifecycleCallbacks(callbacks);
    }
}
