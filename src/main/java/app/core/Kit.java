/*
 * Base class for start-up kits. The starter stores the context in the public field and then calls
 * start, and the package helpers read the app's own package through that context, so it must be
 * set first.
 */
package app.core;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

/**
 * Base of the app's start-up kits. KitStarter sets the context that the kit is started with,
 * then calls start() once.
 */
public abstract class Kit {
    public Context context;

    public abstract void start();

    /**
     * The app's package info, or null where the package can't be read.
     */
    public PackageInfo getPackageInfo() {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }

    /**
     * The app's version name, or null where the package can't be read.
     */
    public String getVersion() {
        PackageInfo info = getPackageInfo();
        return info != null ? info.versionName : null;
    }
}
