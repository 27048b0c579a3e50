package common;

import android.widget.TextView;

import app.core2.DownloadTask2;
import app.core2.FloatingTouchListener;

import sdk.openapi.SdkHub;

/**
 * One Runnable for several small jobs, chosen by kind: 2 hands a download's failure to the
 * task's finish callback, 4 writes a text into a float window.
 */
public final class MessageRunnable implements Runnable {
    public final int kind;
    public final Object target;
    public final Object arg;

    public MessageRunnable(int kind, Object target, Object arg) {
        this.kind = kind;
        this.target = target;
        this.arg = arg;
    }

    public MessageRunnable(Object target, int kind, Object arg, boolean flag) {
        this(kind, target, arg);
    }

    @Override
    public void run() {
        switch (kind) {
            case 2:
                DownloadTask2 task = (DownloadTask2) target;
                if (task.finishCallback != null) {
                    task.finishCallback.onError(task.state, String.valueOf(((SdkHub) arg).primary), task.url, null);
                }
                return;
            case 4:
                TextView textView = ((FloatingTouchListener) target).timeView;
                if (textView != null) {
                    textView.setText((String) arg);
                }
                return;
            default:
        }
    }
}
