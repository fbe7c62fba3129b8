/*
 * Public, unsynchronized static fields, so any code can replace the logger or the settings, and
 * readers get whatever was stored last.
 */
package app;

import app.config.options.SettingsRecord;
import app.core.Logger;

/**
 * Serves the logger and the settings that the reporting kit builds at start (null before).
 */
public class SettingsProvider {
    public static Logger logger = new Logger();
    public static SettingsRecord configuration;

    public static Logger getLogger() {
        return logger;
    }

    public static SettingsRecord getConfiguration() {
        return configuration;
    }
}
