/*
 * Stores and uploads analytics events. onEvent builds each event with the shared session info and
 * appends it to the file store; roll over and reset work on that store's files. onSettingsChanged
 * must run before any upload, because it sets the connection and the URL, and onFlush does nothing
 * while the URL is null. An upload posts every waiting file in a single request.
 */
package analytics.events;

import android.content.Context;
import android.util.Log;

import java.io.File;
import java.io.IOException;
import java.util.List;
import java.util.concurrent.ScheduledExecutorService;

import app.SettingsProvider;
import app.analytics.session.FileSender;
import app.analytics.session.SessionFileManager;
import app.config.options.HttpConnectionConfig;
import app.config.options.HttpPostRequest;
import app.core.Kit;
import app.core.http.HttpRequestFactory;
import platform.sdk.services.common.api.http.HttpRequest;

/**
 * The enabled analytics: events go into the queue file; a roll over moves it to the send folder,
 * and onFlush uploads what waits there to the endpoint that the settings name. Files the server
 * accepted are deleted; the rest wait for the next flush.
 */
public class EventStorage implements EventListener, FileSender {
    public final Kit kit;
    public final Context context;
    public final ScheduledExecutorService executor;
    public final SessionFileStore fileStore;
    public final HttpRequestFactory requestFactory;
    public final AppSessionInfo sessionInfo;
    public final SessionContextProvider contextProvider;
    /**
     * Set together with url in onSettingsChanged; sendFiles reads its timeouts, so sendFiles must
     * not be reached before then.
     */
    public HttpConnectionConfig connection;
    public String url;

    public EventStorage(Kit kit, Context context, ScheduledExecutorService executor,
            SessionFileStore fileStore, HttpRequestFactory requestFactory, AppSessionInfo sessionInfo,
            SessionContextProvider contextProvider) {
        this.kit = kit;
        this.context = context;
        this.executor = executor;
        this.fileStore = fileStore;
        this.requestFactory = requestFactory;
        this.sessionInfo = sessionInfo;
        this.contextProvider = contextProvider;
    }

    @Override
    public void prepare() {
    }

    @Override
    public boolean tryRollOver() throws IOException {
        return fileStore.rollOver();
    }

    @Override
    public void onReset() {
        SessionFileManager files = fileStore.fileManager;
        // Deletes every file the manager lists, whether or not it was sent.
        files.deleteFiles(files.getAllFiles());
    }

    @Override
    public void onEvent(AnalyticsEvent.EventBuilder event) {
        try {
            // The event is stamped with this run's session info when it is built.
            fileStore.writeEvent(event.build(sessionInfo));
        } catch (IOException e) {
            if (SettingsProvider.getLogger().isLoggable("Answers", Log.ERROR)) {
                Log.e("Answers", "Failed to write event", e);
            }
        }
    }

    /**
     * Points the upload at the connection's host and port (https where it is secure) and path.
     */
    @Override
    public void onSettingsChanged(HttpConnectionConfig connection, String path) {
        this.connection = connection;
        // The port is always written out, and the path is appended unchanged, so the path has to
        // carry its own leading slash.
        this.url = (connection.secure ? "https" : "http") + "://" + connection.host + ":" + connection.port + path;
    }

    @Override
    public void onFlush() {
        List<File> files = fileStore.fileManager.getAllFiles();
        // Files are deleted only when the whole batch was accepted. A failed or refused upload
        // keeps them all for the next flush.
        if (url != null && !files.isEmpty() && sendFiles(files)) {
            fileStore.fileManager.deleteFiles(files);
        }
    }

    @Override
    public boolean sendFiles(List<File> files) {
        try {
            HttpRequest request = new HttpPostRequest(kit, url, null, requestFactory).buildRequest();
            request.getConnection().setConnectTimeout(connection.connectTimeout);
            request.getConnection().setReadTimeout(connection.readTimeout);
            for (int i = 0; i < files.size(); i++) {
                // Each file gets its own part, named by its index: the first is
                // session_analytics_file_0, the second session_analytics_file_1, and so on. The
                // file's own name goes with it.
                request.addFilePart("session_analytics_file_" + i, files.get(i).getName(),
                        "application/octet-stream", files.get(i));
            }
            int status = request.execute();
            // Any 2xx status counts as accepted; a 3xx, 4xx or 5xx status keeps the files.
            return status >= 200 && status < 300;
        } catch (HttpRequest.HttpRequestException e) {
            if (SettingsProvider.getLogger().isLoggable("Answers", Log.WARN)) {
                Log.w("Answers", "Failed to send events files", e);
            }
            return false;
        }
    }
}
