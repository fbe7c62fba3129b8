/*
 * Carries one report's type, id, files and headers from findReports to the sender and on to
 * delete. The array is kept as given, and its first file stands for the whole report.
 */
package crash.report.send;

import java.io.File;
import java.util.Map;

/**
 * One report: the finalized files of a JAVA session, or a folder of NATIVE crash files.
 */
public class CrashReportFiles {
    public enum Type {
        JAVA,
        NATIVE
    }

    public final Type type;
    public final String identifier;
    public final File[] files;
    public final Map<String, String> customHeaders;

    public CrashReportFiles(Type type, String identifier, File[] files, Map<String, String> customHeaders) {
        this.type = type;
        this.identifier = identifier;
        this.files = files;
        this.customHeaders = customHeaders;
    }

    public Type getType() {
        return type;
    }

    public Map<String, String> getCustomHeaders() {
        return customHeaders;
    }

    public String getIdentifier() {
        return identifier;
    }

    public File[] getFiles() {
        return files;
    }

    /**
     * Needs at least one file; findReports only builds reports with at least one.
     */
    public File getFile() {
        return files[0];
    }

    public String getFileName() {
        return getFile().getName();
    }

    /**
     * Deletes the report's files, and the folder of a NATIVE report.
     */
    public void delete() {
        for (File file : files) {
            file.delete();
        }
        if (type == Type.NATIVE) {
            // The folder is removed only after its files, since File.delete refuses a non-empty
            // directory; any leftover file keeps the folder.
            files[0].getParentFile().delete();
        }
    }
}
