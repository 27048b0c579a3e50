/*
 * Builds the IWebView used for web pages. When enabledX5 is set, it creates an X5 WebView by
 * reflection and wraps it in X5WebViewModule, which is loaded by class name, and keeps that
 * wrapper only if it reports isX5. In any other case, and on any exception, it falls back to a
 * platform WebView that fills its parent, wrapped in WebViewImpl.
 */
package app.soltatra.entrance;

import android.content.Context;
import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;

import com.torravio.app.task.jtrw.impl.IWebView;

import app.core2.WebViewImpl;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;

/**
 * 使用webview
 * 使用x5webview
 */
public class WebViewFactory {
    /**
     * Defaults to false, which makes getIWebView return the platform WebView until this is set
     * before the call.
     */
    public static boolean enabledX5;

    public static IWebView getIWebView(Context context) {
        try {
            View webviewX5 = getX5WebView(context);
            if (webviewX5 != null) {
                // Resolved at run time by name, so if the adapter class is absent, the
                // ClassNotFoundException lands in the catch below and the platform WebView is
                // used.
                Class<?> clazz = Class.forName("com.mzq.jtrw.tbsadapter.x5tbs.X5WebViewModule");
                // Looks up a constructor whose parameter type matches the runtime class of the
                // created X5 view.
                Constructor constructor = clazz.getConstructor(webviewX5.getClass());
                IWebView webViewImpl = (IWebView) constructor.newInstance(webviewX5);
                // If the wrapper reports that X5 is not active, it is dropped and the code falls
                // through to the platform WebView.
                if (webViewImpl != null && webViewImpl.isX5(context)) {
                    return webViewImpl;
                }
            }
            WebView webView = new WebView(context);
            webView.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
            return new WebViewImpl(context, webView);
        } catch (Exception e) {
            e.printStackTrace();
            WebView webView = new WebView(context);
            webView.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
            return new WebViewImpl(context, webView);
        }
    }

    private static View getX5WebView(Context context) {
        // Returns null when X5 is disabled, and also when any of the listed reflective exceptions
        // occurs, so getIWebView then skips the X5 path.
        if (!enabledX5) {
            return null;
        }
        try {
            Class<?> clazz = com.tencent.smtt.sdk.WebView.class;
            Constructor constructor = clazz.getConstructor(Context.class);
            return (View) constructor.newInstance(context);
        } catch (IllegalAccessException | InstantiationException | InvocationTargetException |
                 NoSuchMethodException e) {
            return null;
        }

    }

}
