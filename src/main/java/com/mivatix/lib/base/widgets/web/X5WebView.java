/*
 * An X5 WebView that keeps link navigation inside itself and applies a fixed group of settings
 * when inflated from XML. The attribute constructor installs a WebViewClient that loads each
 * requested URL in the same view. It then calls initWebViewSettings, which enables JavaScript,
 * file access, zoom, wide viewport, DOM storage and geolocation and sets LOAD_NO_CACHE, and
 * finally makes the rendered view clickable. The context-only constructor only sets a background
 * color. Both scroll checks decide from offset, range and extent whether content can still move in
 * a direction.
 */
package com.mivatix.lib.base.widgets.web;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;
import com.tencent.smtt.sdk.WebSettings;

import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

public class X5WebView extends WebView {

    @SuppressLint("SetJavaScriptEnabled")
    public X5WebView(Context context, AttributeSet attrs) {
        super(context, attrs);

        setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                //(视情况而定) 使用当前WebView加载网页
                view.loadUrl(url);
                //(必须) 返回true，防止再重新设置跳转浏览器
                return true;
            }
        });
        initWebViewSettings();
        // Clickability is set on the view returned by getView(), not on this wrapper object.
        this.getView().setClickable(true);
    }

    /**
     * This constructor skips the WebViewClient and initWebViewSettings, so instances created in
     * code keep default settings and navigation.
     */
    public X5WebView(Context context) {
        super(context);
        setBackgroundColor(85621);
    }

    @SuppressLint("SetJavaScriptEnabled")
    private void initWebViewSettings() {
        WebSettings mWebSettings = this.getSettings();
        // each option goes through X5's WebSettings, which applies it to the engine in use
        try {
            synchronized (mWebSettings) {
                WebSettings systemSettings = mWebSettings;
                if (systemSettings != null) {
                    systemSettings.setJavaScriptEnabled(true);
                }
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
        synchronized (mWebSettings) {
            synchronized (mWebSettings) {
                WebSettings systemSettings = mWebSettings;
                if (systemSettings != null) {
                    systemSettings.setJavaScriptCanOpenWindowsAutomatically(true);
                }
            }
        }
        synchronized (mWebSettings) {
            WebSettings systemSettings = mWebSettings;
            if (systemSettings != null) {
                systemSettings.setAllowFileAccess(true);
            }
        }
        synchronized (mWebSettings) {
            WebSettings systemSettings = mWebSettings;
            if (systemSettings != null) {
                // valueOf resolves the name to the NARROW_COLUMNS constant; a name with no
                // matching constant would throw IllegalArgumentException.
                systemSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.valueOf("NARROW_COLUMNS"));
            }
        }
        synchronized (mWebSettings) {
            WebSettings systemSettings = mWebSettings;
            if (systemSettings != null) {
                systemSettings.setSupportZoom(true);
            }
        }
        synchronized (mWebSettings) {
            WebSettings systemSettings = mWebSettings;
            if (systemSettings != null) {
                systemSettings.setBuiltInZoomControls(true);
            }
        }
        synchronized (mWebSettings) {
            WebSettings systemSettings = mWebSettings;
            if (systemSettings != null) {
                systemSettings.setUseWideViewPort(true);
            }
        }
        synchronized (mWebSettings) {
            WebSettings systemSettings = mWebSettings;
            if (systemSettings != null) {
                systemSettings.setSupportMultipleWindows(true);
            }
        }
        synchronized (mWebSettings) {
            WebSettings systemSettings = mWebSettings;
            if (systemSettings != null) {
                systemSettings.setLoadWithOverviewMode(true);
            }
        }
        // The app cache calls are made directly, without the lock and null check used around the
        // other options.
        mWebSettings.setAppCacheEnabled(true);
        // 开启 DOM storage
        synchronized (mWebSettings) {
            WebSettings systemSettings = mWebSettings;
            if (systemSettings != null) {
                systemSettings.setDomStorageEnabled(true);
            }
        }
        //启用地理定位
        synchronized (mWebSettings) {
            WebSettings systemSettings = mWebSettings;
            if (systemSettings != null) {
                systemSettings.setGeolocationEnabled(true);
            }
        }
        // Long.MAX_VALUE is the largest value the parameter can hold, so the app cache is given no
        // practical size cap.
        mWebSettings.setAppCacheMaxSize(Long.MAX_VALUE);
        mWebSettings.setPluginState(WebSettings.PluginState.ON_DEMAND);
        synchronized (mWebSettings) {
            WebSettings systemSettings = mWebSettings;
            if (systemSettings != null) {
                // Set last, so pages are fetched from the network instead of from cached copies.
                systemSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
            }
        }
    }

    /**
     * Scrollable width is range minus extent. Example: range 1000 and extent 400 give 600, so
     * moving right is allowed while the offset is below 599 and moving left while it is above 0.
     * When range equals extent, nothing can scroll.
     */
    @Override
    public boolean canScrollHorizontally(int direction) {
        final int offset = computeHorizontalScrollOffset();
        final int range = computeHorizontalScrollRange() - computeHorizontalScrollExtent();
        if (range == 0) {
            return false;
        }
        if (direction < 0) {
            return offset > 0;
        } else {
            return offset < range - 1;
        }
    }

    /**
     * This overload takes a boolean instead of an int and so does not override the framework
     * method. true asks whether the content can scroll back toward offset 0, false whether it can
     * move further, using the same range-minus-extent limit.
     */
    public boolean canScrollVertically(boolean direction) {
        final int offset = computeVerticalScrollOffset();
        final int range = computeVerticalScrollRange() - computeVerticalScrollExtent();
        if (range == 0) {
            return false;
        }
        if (direction) {
            return offset > 0;
        } else {
            return offset < range - 1;
        }
    }

    @Override
    public boolean drawChild(Canvas canvas, View child, long drawingTime) {
        // Returns the superclass result; the save and restore pair around it leaves the canvas
        // state as it was.
        boolean drawn = super.drawChild(canvas, child, drawingTime);
        canvas.save();
        canvas.restore();
        return drawn;
    }

}
