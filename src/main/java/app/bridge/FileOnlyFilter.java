/*
 * Accepts plain files that FeedbackLogger does not reject as non-log files. Directories are always
 * excluded.
 */
package app.bridge;

import java.io.File;
import java.io.FileFilter;

public final class FileOnlyFilter implements FileFilter {
    public static final FileOnlyFilter INSTANCE = new FileOnlyFilter();

    @Override
    public final boolean accept(File file) {
        return file.isFile() && !FeedbackLogger.INSTANCE.isNotLogFile(file);
    }
}
