package tasks;

/**
 * One stored download: where its file goes.
 */
public final class DownloadRecord {
    public int id;
    public String url;
    public String directory;
    public String fileName;
}
