package com.mivatix.sdk.tuichat.component.progress;

/**
 * Hands a message's upload or download progress to the view that shows it, on the main thread.
 */
public final class ProgressPresenter {
    public interface ProgressListener {
        void onProgress(int progress);
    }

    private ProgressPresenter() {
    }

    public static void updateProgress(ProgressListener listener, int progress) {
        listener.onProgress(progress);
    }

    public static void notifyProgress(ProgressListener listener, Integer progress) {
        if (progress != null) {
            listener.onProgress(progress);
        }
    }
}
