/*
 * Constructing it wires the page up: it stores the application context for the SDK's static
 * helpers and records the web view as the activity's panel. It then installs the chrome client and
 * six bridge handlers and points the shared DownloadHelper at this page. Each handler receives
 * this object, reaching the activity through backPressHelper and the file chooser through
 * fileChooserHolder.
 */
package com.fc.tjcpl.sdk.view;

import android.webkit.WebView;

import com.fc.tjcpl.sdk.app.AppUtils2;
import com.fc.tjcpl.sdk.jsbridge.AddDownloadTaskHandler;
import com.fc.tjcpl.sdk.jsbridge.ClearWebCacheHandler;
import com.fc.tjcpl.sdk.jsbridge.DownloadHelper;
import com.fc.tjcpl.sdk.jsbridge.FileChooserChromeClient;
import com.fc.tjcpl.sdk.jsbridge.FileChooserHolder;
import com.fc.tjcpl.sdk.jsbridge.HideViewHandler;
import com.fc.tjcpl.sdk.jsbridge.LaunchAppHandler;
import com.fc.tjcpl.sdk.jsbridge.PanelManager;
import com.fc.tjcpl.sdk.jsbridge.SetStatusBarColorHandler;
import com.fc.tjcpl.sdk.jsbridge.ShowViewHandler;
import com.github.lzyzsd.jsbridge.BridgeWebView;

/** The TJ task page: its web view, with the page's bridge handlers, file chooser, and the page that hears of its download. */
public class CustomViewContent {
    public final BackPressHelper backPressHelper;
    public final WebView webView;
    public FileChooserHolder fileChooserHolder;
    public boolean blocked;

    public CustomViewContent(BackPressHelper backPressHelper, BridgeWebView webView) {
        this.backPressHelper = backPressHelper;
        this.webView = webView;
        // Must come first: toasts, task lookups and Wi-Fi checks read this context, and an
        // application context outlives the activity.
        AppUtils2.context = backPressHelper.getActivity().getApplicationContext();
        PanelManager.forActivity(backPressHelper.getActivity()).panelView = webView;
        webView.setWebChromeClient(new FileChooserChromeClient(this));
        webView.registerHandler("natLaunchApp", new LaunchAppHandler(this));
        webView.registerHandler("natShowView", new ShowViewHandler(this));
        webView.registerHandler("natHideView", new HideViewHandler(this));
        webView.registerHandler("natClearWebCache", new ClearWebCacheHandler(this));
        webView.registerHandler("natSetStatusBarColor", new SetStatusBarColorHandler(this));
        webView.registerHandler("natAddDownloadTask", new AddDownloadTaskHandler(this));
        // The last page constructed wins: DownloadHelper is a single instance, so an earlier page
        // stops hearing of downloads.
        DownloadHelper.Holder.INSTANCE.page = webView;
    }

    public static void setBlocked(CustomViewContent content, boolean blocked) {
        content.blocked = blocked;
    }
}
