/*
 * Adapts an Android system WebView to IWebView for the task page: initView turns on JavaScript and
 * installs the JsBridge, and the two set*Client methods pass WebView events to the page's
 * callbacks in simpler forms. The bridge's startTryApp calls bindMonitor, which binds
 * AppMonitorService and keeps the single connection in monitorConnection until unBindService or
 * destroyWebView releases it. Pause, resume, back navigation and script messages go straight to
 * the wrapped view.
 */
package app.core2;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.os.IBinder;
import android.view.View;
import android.webkit.ConsoleMessage;
import android.webkit.JsResult;
import android.webkit.SslErrorHandler;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.torravio.app.task.jtrw.impl.ChromeClientCallback;
import com.torravio.app.task.jtrw.impl.ClientCallback;
import com.torravio.app.task.jtrw.impl.IWebView;
import com.torravio.app.task.jtrw.impl.OnKeyListener;
import com.torravio.app.task.jtrw.mzqjtrw.service.AppMonitorService;

import org.json.JSONObject;

import app.jsbridge.JsBridge;

/**
 * The task page on the system WebView. Its JS bridge binds the app-try monitor; unBindService
 * ends that bind.
 */
public final class WebViewImpl implements IWebView {
    public final Context context;
    public final WebView webView;
    /**
     * The connection of the current monitor bind, or null when nothing is bound; unBindService
     * uses it to tell whether there is anything to release.
     */
    private ServiceConnection monitorConnection;

    public WebViewImpl(Context context, WebView webView) {
        this.context = context;
        this.webView = webView;
    }

    /**
     * The context argument is not used; the bridge is registered as "mzqJsBridge", which is the
     * name the page's scripts must call it by.
     */
    @Override
    public void initView(Context context) {
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        webView.addJavascriptInterface(new JsBridge(this), "mzqJsBridge");
    }

    /** Binds AppMonitorService with the extras of one app try; an earlier bind ends first. */
    public void bindMonitor(Intent extras) {
        // Unbinding first keeps the field from dropping a connection that is still bound, since a
        // dropped connection could never be passed to unbindService again.
        unBindService();
        Intent intent = new Intent(context, AppMonitorService.class).putExtras(extras);
        // Both callbacks are empty because the binder is never used; the bind matters only because
        // BIND_AUTO_CREATE keeps AppMonitorService created while it lasts.
        monitorConnection = new ServiceConnection() {
            @Override
            public void onServiceConnected(ComponentName name, IBinder service) {
            }

            @Override
            public void onServiceDisconnected(ComponentName name) {
            }
        };
        context.bindService(intent, monitorConnection, Context.BIND_AUTO_CREATE);
    }

    @Override
    public void unBindService() {
        // unbindService throws IllegalArgumentException for a connection that is not bound, so the
        // null check and the reset make a repeated call do nothing.
        if (monitorConnection != null) {
            context.unbindService(monitorConnection);
            monitorConnection = null;
        }
    }

    @Override
    public void setOnKeyListener(final OnKeyListener listener) {
        webView.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, android.view.KeyEvent event) {
                // A true answer from the listener consumes the key; false lets the WebView handle
                // it.
                return listener.onKeyDown(v, keyCode, event);
            }
        });
    }

    @Override
    public void setWebChromeClient(Context context, final ChromeClientCallback callback) {
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
                // If the callback returns false, the default WebChromeClient answer is false too,
                // and the WebView shows its own alert dialog; the confirm handler below works the
                // same way.
                return callback.onJsAlert(url, message) || super.onJsAlert(view, url, message, result);
            }

            @Override
            public boolean onJsConfirm(WebView view, String url, String message, JsResult result) {
                return callback.onJsConfirm(url, message) || super.onJsConfirm(view, url, message, result);
            }

            @Override
            public boolean onShowFileChooser(WebView view, ValueCallback<Uri[]> filePathCallback, FileChooserParams params) {
                // The intent is built from the page's accepted file types; when the callback
                // returns true it takes on the duty of answering filePathCallback.
                return callback.showFileChooser(filePathCallback, params.createIntent());
            }

            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                callback.onProgressChanged(newProgress);
            }

            @Override
            public boolean onConsoleMessage(ConsoleMessage message) {
                callback.onConsoleMessage(message.message() + " -- " + message.sourceId() + ":" + message.lineNumber());
                return super.onConsoleMessage(message);
            }
        });
    }

    @Override
    public void setWebViewClient(final ClientCallback callback) {
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                // Returning true stops the WebView from loading the URL; false lets the load go
                // on.
                return callback.shouldOverrideUrlLoading(request.getUrl().toString());
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                callback.onPageStarted(url);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                callback.onPageFinished(url);
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                // This is reported for failed subresources as well as the main page; the
                // description is a CharSequence, hence String.valueOf.
                callback.onReceivedError(error.getErrorCode(), String.valueOf(error.getDescription()), request.getUrl().toString());
            }

            @Override
            public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse response) {
                // The callback takes the URL first, then the reason phrase, then the status code.
                callback.onReceivedHttpError(request.getUrl().toString(), response.getReasonPhrase(), response.getStatusCode());
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // Cancelling aborts the load before the callback hears of the error, so the
                // callback cannot choose to proceed.
                handler.cancel();
                callback.onReceivedSslError(error.getPrimaryError(), error.toString(), error.getUrl());
            }
        });
    }

    @Override
    public void lowCreate(String url) {
    }

    @Override
    public void loadUrl(String url) {
        webView.loadUrl(url);
    }

    /** Hands a message to the page's window.postToH5Msg. */
    @Override
    public void postToH5Msg(String msg) {
        // JSONObject.quote turns msg into a valid JavaScript string literal, so a"b is passed as
        // "a\"b"; the && guard skips the call when the page has not defined postToH5Msg.
        webView.evaluateJavascript("javascript:window.postToH5Msg && window.postToH5Msg(" + JSONObject.quote(msg) + ")", null);
    }

    @Override
    public void lowOnPause() {
        webView.onPause();
    }

    @Override
    public void lowOnResume() {
        webView.onResume();
    }

    @Override
    public void onPageStarted(String url) {
    }

    @Override
    public void onPageFinished(String url) {
    }

    @Override
    public boolean canGoBack() {
        return webView.canGoBack();
    }

    @Override
    public void goBack() {
        webView.goBack();
    }

    @Override
    public boolean onBackPressed() {
        // Returns true when a history step consumed the back press; false leaves the caller to
        // handle it.
        if (webView.canGoBack()) {
            webView.goBack();
            return true;
        }
        return false;
    }

    @Override
    public View getWebView() {
        return webView;
    }

    @Override
    public void destroyWebView() {
        // Unbinding before destroy keeps the monitor bind from outliving the page.
        unBindService();
        webView.destroy();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    @Override
    public boolean isX5(Context context) {
        // Always false, since this implementation wraps the system WebView.
        return false;
    }
}
