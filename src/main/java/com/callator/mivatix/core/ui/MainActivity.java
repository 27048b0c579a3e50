package com.callator.mivatix.core.ui;

import android.os.Bundle;
import android.widget.RelativeLayout;

import com.callator.mivatix.core.data.model.XSListener;
import com.callator.mivatix.core.ui.base.BaseActivity;
import com.callator.mivatix.core.ui.webview.WebViewWrapper;

import app.dispatch.DispatchRunnable;
import app.web.UrlBuilder;
import selbera.callback.FragmentCallback;
import selbera.callback.WebCallback;
import selbera.config.AppConfig;
import selbera.context.AppContext;
import selbera.resource.ResourceLookup;
import selbera.webview.FragmentWebListener;

/**
 * The XS task hall as a screen of its own: the page that AppConfig names (the task list, or a task), in the
 * layout lkxs_aty_main; back goes through the page's history, then closes the hall.
 */
public class MainActivity extends BaseActivity implements FragmentCallback {

    @Override
    public int getLayoutId() {
        ResourceLookup lookup = ResourceLookup.getInstance();
        return lookup.context.getResources().getIdentifier("lkxs_aty_main", "layout", lookup.packageName);
    }

    @Override
    public void onInit(Bundle savedInstanceState) {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        AppContext.init(this);
        super.onCreate(savedInstanceState);
    }

    @Override
    public void initView() {
        ResourceLookup lookup = ResourceLookup.getInstance();
        RelativeLayout parent = findViewById(lookup.context.getResources().getIdentifier("webParent", "id", lookup.packageName));
        WebViewWrapper wrapper = new WebViewWrapper(new FragmentWebListener(this));
        parent.addView(wrapper, 0, new RelativeLayout.LayoutParams(-1, -1));
        webViewWrapper = wrapper;
    }

    @Override
    public void initData() {
        XSListener listener = AppConfig.listener;
        if (listener != null) {
            listener.onShow();
        }
        ((WebViewWrapper) webViewWrapper).loadUrl(null, UrlBuilder.getInstance().buildUrl(), new WebCallback(this) {
            @Override
            public void onLoadResult(boolean success, String message) {
                callback.onResult(success, message);
            }
        });
    }

    @Override
    public void onResult(boolean success, String message) {
        XSListener listener = AppConfig.listener;
        if (!success && listener != null) {
            listener.onError(-1, message);
        }
    }

    /**
     * The page's renderer has gone: the hall goes back to the host app, which is told that the hall was
     * recovered (DispatchRunnable kind 17 closes it and brings the host up with that flag).
     */
    public void recoverHall() {
        getWindow().getDecorView().post(new DispatchRunnable(this, 17));
    }

    @Override
    public void onBack() {
        finish();
    }

    @Override
    public void onRelease() {
        ((WebViewWrapper) webViewWrapper).destroy();
        XSListener listener = AppConfig.listener;
        if (listener != null) {
            listener.onClose();
        }
    }
}
