package analytics.events;

import app.SettingsProvider;

public abstract class EventManagerBase<T extends EventManagerBase> {
    public final ThreadPoolConfig threadPoolConfig = new ThreadPoolConfig(20, 100,
        SettingsProvider.getConfiguration());
    
    /**
     * Must follow threadPoolConfig: field initializers run in textual order, so threadPoolConfig
     * already exists here.
     */
    public final EventStore eventStore = new EventStore(threadPoolConfig);
}
