package analytics.events;

import app.SettingsProvider;

public abstract class EventManagerBase<T extends EventManagerBase> {
    public final ThreadPoolConfig executor = new ThreadPoolConfig(20, 100,
        SettingsProvider.getConfiguration());
    
    /**
     * Must follow executor: field initializers run in textual order, so executor already exists
     * here.
     */
    public final EventStore eventStore = new EventStore(executor);
}
