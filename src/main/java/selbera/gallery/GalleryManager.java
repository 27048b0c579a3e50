/*
 * Downloads one file from downloadUrl on a background thread into the app's external Downloads
 * folder, named after the URL's last path segment. The volatile flags tell other threads whether a
 * download is running or has finished, and checkDownload reports them.
 */
package selbera.gallery;

import android.os.Environment;
import android.util.Log;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import selbera.context.AppContext;

/**
 * The file that a hall page asks for (downloadUrl): fetched into the app's download folder once a page has
 * loaded.
 */
public final class GalleryManager {
    private static GalleryManager instance;
    public String downloadUrl;
    public File file;
    public volatile boolean downloading;
    public volatile boolean downloaded;

    public static GalleryManager getInstance() {
        if (instance == null) {
            instance = new GalleryManager();
        }
        return instance;
    }

    public void startDownload() {
        // A running or finished download makes further calls do nothing; after a failure both
        // flags are false again, so a later call retries.
        if (downloading || downloaded) {
            return;
        }
        String url = downloadUrl;
        String name = fileName(url);
        file = new File(AppContext.getContext().getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), name);
        // Set before the thread starts, so a second call made meanwhile returns early.
        downloading = true;
        new Thread(() -> {
            try {
                HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
                try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(file)) {
                    byte[] buffer = new byte[8192];
                    for (int n; (n = in.read(buffer)) > 0; ) {
                        out.write(buffer, 0, n);
                    }
                }
                downloaded = true;
            } catch (Exception e) {
                Log.w("XSSDK", "download failed: " + url, e);
                // Removes the partly written file so a failed download leaves none behind.
                file.delete();
            } finally {
                downloading = false;
            }
        }, "xs-download").start();
    }

    /** Whether the file has arrived. */
    public boolean checkDownload() {
        Log.i("XSSDK", "download " + downloadUrl + (downloaded ? " done: " + file : downloading ? " running" : " not done"));
        return downloaded;
    }

    private static String fileName(String url) {
        String path = android.net.Uri.parse(url).getLastPathSegment();
        if (path != null) {
            path = new File(path).getName();
        }
        // A URL ending in /files/app.apk gives app.apk; no segment, an empty one, . or .. falls
        // back to download.
        return path == null || path.isEmpty() || path.equals(".") || path.equals("..") ? "download" : path;
    }
}
