/*
 * Keeps the task activity independent of the engine. The activity passes its callbacks through
 * setWebChromeClient and setWebViewClient, and forwards pause, resume, back presses and activity
 * results through these methods. It gets the engine's view from getWebView.
 */
package com.torravio.app.task.jtrw.impl;

import android.content.Context;
import android.content.Intent;
import android.view.View;

/**
 * The task page's web view, whichever engine backs it (WebViewFactory picks one).
 */
public interface IWebView {
    void initView(Context context);

    void setOnKeyListener(OnKeyListener listener);

    void setWebChromeClient(Context context, ChromeClientCallback callback);

    void setWebViewClient(ClientCallback callback);

    void lowCreate(String url);

    void loadUrl(String url);

    void postToH5Msg(String msg);

    void lowOnPause();

    void lowOnResume();

    void onPageStarted(String url);

    void onPageFinished(String url);

    boolean canGoBack();

    void goBack();

    boolean onBackPressed();

    View getWebView();

    void destroyWebView();

    void onActivityResult(int requestCode, int resultCode, Intent data);

    void unBindService();

    boolean isX5(Context context);
}
