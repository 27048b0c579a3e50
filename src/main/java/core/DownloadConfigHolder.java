package core;

/**
 * The download component's settings and its record store, set up once by the task page.
 */
public final class DownloadConfigHolder {
    public static final DownloadConfigHolder INSTANCE = new DownloadConfigHolder();
    public int readTimeout;
    public int connectTimeout;
    public String userAgent;
    public DownloadHttpClient httpClient;
    public DownloadDbHelper dbHelper;

    public DownloadDbHelper getDatabase() {
        return dbHelper;
    }
}
