package com.lanlerix.sdk.view;

import com.github.lzyzsd.jsbridge.BridgeWebView;
import com.lanlerix.sdk.util.Toaster;
import com.lanlerix.sdk.web.AppDetailExitHandler;
import com.lanlerix.sdk.web.AppDetailHandler;
import com.lanlerix.sdk.web.DialogView;
import com.lanlerix.sdk.web.DownloadHandler;
import com.lanlerix.sdk.web.ExitHandler;
import com.lanlerix.sdk.web.FileChooserClient;
import com.lanlerix.sdk.web.FileChooserState;
import com.lanlerix.sdk.web.StatusBarColorHandler;
import com.lanlerix.sdk.web.TokenHandler;

/**
 * The YHL task page: its web view, with the page's bridge handlers, downloads and file chooser, and the app
 * detail that the page opens over itself. busy: the page has called in; exiting: the SDK is being left;
 * tokenState: 0 no token sent yet, 1 being verified, 2 verified; verifyDialog: the one that the last refusal showed.
 */
public class CustomViewContent {
    public final FragmentHolder fragmentHolder;
    public final AppDetailView appDetailView;
    public FileChooserState fileChooserState;
    public boolean busy;
    public boolean exiting;
    public String token;
    public String uid;
    public int tokenState;
    public DialogView verifyDialog;

    public CustomViewContent(FragmentHolder fragmentHolder, BridgeWebView webView) {
        this.fragmentHolder = fragmentHolder;
        Toaster.init(fragmentHolder.getActivity());
        appDetailView = new AppDetailView(fragmentHolder.getActivity());
        webView.setWebChromeClient(new FileChooserClient(this));
        webView.setDownloadListener(new DownloadHandler(this));
        webView.registerHandler("onExit", new ExitHandler(this));
        webView.registerHandler("setStatusBarColor", new StatusBarColorHandler(this));
        webView.registerHandler("onAppDetail", new AppDetailHandler(this));
        webView.registerHandler("onAppDetailExit", new AppDetailExitHandler(this));
        webView.registerHandler("setToken", new TokenHandler(this));
    }

    public static void setBusy(CustomViewContent content, boolean busy) {
        content.busy = busy;
    }
}
