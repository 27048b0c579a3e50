/*
 * Download listener for the web view that passes each download URL to an external app through
 * ACTION_VIEW instead of fetching it here.
 */
package com.lanlerix.sdk.web;

import android.content.Intent;
import android.net.Uri;
import android.webkit.DownloadListener;

import com.lanlerix.sdk.view.CustomViewContent;

public class DownloadHandler implements DownloadListener {

    public final CustomViewContent content;

    public DownloadHandler(CustomViewContent content) {
        this.content = content;
    }

    @Override
    public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimeType, long contentLength) {
        try {
            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_VIEW);
            intent.setData(Uri.parse(url));
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            content.fragmentHolder.getActivity().startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
