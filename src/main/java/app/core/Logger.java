/*
 * Defers to android.util.Log.isLoggable, so the tag's system log level decides.
 */
package app.core;

import android.util.Log;

/**
 * Tells whether a message at a level should be logged under a tag.
 */
public class Logger {
    public boolean isLoggable(String tag, int level) {
        return Log.isLoggable(tag, level);
    }
}
