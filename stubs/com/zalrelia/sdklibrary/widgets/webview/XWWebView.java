// Stand-in for the Xianwan SDK's XWWebView (com.zalrelia.sdklibrary), which no registry serves.
// ChannelTwoWebViewActivity uses it only as a WebView built from a Context; this is that WebView.
package com.zalrelia.sdklibrary.widgets.webview;

import android.content.Context;
import android.webkit.WebView;

public class XWWebView extends WebView {
    public XWWebView(Context context) {
        super(context);
    }
}
