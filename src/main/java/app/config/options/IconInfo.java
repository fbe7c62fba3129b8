/*
 * Builds a fixed record of an app icon's hash, resource ID and pixel size. The size comes from the
 * resource's bounds alone, and any failure is logged and yields null.
 */
package app.config.options;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.graphics.BitmapFactory.Options;
import android.util.Log;
import app.SettingsProvider;
import app.core.util.IoUtils;

public class IconInfo {
    /**
     * Arguments come as width then height, while the fields below are declared height first.
     */
    public IconInfo(String iconHash, int iconResourceId, int iconWidth, int iconHeight) {
        this.iconHash = iconHash;
        this.iconResourceId = iconResourceId;
        this.iconWidth = iconWidth;
        this.iconHeight = iconHeight;
    }

    /**
     * Returns null when iconHash is null or when any step throws, so callers must check the
     * result.
     */
    public static IconInfo loadIcon(Context context, String iconHash) {
        if (iconHash != null) {
            try {
                int iconResourceId = IoUtils.getIconResourceId(context);

                // Each log call first asks the settings logger whether the "Fabric" tag is enabled
                // at that level.
                if (SettingsProvider.getLogger().isLoggable("Fabric", Log.DEBUG)) {
                    Log.d("Fabric", "App icon resource ID is " + iconResourceId);
                }

                // Only read the icon's dimensions, without decoding its pixels
                Options bitmapOptions = new Options();
                bitmapOptions.inJustDecodeBounds = true;

                // With inJustDecodeBounds set, this call fills outWidth and outHeight from the
                // resource and builds no bitmap.
                BitmapFactory.decodeResource(context.getResources(), iconResourceId, bitmapOptions);

                return new IconInfo(iconHash, iconResourceId, bitmapOptions.outWidth, bitmapOptions.outHeight);
            } catch (Exception e) {
                if (SettingsProvider.getLogger().isLoggable("Fabric", Log.ERROR)) {
                    Log.e("Fabric", "Failed to load icon", e);
                }
            }
        }

        return null;
    }

    public final String iconHash;
    public final int iconHeight;
    public final int iconResourceId;
    public final int iconWidth;
}
