/*
 * An X5 WebChromeClient base that ignores page titles and returns false from onConsoleMessage, so
 * it does not claim console messages. It holds an OnErrorListener that can come from the
 * constructor or the setter.
 */
package com.mivatix.lib.base.widgets.web;

import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebView;

import com.tencent.smtt.export.external.interfaces.ConsoleMessage;

public class BaseWebChromeClient extends WebChromeClient {

    private OnErrorListener onErrorListener;

    public BaseWebChromeClient(OnErrorListener errorListener) {
        super();
        this.onErrorListener = errorListener;
    }

    /**
     * With this constructor the listener stays null until setOnErrorListener is called.
     */
    public BaseWebChromeClient() {
    }

    @Override
    public boolean onConsoleMessage(ConsoleMessage consoleMessage) {
        return false;
    }

    @Override
    public void onReceivedTitle(WebView webView, String title) {
    }

    public void setOnErrorListener(OnErrorListener onErrorListener) {
        this.onErrorListener = onErrorListener;
    }

    public interface OnErrorListener {
        void onError();
    }
}
