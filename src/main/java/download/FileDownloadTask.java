package download;

import android.net.Uri;

/** A download to a file: where it comes from and the path it is written to. */
public class FileDownloadTask extends DownloadTask {
    public final Uri uri;
    public final Object filePath;

    public FileDownloadTask(Uri uri, String filePath) {
        this.uri = uri;
        this.filePath = filePath;
    }
}
