/*
 * An abstract X5 WebViewClient base that turns network failures of the main page into one listener
 * callback. onReceivedError compares the failing URL with the view's current URL, so errors from
 * other resources are ignored. Only connection, host-lookup and timeout codes are logged and
 * reported. The listener may be null. HTTP errors go only to the superclass, and SSL errors cancel
 * the load.
 */
package com.mivatix.lib.base.widgets.web;

import android.annotation.TargetApi;
import android.os.Build;

import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;
import com.mivatix.lib.base.utils.StringUtils;

import com.tencent.smtt.export.external.interfaces.SslError;
import com.tencent.smtt.export.external.interfaces.SslErrorHandler;
import com.tencent.smtt.export.external.interfaces.WebResourceRequest;
import com.tencent.smtt.export.external.interfaces.WebResourceResponse;

import timber.log.Timber;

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
        // Only a failure of the page that is currently loaded counts; a failing image or script on
        // that page has a different URL and falls through.
        if (StringUtils.equals(failingUrl, webView.getUrl())) {
            if (errorCode == ERROR_CONNECT
                    || errorCode == ERROR_HOST_LOOKUP
                    || errorCode == ERROR_TIMEOUT) {
                Timber.e("onReceivedHttpError:%s", errorCode);
                // The no-argument constructor leaves the listener null, so the callback is skipped
                // until one is set.
                if (null != onErrorListener) {
                    onErrorListener.onError();
                }
            }
        }
    }

    @TargetApi(Build.VERSION_CODES.M)
    @Override
    public void onReceivedHttpError(WebView webView, WebResourceRequest request, WebResourceResponse errorResponse) {
        super.onReceivedHttpError(webView, request, errorResponse);
    }

    @Override
    public void onReceivedSslError(WebView webView, SslErrorHandler handler, SslError error) {
        // refuse pages whose certificate could not be verified
        handler.cancel();
    }

    /**
     * Replaces the listener; the next qualifying error reaches the new one.
     */
    public void setOnErrorListener(OnErrorListener onErrorListener) {
        this.onErrorListener = onErrorListener;
    }

    public interface OnErrorListener {
        void onError();
    }
}
