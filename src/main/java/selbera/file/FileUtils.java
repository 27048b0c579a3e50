package selbera.file;

import java.io.File;

public final class FileUtils {
    private FileUtils() {
    }

    /** The file's length in bytes; 0 for a missing file. */
    public static long getFileSize(String path) {
        return new File(path).length();
    }
}
