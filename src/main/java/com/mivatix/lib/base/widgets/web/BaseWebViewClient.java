package com.mivatix.lib.base.widgets.web;

import android.annotation.TargetApi;
import android.os.Build;
import android.webkit.SslErrorHandler;

import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;
import com.tencent.smtt.sdk.b_2;
import com.mivatix.lib.base.utils.StringUtils;

import webview.log.n;
import webview.log.o_2;
import webview.log.q_2;
import webview.log.r_2;

import timber.log.d_2;

public abstract class BaseWebViewClient extends WebViewClient {

    private OnErrorListener onErrorListener;

    public BaseWebViewClient(OnErrorListener errorListener) {
        super();
        this.onErrorListener = errorListener;
    }

    public BaseWebViewClient() {
    }

    @Override
    public void onReceivedError(WebView webView, int errorCode, String description, String failingUrl) {
        super.onReceivedError(webView, errorCode, description, failingUrl);
        // Only a failure of the page's own URL counts. A failed image or script on the page does
        // not reach the listener.
        if (StringUtils.equals(failingUrl, webView.getUrl())) {
            // Only connection, host lookup and timeout errors notify the listener; other error
            // codes are ignored here.
            if (errorCode == ERROR_CONNECT
                    || errorCode == ERROR_HOST_LOOKUP
                    || errorCode == ERROR_TIMEOUT) {
                d_2.b("onReceivedHttpError:%s", errorCode);
                // The listener is optional and may still be null when an error arrives.
                if (null != onErrorListener) {
                    onErrorListener.onError();
                }
            }
        }
    }

    @TargetApi(Build.VERSION_CODES.M)
    @Override
    public void onReceivedHttpError(WebView webView, q_2 request, r_2 errorResponse) {
        super.onReceivedHttpError(webView, request, errorResponse);
    }

    @Override
    public void onReceivedSslError(WebView webView, o_2 handler, n error) {
        b_2 handlerWrapper = (b_2) handler;
        SslErrorHandler systemHandler = (SslErrorHandler) handlerWrapper.a;
        // refuse pages whose certificate could not be verified
        systemHandler.cancel();
    }

    public void setOnErrorListener(OnErrorListener onErrorListener) {
        this.onErrorListener = onErrorListener;
    }

    public interface OnErrorListener {
        void onError();
    }
}
