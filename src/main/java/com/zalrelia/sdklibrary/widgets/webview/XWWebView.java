/*
 * A WebView subclass that adds only the one-argument context constructor.
 */
package com.zalrelia.sdklibrary.widgets.webview;

import android.content.Context;
import android.webkit.WebView;

/**
 * 用途：承载页面的 WebView
 */
public class XWWebView extends WebView {
    public XWWebView(Context context) {
        super(context);
    }
}
