/*
 * Sorts candidate files in a given order and deletes everything past a count. With a newest-first
 * order, the oldest files are the ones removed.
 */
package crash.report.send;

import java.io.File;
import java.io.FilenameFilter;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

/**
 * Keeps a number of session files and deletes the rest, the oldest first.
 */
public class FileTrimmer {
    /**
     * Keeps the first count files in the order given (newest first) and deletes the others;
     * returns how many it kept, which the caller takes from its budget.
     */
    public static int keepFirst(File[] files, int count, Comparator<File> order) {
        // Sorts a copy, so the caller's array keeps its order.
        List<File> sorted = new ArrayList<>(List.of(files));
        sorted.sort(order);
        int kept = 0;
        for (File file : sorted) {
            // With five files and count 3, the first three in sorted order stay, the last two are
            // deleted and 3 is returned; count 0 deletes all.
            if (kept < count) {
                kept++;
            } else {
                file.delete();
            }
        }
        return kept;
    }

    /**
     * The same, for the files that the filter accepts.
     */
    public static void trimFiles(File[] files, FilenameFilter filter, int count, Comparator<File> order) {
        List<File> accepted = new ArrayList<>();
        for (File file : files) {
            // Passes each file's own parent and name, so files from different folders can be
            // filtered in one call.
            if (filter.accept(file.getParentFile(), file.getName())) {
                accepted.add(file);
            }
        }
        keepFirst(accepted.toArray(new File[0]), count, order);
    }
}
