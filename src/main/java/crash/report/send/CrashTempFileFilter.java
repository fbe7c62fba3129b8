/*
 * Filename filter that accepts only names ending in the case-sensitive suffix ".cls_temp" and
 * ignores the directory argument.
 */
package crash.report.send;

import java.io.File;
import java.io.FilenameFilter;

public final class CrashTempFileFilter implements FilenameFilter {
    @Override
    public boolean accept(File file, String filename) {
        return filename.endsWith(".cls_temp");
    }
}
