/*
 * Holds the state shared with ActivityLifecycleListener: the executor for delayed tasks, an enable
 * flag, the pending-task slot, and the inBackground flag.
 */
package analytics.events;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.atomic.AtomicReference;

public class BackgroundDetector {
    public final List<BackgroundListener> listeners = new ArrayList<>();
    public final ScheduledExecutorService executor;
    public volatile boolean enabled = true;
    public final AtomicReference<ScheduledFuture<?>> scheduledTask = new AtomicReference<>();
    /**
     * Starts true, so no task is scheduled until a resume has cleared it.
     */
    public boolean inBackground = true;

    public interface BackgroundListener {
        void onBackground();
    }

    public BackgroundDetector(ScheduledExecutorService scheduledExecutorService) {
        this.executor = scheduledExecutorService;
    }
}
