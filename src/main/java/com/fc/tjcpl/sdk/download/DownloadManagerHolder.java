package com.fc.tjcpl.sdk.download;

import com.fc.tjcpl.sdk.app.AppUtils2;

/** The one download manager, made on first use over the SDK's context. */
public class DownloadManagerHolder {
    private static DownloadManagerHolder instance;
    public final DownloadTaskManager manager;

    private DownloadManagerHolder(DownloadTaskManager manager) {
        this.manager = manager;
    }

    public static synchronized DownloadManagerHolder getInstance() {
        if (instance == null) {
            instance = new DownloadManagerHolder(new DownloadTaskManager(new TaskConfig(AppUtils2.getContext())));
        }
        return instance;
    }
}
