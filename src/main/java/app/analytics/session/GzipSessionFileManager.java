/*
 * Session file manager whose rolled-over files are gzip-compressed, since RollOverFileStore copies
 * each active queue file into the send directory through createOutputStream.
 */
package app.analytics.session;

import android.content.Context;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.zip.GZIPOutputStream;

public class GzipSessionFileManager extends SessionFileManager {
    public GzipSessionFileManager(
            Context context,
            File rootDirectory,
            String activeFileName,
            String sentDirectoryName
    ) throws IOException {
        super(context, rootDirectory, activeFileName, sentDirectoryName);
    }

    @Override
    public OutputStream createOutputStream(File file) throws IOException {
        // The gzip trailer is written only when this stream is closed, so callers must close it to
        // get a complete file.
        return new GZIPOutputStream(new FileOutputStream(file));
    }
}
