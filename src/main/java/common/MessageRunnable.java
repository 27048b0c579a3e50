/*
 * Runs on whichever thread executes it and does no thread switching of its own. Each kind casts
 * target and arg to the types it expects, so a mismatch throws ClassCastException. Unknown kinds
 * do nothing.
 */
package common;

import android.os.Environment;
import android.widget.TextView;

import com.daldebex.xiaozhuanbang.ui.activity.BackgroundTask;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;

import app.core2.DownloadTask2;
import app.core2.FloatingTouchListener;

import sdk.openapi.SdkHub;

/**
 * One Runnable for several small jobs, chosen by kind: 2 hands a download's failure to the
 * task's finish callback, 4 writes a text into a float window, 9 saves a page's picture (a URL or a
 * file path) into the pictures folder through BackgroundTask's save path.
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

    /**
     * Ignores flag and only swaps the first two arguments into the main constructor's order.
     */
    public MessageRunnable(Object target, int kind, Object arg, boolean flag) {
        this(kind, target, arg);
    }

    @Override
    public void run() {
        switch (kind) {
            case 2:
                DownloadTask2 task = (DownloadTask2) target;
                // The error code is the String form of the SdkHub's primary field. Without a
                // callback the failure is dropped.
                if (task.finishCallback != null) {
                    task.finishCallback.onError(task.state, String.valueOf(((SdkHub) arg).primary), task.url, null);
                }
                return;
            case 4:
                TextView textView = ((FloatingTouchListener) target).timeView;
                // A float window without its time view is skipped quietly.
                if (textView != null) {
                    textView.setText((String) arg);
                }
                return;
            case 9:
                String pic = (String) target;
                File pictures = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
                pictures.mkdirs();
                File source = new File(pic);
                File temp = null;
                try {
                    // Only http and https strings are fetched, into a temporary file first;
                    // anything else is used as a local path as given.
                    if (pic.startsWith("http://") || pic.startsWith("https://")) {
                        source = temp = File.createTempFile("xzb", ".img");
                        try (InputStream in = new URL(pic).openStream(); OutputStream out = new FileOutputStream(source)) {
                            byte[] buffer = new byte[8192];
                            for (int n; (n = in.read(buffer)) != -1; ) {
                                out.write(buffer, 0, n);
                            }
                        }
                    }
                } catch (IOException e) {
                    // A failed fetch deletes the partial temp file and saves nothing;
                    // BackgroundTask is not called.
                    if (temp != null) {
                        temp.delete();
                    }
                    return;
                }
                // The target name is xzb_ plus the current milliseconds with .jpg, whatever the
                // source format, and BackgroundTask runs inline on this thread.
                new BackgroundTask(arg, 0, source.getPath(),
                        new File(pictures, "xzb_" + System.currentTimeMillis() + ".jpg").getPath()).run();
                if (temp != null) {
                    // The temp copy is removed after the save; a local source file is never
                    // deleted.
                    temp.delete();
                }
                return;
            default:
        }
    }
}
