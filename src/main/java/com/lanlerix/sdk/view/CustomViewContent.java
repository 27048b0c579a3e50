package com.lanlerix.sdk.view;

import com.github.lzyzsd.jsbridge.BridgeWebView;
import com.lanlerix.sdk.util.Toaster;
import com.lanlerix.sdk.web.DownloadHandler;
import com.lanlerix.sdk.web.ExitHandler;
import com.lanlerix.sdk.web.FileChooserClient;
import com.lanlerix.sdk.web.FileChooserState;
import com.lanlerix.sdk.web.StatusBarColorHandler;

/** The YHL task page: its web view, with the page's bridge handlers, downloads and file chooser. */
public class CustomViewContent {
    public final FragmentHolder fragmentHolder;
    public FileChooserState fileChooserState;

    public CustomViewContent(FragmentHolder fragmentHolder, BridgeWebView webView) {
        this.fragmentHolder = fragmentHolder;
        Toaster.init(fragmentHolder.getActivity());
        webView.setWebChromeClient(new FileChooserClient(this));
        webView.setDownloadListener(new DownloadHandler(this));
        webView.registerHandler("onExit", new ExitHandler(this));
        webView.registerHandler("setStatusBarColor", new StatusBarColorHandler(this));
    }
}
