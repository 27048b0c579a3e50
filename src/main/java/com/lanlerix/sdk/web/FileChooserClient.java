/*
 * Answers the web view's file input by opening the system image or video picker. The accept types
 * decide which: any type containing "video" opens the video picker, and anything else, including
 * no types, opens the image picker. The WebView callback is kept in a FileChooserState that lives
 * on the shared content and is reused across requests, so a later activity result for request code
 * 10456 or 10457 can deliver the pick. The picker starts from the fragment when one exists,
 * otherwise from the activity, so that host gets the result.
 */
package com.lanlerix.sdk.web;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.Toast;

import com.lanlerix.sdk.common.AppLog;
import com.lanlerix.sdk.util.Toaster;
import com.lanlerix.sdk.view.CustomViewContent;

import java.util.Locale;

public class FileChooserClient extends WebChromeClient {

    public final CustomViewContent content;

    public FileChooserClient(CustomViewContent content) {
        this.content = content;
    }

    @Override
    public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
        String acceptType = "";
        for (int i=0,len=fileChooserParams.getAcceptTypes().length;i<len;i++){
            acceptType = acceptType + fileChooserParams.getAcceptTypes()[i] + ",";
        }
        AppLog.debug("tag", "acceptType:" + acceptType + ",title:" + fileChooserParams.getTitle() + ",mode:" + fileChooserParams.getMode());

        // Created on the first request and kept for later ones.
        if (content.fileChooserState == null) {
            content.fileChooserState = new FileChooserState(content.fragmentHolder);
        }

        // reset
        content.fileChooserState.callback = filePathCallback;
        // uploadMessage is cleared so that only this request's array callback is pending.
        content.fileChooserState.uploadMessage = null;

        // Lowercasing makes the check ignore case, so "Video/MP4" also takes this branch.
        if (!TextUtils.isEmpty(acceptType) && acceptType.toLowerCase(Locale.getDefault()).contains("video")) {
            try {
                // 打开视频
                Intent openVideoIntent = new Intent(Intent.ACTION_PICK, null);
                openVideoIntent.setDataAndType(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, "video/*");
                Intent intent = Intent.createChooser(openVideoIntent, "选择视频");
                if (content.fileChooserState.fragmentHolder.fragment != null) {
                    content.fileChooserState.fragmentHolder.fragment.startActivityForResult(intent, 10457);
                } else {
                    content.fileChooserState.fragmentHolder.getActivity().startActivityForResult(intent, 10457);
                }
            } catch (ActivityNotFoundException e) {
                // With no picker app, a toast is shown and the shared state is reset.
                Toaster.getInstance().show("很抱歉，无法选择视频", Toast.LENGTH_SHORT);

                content.fileChooserState.reset();
            }
        } else {
            try {
                // 打开相册
                Intent openAlbumIntent = new Intent(Intent.ACTION_PICK, null);
                openAlbumIntent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
                Intent intent = Intent.createChooser(openAlbumIntent, "选择图片");
                if (content.fileChooserState.fragmentHolder.fragment != null) {
                    content.fileChooserState.fragmentHolder.fragment.startActivityForResult(intent, 10456);
                } else {
                    content.fileChooserState.fragmentHolder.getActivity().startActivityForResult(intent, 10456);
                }
            } catch (ActivityNotFoundException e) {
                Toaster.getInstance().show("很抱歉，无法打开相册", Toast.LENGTH_SHORT);

                content.fileChooserState.reset();
            }
        }
        // Returns true on every path, which tells the WebView the app owns the callback for this
        // request.
        return true;

    }
}
