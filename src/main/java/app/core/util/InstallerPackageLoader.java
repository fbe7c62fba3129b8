/*
 * Asks the package manager which package installed this app. A null answer becomes the empty
 * string, so callers never see null.
 */
package app.core.util;

import android.content.Context;

import app.util.lazy.ValueProvider;

/**
 * Loads the name of the package that installed the app; "" where there is none, so that the
 * absence is cached too.
 */
public class InstallerPackageLoader implements ValueProvider<String> {
    public final InstallerPackageDetector detector;

    public InstallerPackageLoader(InstallerPackageDetector detector) {
        this.detector = detector;
    }

    public String load(Context context) {
        // Looks up this app's own package name through the given context.
        String name = context.getPackageManager().getInstallerPackageName(context.getPackageName());
        return name == null ? "" : name;
    }
}
