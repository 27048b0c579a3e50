package com.daldebex.xiaozhuanbang.ui.activity;

import android.app.Activity;
import android.os.Bundle;
import android.webkit.WebView;

import app.core2.PermissionManager;

/**
 * The xiaozhuanbang page that WebJsBridge serves: opens the page of the extra "url" with the bridge as its
 * "android" interface.
 */
public class XZBWebActivity extends Activity {
    public WebView webView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        webView = new WebView(this);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.addJavascriptInterface(new WebJsBridge(this), "android");
        setContentView(webView);
        webView.loadUrl(getIntent().getStringExtra("url"));
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        PermissionManager.getInstance().onRequestPermissionsResult(requestCode, permissions, grantResults);
    }
}
