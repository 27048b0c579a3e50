/*
 * Clears the content's WebView form data, history and cache, including disk files because of the
 * true argument, when the page asks; it ignores the param and never answers the callback.
 */
package com.fc.tjcpl.sdk.jsbridge;

import android.webkit.WebView;

import com.fc.tjcpl.sdk.view.CustomViewContent;
import com.github.lzyzsd.jsbridge.BridgeHandler;
import com.github.lzyzsd.jsbridge.CallBackFunction;

public class ClearWebCacheHandler implements BridgeHandler {
    public final CustomViewContent content;

    public ClearWebCacheHandler(CustomViewContent content){
        this.content = content;
    }

    @Override
    public void handler(String param, CallBackFunction callback) {
        WebView webView = this.content.webView;
        if (webView != null) {
            //清除页面缓存
            webView.clearFormData();
            this.content.webView.clearHistory();
            this.content.webView.clearCache(true);
        }
    }
}
