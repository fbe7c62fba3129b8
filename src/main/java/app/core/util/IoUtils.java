/*
 * Small static helpers: logging under one fixed tag when the logger allows it, stream copying,
 * quiet closing, and reading the device model and the app icon.
 */
package app.core.util;

import android.content.Context;
import android.os.Build;
import android.util.Log;

import java.io.Closeable;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import app.SettingsProvider;

public final class IoUtils {
    public static final String TAG = "Fabric";

    public static void log(Context context, int level, String message) {
        if (SettingsProvider.getLogger().isLoggable(TAG, level)) {
            // Log.println writes at the level it is given, so one helper serves every level.
            Log.println(level, TAG, message);
        }
    }

    public static void logInfo(Context context, String message) {
        log(context, Log.INFO, message);
    }

    public static void logWarning(Context context, String message) {
        log(context, Log.WARN, message);
    }

    public static void copyStream(InputStream in, OutputStream out, byte[] buffer) throws IOException {
        // Copies chunks of at most the buffer's length until the end of the stream. The buffer
        // needs room for at least one byte, and neither stream is closed.
        for (int n; (n = in.read(buffer)) != -1; ) {
            out.write(buffer, 0, n);
        }
    }

    /**
     * Closes a stream that may be null; a failure is logged with the message, not thrown.
     */
    public static void closeQuietly(Closeable closeable, String message) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (IOException e) {
                if (SettingsProvider.getLogger().isLoggable(TAG, Log.ERROR)) {
                    Log.e(TAG, message, e);
                }
            }
        }
    }

    public static String getDeviceModel(Context context) {
        // Manufacturer and model joined by a slash, for example a maker's name, a slash, then the
        // model name.
        return Build.MANUFACTURER + "/" + Build.MODEL;
    }

    public static int getIconResourceId(Context context) {
        // The application's icon resource id, which is 0 when the app declares no icon.
        return context.getApplicationInfo().icon;
    }
}
