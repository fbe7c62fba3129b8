/*
 * Decides where analytics files live and how large the queue file may grow. It creates the single
 * session file store over those files on the first request, and later calls return the same store.
 */
package analytics.events;

import android.content.Context;

import java.io.File;
import java.io.IOException;

import app.analytics.session.GzipSessionFileManager;
import app.core.util.SessionIdProvider;

/**
 * Where the analytics files live and how large a queue file may grow; makes the one store.
 */
public class Policy {
    public final Context context;
    public final SessionIdProvider sessionIdProvider;
    public final int maxFileSize;
    public SessionFileStore fileStore;

    public Policy(Context context, SessionIdProvider sessionIdProvider, int maxFileSize) {
        this.context = context;
        this.sessionIdProvider = sessionIdProvider;
        this.maxFileSize = maxFileSize;
    }

    /**
     * Synchronized so that two concurrent first calls cannot build two stores over the same files.
     * If the constructor throws, the field stays null and the next call tries again.
     */
    public synchronized SessionFileStore getSessionFileStore() throws IOException {
        if (fileStore == null) {
            File root = new File(context.getFilesDir(), "analytics");
            root.mkdirs();
            fileStore = new SessionFileStore(context, new EventSerializer(), sessionIdProvider,
                    new GzipSessionFileManager(context, root, "session_analytics.tap", "session_analytics_to_send"),
                    maxFileSize);
        }
        return fileStore;
    }
}
