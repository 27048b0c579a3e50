/*
 * Holds a pending WebView file-chooser request: the page fragment and activity it belongs to, the
 * callback for one file or several files, and an uploading flag. clearCallbacks ends whichever
 * request is still open.
 */
package app.web;

import android.app.Activity;
import android.net.Uri;
import android.webkit.ValueCallback;

import androidx.fragment.app.Fragment;

public class FileChooserHolder {
    public ValueCallback<Uri>   singleFileCallback;
    public ValueCallback<Uri[]> multiFileCallback;
    public  Activity activity;
    public Fragment fragment;
    public boolean uploading;

    public FileChooserHolder(Fragment fragment, Activity activity) {
        this.fragment = fragment;
        this.activity = activity;
    }

    /**
     * Each pending callback gets null, which a WebView file chooser takes as no selection, and is
     * then dropped, so it can't be answered a second time.
     */
    public final void clearCallbacks() {
        if (singleFileCallback != null) {
            singleFileCallback.onReceiveValue(null);
            singleFileCallback = null;
        }
        if (multiFileCallback != null) {
            multiFileCallback.onReceiveValue(null);
            multiFileCallback = null;
        }
    }
}
