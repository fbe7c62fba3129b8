/*
 * Holds the on-disk layout for session analytics: an active queue file and a send directory under
 * one root, both set up in the constructor. RollOverFileStore appends to queueFile and copies its
 * content into sendDirectory. getFiles and getAllFiles list the files waiting there, and
 * deleteFiles removes them. close shuts the queue and deletes the active file.
 */
package app.analytics.session;

import android.content.Context;

import app.core.util.IoUtils;
import platform.sdk.android.core.services.common.QueueFile;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class SessionFileManager {
    public final Context context;
    public final File rootDirectory;
    public final File activeFile;
    public File sendDirectory;
    /**
     * Not final, because RollOverFileStore swaps in a new QueueFile after every roll over, so
     * don't hold on to an old reference.
     */
    public QueueFile queueFile;
    public final String directoryName;

    public SessionFileManager(
            Context context,
            File rootDirectory,
            String activeFileName,
            String sentDirectoryName
    ) throws IOException {
        this.context = context;
        this.rootDirectory = rootDirectory;
        this.directoryName = sentDirectoryName;
        this.activeFile = new File(this.rootDirectory, activeFileName);
        this.queueFile = new QueueFile(activeFile);
        this.sendDirectory = new File(this.rootDirectory, this.directoryName);
        if (!sendDirectory.exists()) {
            // mkdirs also creates the root directory if it is missing.
            sendDirectory.mkdirs();
        }
    }

    public List<File> getFiles(int filesToAccumulate) {
        List<File> sessionFiles = new ArrayList<>();
        // File.listFiles defines no order, so which files are picked is arbitrary, not oldest
        // first.
        File[] files = sendDirectory.listFiles();
        for (File file : files) {
            sessionFiles.add(file);
            // The check runs after each add. Example: a limit of 3 with 5 files returns 3, and a
            // limit of 0 still returns one file.
            if (sessionFiles.size() >= filesToAccumulate) {
                break;
            }
        }
        return sessionFiles;
    }

    public List<File> getAllFiles() {
        return Arrays.asList(sendDirectory.listFiles());
    }

    public void deleteFiles(List<File> files) {
        for (File f : files) {
            IoUtils.logInfo(context, String.format("deleting sent analytics file %s", f.getName()));
            f.delete();
        }
    }

    public void close() {
        try {
            queueFile.close();
        } catch (IOException e) {
            // ignored
        }
        // Events still in the active file that were never rolled over are discarded here.
        activeFile.delete();
    }

    public OutputStream createOutputStream(File file) throws IOException {
        // Throwing null raises a NullPointerException, so a subclass such as
        // GzipSessionFileManager must override this before any roll over.
        throw null;
    }
}
