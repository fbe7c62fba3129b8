/*
 * Appends serialized events to the manager's active queue file and rolls that file over when the
 * next record would pass the size limit. On a roll over, the queue is closed and its bytes are
 * copied through the manager's output stream into a uniquely named file in the send directory. The
 * queue is then reopened at the same path, and each registered listener is told the new file name,
 * or null when nothing was rolled. Subclasses supply the limit through getMaxByteSize.
 */
package app.analytics.session;

import android.content.Context;
import android.util.Log;

import analytics.events.EventSender;
import analytics.events.EventSerializer;

import app.core.util.SessionIdProvider;
import app.core.util.IoUtils;
import platform.sdk.android.core.services.common.QueueFile;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.List;
import java.util.Locale;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArrayList;

public abstract class RollOverFileStore<T> {
    public final Context context;
    public final Serializer<T> serializer;
    public final SessionFileManager fileManager;
    public final SessionIdProvider sessionIdProvider;
    /**
     * A copy-on-write list lets listeners be added while rollOver is iterating, without a
     * ConcurrentModificationException.
     */
    public final List<RollOverListener> rollOverListeners = new CopyOnWriteArrayList<>();
    public final int maxFileSize;

    public RollOverFileStore(
            Context context,
            Serializer<T> serializer,
            SessionIdProvider sessionIdProvider,
            SessionFileManager fileManager,
            int maxFileSize
    ) throws IOException {
        this.context = context.getApplicationContext();
        this.serializer = serializer;
        this.fileManager = fileManager;
        this.sessionIdProvider = sessionIdProvider;
        sessionIdProvider.getSessionId();
        this.maxFileSize = maxFileSize;
    }

    public void writeEvent(T e) throws IOException {
        // The serializer must be an EventSerializer at runtime, or this cast throws
        // ClassCastException.
        byte[] bytes = ((EventSerializer) this.serializer).serialize(e);
        int length = bytes.length;
        // The 4 extra bytes allow for the length header stored with each queue record. Example:
        // with 900 bytes used, a 100-byte event and a 1000-byte limit, 900 + 4 + 100 = 1004 is
        // over the limit, so the file rolls over first.
        boolean canWrite = fileManager.queueFile.usedBytes() + 4 + length <= getMaxByteSize();
        if (!canWrite) {
            IoUtils.log(context, Log.INFO,
                            String.format(Locale.US, "session analytics events file is %d bytes," +
                                    " new event is %d bytes, this is over flush limit of %d, rolling it over",
                            fileManager.queueFile.usedBytes(), length, getMaxByteSize()
                    ));
            // After a roll over the queue is empty, so the event starts a fresh file, even if the
            // event alone is bigger than the limit; if rollOver throws, the event is not added.
            rollOver();
        }
        fileManager.queueFile.add(bytes);
    }

    public abstract int getMaxByteSize();

    /**
     * Returns true only when the queue held data; listeners are notified in both cases.
     */
    public boolean rollOver() throws IOException {
        String generatedName;
        boolean rollOver;
        if (!fileManager.queueFile.isEmpty()) {
            rollOver = true;
            // The random UUID keeps names unique within one session, giving "sa_<uuid>_<session
            // id>.tap".
            generatedName = "sa_" + UUID.randomUUID().toString() + "_" + sessionIdProvider.getSessionId() + ".tap";
            // The queue is closed before its file is read, so no writes happen while the copy
            // runs.
            fileManager.queueFile.close();
            File activeFile = fileManager.activeFile;
            File targetFile = new File(fileManager.sendDirectory, generatedName);
            FileInputStream inputStream = null;
            OutputStream outputStream = null;
            boolean copied = false;
            // Move the active queue file into the send directory, then start a fresh one
            try {
                inputStream = new FileInputStream(activeFile);
                outputStream = fileManager.createOutputStream(targetFile);
                IoUtils.copyStream(inputStream, outputStream, new byte[1024]);
                // Closing inside the try lets a failed final write or flush propagate before
                // copied is set; the quiet close in finally only covers the failure path.
                outputStream.close();
                copied = true;
            } finally {
                IoUtils.closeQuietly(inputStream, "Failed to close file input stream");
                IoUtils.closeQuietly(outputStream, "Failed to close output stream");
                // Only a whole copy lets the active file go; a failed one is dropped, and the
                // events stay in the active file.
                (copied ? activeFile : targetFile).delete();
                // The queue is reopened at the same path either way: empty after a roll over, or
                // with its events after a failure, which is then thrown.
                fileManager.queueFile = new QueueFile(fileManager.activeFile);
            }
            // Reached only after a successful copy, because a copy failure propagates out past the
            // finally block.
            IoUtils.log(context, Log.INFO, String.format(Locale.US, "generated new file %s", generatedName));
            sessionIdProvider.getSessionId();
        } else {
            generatedName = null;
            rollOver = false;
        }
        // Each listener must be an EventSender at runtime; an exception thrown by one listener is
        // logged and does not stop the others.
        for (EventSender o : (List<EventSender>) (List) rollOverListeners) {
            try {
                o.onRollOver(generatedName);
            } catch (Exception e) {
                IoUtils.logWarning(context, "One of the roll over listeners threw an exception");
            }
        }
        return rollOver;
    }

    public void addRollOverListener(RollOverListener listener) {
        // Null listeners are silently skipped.
        if (listener != null) {
            rollOverListeners.add(listener);
        }
    }

    /**
     * A container for a ref to a session File and its timestamp.
     */
    public static class SessionFile {
        public final File file;
        /**
         * Ordering key used by SessionFileComparator.
         */
        public final long timestamp;

        public SessionFile(File file, long timestamp) {
            this.file = file;
            this.timestamp = timestamp;
        }
    }
}
