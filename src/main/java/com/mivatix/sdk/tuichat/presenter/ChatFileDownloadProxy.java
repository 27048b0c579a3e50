package com.mivatix.sdk.tuichat.presenter;

import com.mivatix.sdk.tuichat.component.progress.ProgressPresenter;

/**
 * Tells the listener of a chat file's download how far it has come.
 */
public final class ChatFileDownloadProxy {
    private ChatFileDownloadProxy() {
    }

    public static void notifyDownload(int progress, Object listener) {
        if (listener instanceof ProgressPresenter.ProgressListener) {
            ((ProgressPresenter.ProgressListener) listener).onProgress(progress);
        }
    }
}
