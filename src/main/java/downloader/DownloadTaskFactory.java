package downloader;

/**
 * Set once the download component has been initialised in this process.
 */
public final class DownloadTaskFactory {
    public static boolean initialized;
}
