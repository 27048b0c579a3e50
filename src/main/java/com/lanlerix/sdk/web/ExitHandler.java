/*
 * Bridge handler through which the page asks the SDK to exit; it logs the request with a timestamp
 * and calls exitSdk(true) on the main activity.
 */
package com.lanlerix.sdk.web;

import android.util.Log;

import com.github.lzyzsd.jsbridge.BridgeHandler;
import com.github.lzyzsd.jsbridge.CallBackFunction;
import com.lanlerix.sdk.common.AppLog;
import com.lanlerix.sdk.view.CustomViewContent;

public class ExitHandler implements BridgeHandler {

    public final CustomViewContent content;

    public ExitHandler(CustomViewContent content) {
        this.content = content;
    }

    @Override
    public void handler(String data, CallBackFunction jsCallback) {
        Log.i("yhlskd", "exitsdk --- onExit():" + System.currentTimeMillis());
        AppLog.info("MainActivity", "handler = onExit, data from web = " + data);
        // With no main activity attached, the request is only logged.
        if (null != content.fragmentHolder.mainActivity) {
            content.fragmentHolder.mainActivity.exitSdk(true);
        }
    }
}
