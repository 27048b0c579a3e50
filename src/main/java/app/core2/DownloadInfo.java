package app.core2;

import app.download.DownloadListener2;

import java.util.HashMap;

/**
 * What a download's callbacks hand on: the key the page gave it (its URL), the listener that
 * reports to the page, and the file name. registry holds the downloads under way by key.
 */
public final class DownloadInfo {
    public static HashMap registry = new HashMap();
    public final String key;
    public final DownloadListener2 listener;
    public final Object extra;

    public DownloadInfo(String key, DownloadListener2 listener, Object extra) {
        this.key = key;
        this.listener = listener;
        this.extra = extra;
    }
}
