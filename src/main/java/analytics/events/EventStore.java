/*
 * Only keeps the thread pool configuration it is given.
 */
package analytics.events;

public class EventStore {
    public final ThreadPoolConfig config;

    public EventStore(ThreadPoolConfig config) {
        this.config = config;
    }
}
