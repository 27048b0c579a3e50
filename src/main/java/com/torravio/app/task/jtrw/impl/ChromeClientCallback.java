/*
 * The task activity implements this and the chrome client calls into it, so page dialogs, file
 * choosing, load progress and console messages are handled outside the web view code.
 */
package com.torravio.app.task.jtrw.impl;

import android.content.Intent;
import android.net.Uri;
import android.webkit.ValueCallback;

/**
 * What the task page's chrome client hands to its activity.
 */
public interface ChromeClientCallback {
    boolean onJsAlert(String url, String message);

    boolean onJsConfirm(String url, String message);

    void openFileChooser(ValueCallback<Uri> uploadMsg);

    boolean showFileChooser(ValueCallback<Uri[]> filePath, Intent fileChooserParams);

    void onProgressChanged(int newProgress);

    void onConsoleMessage(String sourceID);
}
