/*
 * Adapts MivaTixWebActivity to the swipe-refresh layout and to both web client error callbacks,
 * forwarding each to a static activity method. A refresh reloads the page, the scroll-up check
 * decides whether the pull gesture may start, and kind only changes how errors are shown.
 */
package com.mivatix.box.ui.common;

import android.view.View;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.mivatix.lib.base.widgets.web.BaseWebChromeClient;
import com.mivatix.lib.base.widgets.web.BaseWebViewClient;

public final class WebRefreshListener implements SwipeRefreshLayout.OnChildScrollUpCallback, SwipeRefreshLayout.OnRefreshListener, BaseWebChromeClient.OnErrorListener, BaseWebViewClient.OnErrorListener {
    public final int kind;
    public final MivaTixWebActivity activity;

    public WebRefreshListener(MivaTixWebActivity mivaTixWebActivity, int i) {
        this.kind = i;
        this.activity = mivaTixWebActivity;
    }

    @Override
    public boolean canChildScrollUp(SwipeRefreshLayout swipeRefreshLayout, View view) {
        return MivaTixWebActivity.canChildScrollUp(this.activity, swipeRefreshLayout, view);
    }

    @Override
    public void onError() {
        // Only kind 2 also stops refreshing; every other kind just shows the error layout.
        switch (this.kind) {
            case 2:
                MivaTixWebActivity.showErrorLayoutAndStopRefresh(this.activity);
                return;
            default:
                MivaTixWebActivity.showErrorLayout(this.activity);
                return;
        }
    }

    @Override
    public void onRefresh() {
        MivaTixWebActivity.reloadPage(this.activity);
    }
}
