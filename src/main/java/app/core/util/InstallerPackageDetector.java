/*
 * Looks up the installer package name through a cached loader. An empty result and any exception
 * both come back as null, and an exception is logged at error level when that level is enabled.
 */
package app.core.util;

import android.content.Context;
import android.util.Log;
import app.SettingsProvider;
import app.util.lazy.CachedValue;
import app.util.lazy.ValueProvider;

public class InstallerPackageDetector {
	public final ValueProvider<String> packageNameLoader = new InstallerPackageLoader(this);
	public final CachedValue<String> cache = new CachedValue<String>();

	public String getInstallerPackageName(Context context) {
		try {
			String packageName = cache.getValue(context, packageNameLoader);
			// The cache stores an empty string rather than null, so it is turned into null here.
			return "".equals(packageName) ? null : packageName;
		} catch (Exception e) {
			if (SettingsProvider.getLogger().isLoggable("Fabric", Log.ERROR)) {
				Log.e("Fabric", "Failed to determine installer package name", e);
			}
			return null;
		}
	}
}
