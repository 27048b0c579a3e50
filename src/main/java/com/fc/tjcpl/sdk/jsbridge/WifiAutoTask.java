/*
 * Runs on the shared helper and starts the download of its info's URL.
 */
package com.fc.tjcpl.sdk.jsbridge;

import com.fc.tjcpl.sdk.util.AppUtils2;

/** Starts the page's download by itself on Wi-Fi. */
public class WifiAutoTask implements Runnable {
    public final DownloadHelper helper;

    public WifiAutoTask(DownloadHelper helper) {
        this.helper = helper;
    }

    @Override
    public void run() {
        // helper.info must be set before run; finished is set by DownloadHelper.report once the
        // task is done.
        if (!helper.finished) {
            AppUtils2.startDownload(helper.info.downloadUrl);
        }
    }
}
