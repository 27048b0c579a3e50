// Stand-in for DSBridge-Android's DWebView (wendu.dsbridge, relocated into the XS SDK), which no registry
// serves. The project uses it only as the WebView of the XS hall: a plain WebView subclass here, without
// DSBridge's JavaScript bridge.
package com.callator.mivatix.core.ui.webview.dsbridge;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

public class DWebView extends WebView {
    public DWebView(Context context) {
        super(context);
    }

    public DWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
