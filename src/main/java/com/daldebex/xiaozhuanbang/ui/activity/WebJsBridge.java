/*
 * Exposes methods to JavaScript in a WebView, each marked @JavascriptInterface and acting on the
 * one XZBWebActivity given at construction: closing it, launching another app, opening a URL in a
 * chosen browser, and saving an image either at once on a shared executor or after a storage
 * permission request.
 */
package com.daldebex.xiaozhuanbang.ui.activity;

import common.MessageRunnable;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.webkit.JavascriptInterface;
import android.widget.Toast;

import callback.ActivityResultHandler;

import permission.PermissionList;
import permission.PermissionRequester;
import permission.PermissionUtils2;

import app.core2.ExecutorHolder;

import java.util.ArrayList;

public final class WebJsBridge {
    public final XZBWebActivity activity;

    public WebJsBridge(XZBWebActivity activity) {
        this.activity = activity;
    }

    @JavascriptInterface
    public void close() {
        activity.finish();
    }

    @JavascriptInterface
    public void openWxScan() {
        Context context = activity;
        // getLaunchIntentForPackage returns null when the package is not installed, which shows a
        // toast and returns; a failing startActivity is caught and also shown as a toast.
        Intent intent = context.getPackageManager().getLaunchIntentForPackage("com.tencent.mm");
        if (intent == null) {
            Toast.makeText(context, "未安装微信无法使用该功能", Toast.LENGTH_SHORT).show();
            return;
        }
        intent.putExtra("LauncherUI.From.Scaner.Shortcut", true);
        try {
            context.startActivity(intent);
        } catch (Exception e) {
            Toast.makeText(context, "跳转失败", Toast.LENGTH_SHORT).show();
        }
    }

    @JavascriptInterface
    public void browser(String url) {
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_VIEW);
        intent.addCategory(Intent.CATEGORY_BROWSABLE);
        intent.setData(Uri.parse(url));
        Context context = activity;
        // Checking resolveActivity first avoids ActivityNotFoundException when nothing can open
        // the URL; in that case the call does nothing and shows no message.
        if (intent.resolveActivity(context.getPackageManager()) != null) {
            context.startActivity(Intent.createChooser(intent, "请选择浏览器"));
        }
    }

    @JavascriptInterface
    public void saveImage(String pic) {
        if (PermissionUtils2.hasPermissions(activity, PermissionList.toList(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}))) {
            // With permission already held, the save runs on ExecutorHolder.executor as
            // MessageRunnable type 9, carrying pic and an ActivityResultHandler bound to this
            // bridge; otherwise write-storage is added to the requester's list once, and pic goes
            // along with the request.
            ExecutorHolder.executor.execute(new MessageRunnable(9, pic, new ActivityResultHandler(this, 4)));
        } else {
            PermissionRequester requester = new PermissionRequester(activity);
            ArrayList permissions = (ArrayList) requester.permissions;
            if (!PermissionList.contains(Manifest.permission.WRITE_EXTERNAL_STORAGE, permissions)) {
                permissions.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
            }
            requester.request(new com.tencent.smtt.sdk.v(4, this, pic));
        }
    }

}
