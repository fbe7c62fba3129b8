/*
 * Contract for handing a list of files to a sender, which returns a boolean result.
 */
package app.analytics.session;

import java.io.File;
import java.util.List;

public interface FileSender {
    boolean sendFiles(List<File> files);

}
