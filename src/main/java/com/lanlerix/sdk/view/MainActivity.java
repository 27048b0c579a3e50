package com.lanlerix.sdk.view;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.widget.FrameLayout;

import com.github.lzyzsd.jsbridge.BridgeWebView;

/**
 * The YHL page's activity: opens the page of the extra "url" in a bridge web view with its CustomViewContent,
 * the app detail over it, and hands the picked file back to the page; leaving the SDK closes it.
 */
public class MainActivity extends Activity {
    public BridgeWebView webView;
    public CustomViewContent content;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        webView = new BridgeWebView(this);
        webView.getSettings().setJavaScriptEnabled(true);
        FragmentHolder holder = new FragmentHolder(this, null);
        holder.mainActivity = this;
        content = new CustomViewContent(holder, webView);
        FrameLayout page = new FrameLayout(this);
        page.addView(webView);
        page.addView(content.appDetailView);
        setContentView(page);
        webView.loadUrl(getIntent().getStringExtra("url"));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (content.fileChooserState != null && content.fileChooserState.callback != null) {
            Uri picked = resultCode == RESULT_OK && data != null ? data.getData() : null;
            content.fileChooserState.callback.onReceiveValue(picked == null ? null : new Uri[] {picked});
            content.fileChooserState.callback = null;
        }
    }

    public void exitSdk(boolean finish) {
        content.exiting = true;
        if (finish) {
            finish();
        }
    }
}
