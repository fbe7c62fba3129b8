/*
 * Holds a core thread count, a maximum thread count and a settings record, kept exactly as given
 * with no checks.
 */
package analytics.events;

import app.config.options.SettingsRecord;

public class ThreadPoolConfig {
    public final int corePoolSize;
    public final int maximumPoolSize;
    public final SettingsRecord settings;

    public ThreadPoolConfig(int corePoolSize, int maximumPoolSize, SettingsRecord settings) {
        this.corePoolSize = corePoolSize;
        this.maximumPoolSize = maximumPoolSize;
        this.settings = settings;
    }
}
