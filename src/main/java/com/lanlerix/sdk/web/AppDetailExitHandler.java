/*
 * Bridge handler the page calls to leave the app detail panel: it closes the shared detail view,
 * then hides it, and sends nothing back to the page.
 */
package com.lanlerix.sdk.web;

import android.view.View;

import com.github.lzyzsd.jsbridge.BridgeHandler;
import com.github.lzyzsd.jsbridge.CallBackFunction;
import com.lanlerix.sdk.common.AppLog;
import com.lanlerix.sdk.view.CustomViewContent;

public class AppDetailExitHandler implements BridgeHandler {

    public final CustomViewContent content;

    public AppDetailExitHandler(CustomViewContent content) {
        this.content = content;
    }

    @Override
    public void handler(String data, CallBackFunction jsCallback) {
        AppLog.debug("tag", "onAppDetailExit");
        content.appDetailView.close();
        // GONE also removes the view from layout, so it takes no space until it is shown again.
        content.appDetailView.setVisibility(View.GONE);

    }
}
