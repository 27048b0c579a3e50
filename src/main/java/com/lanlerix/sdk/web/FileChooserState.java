/*
 * Holds the YHL page's pending file-chooser callbacks. MainActivity answers callback with the
 * picked file and clears it; reset answers either pending kind with null.
 */
package com.lanlerix.sdk.web;

import android.net.Uri;
import android.webkit.ValueCallback;

import com.lanlerix.sdk.view.FragmentHolder;

public class FileChooserState {
    public final FragmentHolder fragmentHolder;
    public ValueCallback<Uri[]> callback;
    public ValueCallback<Uri> uploadMessage;

    public FileChooserState(FragmentHolder fragmentHolder) {
        this.fragmentHolder = fragmentHolder;
    }

    /**
     * Each callback is answered once, then dropped, so a second reset does nothing.
     */
    public void reset() {
        if (callback != null) {
            callback.onReceiveValue(null);
        }
        callback = null;
        if (uploadMessage != null) {
            uploadMessage.onReceiveValue(null);
        }
        uploadMessage = null;
    }
}
