/*
 * Handles WebView file-chooser requests by launching a system picker for videos or images and
 * keeping the page's callback in a FileChooserHolder stored on the content. The accept types are
 * joined into one string: if it contains "video", the video picker starts with request code 10457,
 * otherwise the image picker starts with 10456. The picker is started from the back-press helper's
 * fragment when there is one, else from its activity, so the result comes back there under that
 * code and must be routed to the holder's callbacks. Page console messages are logged as well.
 */
package com.fc.tjcpl.sdk.jsbridge;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.webkit.ConsoleMessage;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.Toast;

import com.fc.tjcpl.sdk.log.LogFacade;
import com.fc.tjcpl.sdk.util.ToastUtils;
import com.fc.tjcpl.sdk.view.CustomViewContent;

import java.util.Locale;

import app.bridge.EmbedderUtils;

public class FileChooserChromeClient extends WebChromeClient {
    public final CustomViewContent content;

    public FileChooserChromeClient(CustomViewContent content) {
        this.content = content;
    }

    @Override
    public boolean onConsoleMessage(ConsoleMessage consoleMessage) {
        // Logs every page console message, then falls back to the default handling.
        LogFacade.error("web consoleMessage:" + consoleMessage.message());
        return super.onConsoleMessage(consoleMessage);
    }

    @Override
    public boolean onShowFileChooser(final WebView webView, final ValueCallback<Uri[]> filePathCallbacks,
                                     final FileChooserParams fileChooserParams) {
        String acceptType = "";
        // Joins all accept types with commas into one string, which is only searched for "video"
        // below.
        for (int i = 0, len = fileChooserParams.getAcceptTypes().length; i < len; i++) {
            StringBuilder acceptTypeBuilder = EmbedderUtils.newBuilderFrom(acceptType);
            acceptType = EmbedderUtils.appendTwoStrings(acceptTypeBuilder,fileChooserParams.getAcceptTypes()[i],",");
        }
        LogFacade.error("tag", EmbedderUtils.newBuilderTriple("acceptType:", acceptType, ",title:")
                .append(fileChooserParams.getTitle())
                .append(",mode:").append(fileChooserParams.getMode()).toString());
        // The holder is created on first use and reused for later requests on the same content.
        if (this.content.fileChooserHolder == null) {
            this.content.fileChooserHolder = new FileChooserHolder(this.content.backPressHelper);
        }
        FileChooserHolder holder = this.content.fileChooserHolder;
        // Keeps the new callback and clears the legacy one, so only the current request gets
        // answered.
        holder.filePathCallbacks = filePathCallbacks;
        holder.legacyCallback = null;
        //判断视频
        boolean isVideo = !TextUtils.isEmpty(acceptType) && acceptType.toLowerCase(Locale.getDefault()).contains("video");
        if (isVideo) {
            try {
                Intent intent = new Intent(Intent.ACTION_PICK, null);
                intent.setDataAndType(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, "video/*");
                // Starting from the fragment makes the result arrive in that fragment rather than
                // in the activity.
                if (holder.backPressHelper.fragment != null) {
                    holder.backPressHelper.fragment.startActivityForResult(Intent.createChooser(intent, "选择视频"),
                            10457);
                } else {
                    holder.backPressHelper.getActivity().startActivityForResult(Intent.createChooser(intent, "选择视频"),
                            10457);
                }
            } catch (ActivityNotFoundException e) {
                ToastUtils.getInstance().show("很抱歉，无法选择视频", Toast.LENGTH_SHORT);
                // With no app able to pick, the user is told and the holder is reset rather than
                // left with a pending callback.
                holder.reset();
            }
        } else {
            try {
                Intent intent = new Intent(Intent.ACTION_PICK, null);
                intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
                if (holder.backPressHelper.fragment != null) {
                    holder.backPressHelper.fragment.startActivityForResult(Intent.createChooser(intent, "选择图片"),
                            10456);
                } else {
                    holder.backPressHelper.getActivity().startActivityForResult(Intent.createChooser(intent, "选择图片"),
                            10456);
                }
            } catch (ActivityNotFoundException e) {
                ToastUtils.getInstance().show("很抱歉，无法打开相册", Toast.LENGTH_SHORT);
                holder.reset();
            }
        }
        // Returning true tells WebView this client handles the request, so the stored callback
        // must later be answered.
        return true;
    }
}
