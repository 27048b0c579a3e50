/*
 * Hosts a DWebView in a frame and drives loads, back navigation and file picking for the page.
 * loadUrl stores a WebCallback that the client's finish or main-frame error answers once through
 * report. onShowFileChooser keeps the page's file request until handleActivityResult answers it
 * with the picker's result. A lost renderer only sets needsReload; loadUrl and reload clear it
 * again.
 */
package com.callator.mivatix.core.ui.webview;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.webkit.RenderProcessGoneDetail;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;

import com.callator.mivatix.core.ui.webview.dsbridge.DWebView;

import selbera.callback.WebCallback;
import selbera.context.AppContext;
import selbera.web.WebViewDelegate;
import selbera.webview.FragmentWebListener;

/**
 * The hall's web view in its frame: loads a page and tells its WebCallback how the load went, goes back
 * through the page's history, and hands a picked file to the page.
 */
public class WebViewWrapper extends FrameLayout implements WebViewDelegate {
    /**
     * The request code for both picker launches; handleActivityResult acts only on results with
     * this code.
     */
    private static final int FILE_CHOOSER = 0x5853;

    public final DWebView webView;
    /**
     * Its owner decides whether the picker starts from a Fragment or the Activity, and it is told
     * when back has no page history left.
     */
    public final FragmentWebListener listener;
    /** Set once the renderer has gone: the page is loaded again when the screen resumes. */
    public boolean needsReload;
    private WebCallback webCallback;
    /**
     * Holds the page's pending file request between onShowFileChooser and the picker's result; it
     * is nulled once answered.
     */
    private ValueCallback<Uri[]> fileCallback;

    public final WebViewClient client = new WebViewClient() {
        @Override
        public void onPageFinished(WebView view, String url) {
            // Every finished page reports success, but report clears the callback, so only the
            // first finish after loadUrl reaches it.
            report(true, url);
        }

        @Override
        public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
            // Only a main-frame error fails the load; a failing image or script does not.
            if (request.isForMainFrame()) {
                report(false, String.valueOf(error.getDescription()));
            }
        }

        @Override
        public boolean onRenderProcessGone(WebView view, RenderProcessGoneDetail detail) {
            needsReload = true;
            // Returning true tells the WebView the app handled the renderer's loss, so the app
            // process is not ended with it.
            return true;
        }
    };

    public WebViewWrapper(FragmentWebListener listener) {
        // The frame takes AppContext's context; the picker's else branch casts it to Activity,
        // which holds when AppContext was given the activity, as MainActivity does before its
        // views are made.
        super(AppContext.getContext());
        this.listener = listener;
        webView = new DWebView(getContext());
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        webView.setWebViewClient(client);
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public boolean onShowFileChooser(WebView view, ValueCallback<Uri[]> callback, FileChooserParams params) {
                fileCallback = callback;
                // a fragment's hall starts the picker from the fragment, whose onActivityResult gets its answer
                if (listener.owner instanceof Fragment) {
                    ((Fragment) listener.owner).startActivityForResult(params.createIntent(), FILE_CHOOSER);
                } else {
                    ((Activity) getContext()).startActivityForResult(params.createIntent(), FILE_CHOOSER);
                }
                // True means the request is kept, and the picker's result answers it later through
                // fileCallback.
                return true;
            }
        });
        addView(webView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    /** Each load tells its callback once. */
    private void report(boolean success, String message) {
        WebCallback callback = webCallback;
        // Cleared before calling, so a callback that starts another load keeps its new callback
        // instead of having it wiped.
        webCallback = null;
        if (callback != null) {
            callback.onLoadResult(success, message);
        }
    }

    public void loadUrl(Object headers, String url, WebCallback callback) {
        // Set before loading, so this load's finish or error reaches it; a fresh load also
        // replaces a lost renderer, hence the reset.
        webCallback = callback;
        needsReload = false;
        webView.loadUrl(url);
    }

    public void reload() {
        // Sets no callback: a reload reports only to a callback still pending from an earlier
        // loadUrl.
        needsReload = false;
        webView.reload();
    }

    public void goBack() {
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            // With no history left, the listener decides what back does next.
            listener.onNoBack();
        }
    }

    public void handleBack() {
        goBack();
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        handleActivityResult(requestCode, resultCode, data);
    }

    public void handleActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == FILE_CHOOSER && fileCallback != null) {
            // parseResult yields null when the picker was cancelled, so the page gets an answer
            // either way, and only one.
            fileCallback.onReceiveValue(WebChromeClient.FileChooserParams.parseResult(resultCode, data));
            fileCallback = null;
        }
    }

    public void destroy() {
        // Detached from the frame before it is destroyed.
        removeView(webView);
        webView.destroy();
    }
}
