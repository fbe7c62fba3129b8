/*
 * Appends length-prefixed records to the end of a file opened read-write. Every member
 * synchronizes on the instance, so appends never interleave with each other or with size checks.
 */
package platform.sdk.android.core.services.common;

import java.io.Closeable;
import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;

/**
 * A file of entries appended in order, each a 4-byte length and then the payload. A file that
 * already exists keeps its entries.
 */
public class QueueFile implements Closeable {
    public final RandomAccessFile file;

    public QueueFile(File file) throws IOException {
        this.file = new RandomAccessFile(file, "rw");
    }

    public synchronized int usedBytes() throws IOException {
        // Counts the prefixes too: one 10-byte entry makes 14. Lengths above Integer.MAX_VALUE
        // wrap when cast to int.
        return (int) file.length();
    }

    public synchronized boolean isEmpty() throws IOException {
        return file.length() == 0;
    }

    public synchronized void add(byte[] data) throws IOException {
        file.seek(file.length());
        // writeInt stores four big-endian bytes, so each entry takes 4 plus its payload length.
        file.writeInt(data.length);
        file.write(data);
    }

    @Override
    public synchronized void close() throws IOException {
        file.close();
    }
}
