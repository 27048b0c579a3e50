/*
 * Holds the page's pending file-chooser callbacks and the BackPressHelper that reaches its
 * activity; reset closes a pending request.
 */
package com.fc.tjcpl.sdk.jsbridge;

import android.net.Uri;
import android.webkit.ValueCallback;

import com.fc.tjcpl.sdk.view.BackPressHelper;

public class FileChooserHolder {
    public final BackPressHelper backPressHelper;
    public ValueCallback<Uri[]> filePathCallbacks;
    public ValueCallback<Uri> legacyCallback;

    public FileChooserHolder(BackPressHelper backPressHelper) {
        this.backPressHelper = backPressHelper;
    }

    /**
     * Answering with null ends the page's request with no file; legacyCallback is dropped without
     * an answer.
     */
    public void reset() {
        if (filePathCallbacks != null) {
            filePathCallbacks.onReceiveValue(null);
        }
        filePathCallbacks = null;
        legacyCallback = null;
    }
}
