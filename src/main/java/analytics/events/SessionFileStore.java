/*
 * The analytics queue: a roll-over file store of events, capped at the maxFileSize it is given,
 * which tells the event sender whenever a file rolls over.
 */
package analytics.events;

import android.content.Context;

import java.io.IOException;

import app.analytics.session.RollOverFileStore;
import app.analytics.session.SessionFileManager;
import app.core.util.SessionIdProvider;

/**
 * The analytics queue file, rolled over once it would grow past maxFileSize bytes.
 */
public class SessionFileStore extends RollOverFileStore<AnalyticsEvent> {
    public SessionFileStore(Context context, EventSerializer serializer, SessionIdProvider sessionIdProvider,
            SessionFileManager fileManager, int maxFileSize) throws IOException {
        super(context, serializer, sessionIdProvider, fileManager, maxFileSize);
    }

    @Override
    public int getMaxByteSize() {
        // The limit given at construction, which the policy takes from app resources.
        return maxFileSize;
    }

    /**
     * The controller hears of each roll over, so that it sends the rolled-over files.
     */
    public void bindController(EventSender controller) {
        addRollOverListener(controller);
    }
}
