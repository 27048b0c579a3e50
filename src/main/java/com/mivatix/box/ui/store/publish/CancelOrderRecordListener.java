/*
 * Forwards pull-to-refresh and load-more callbacks from the refresh layout and the list adapter to
 * static handlers on CancelOrderRecordFragment. One instance can serve as both listeners, and this
 * list has no item-click handling.
 */
package com.mivatix.box.ui.store.publish;

import com.chad.library.adapter.base.listener.OnLoadMoreListener;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

public final class CancelOrderRecordListener implements OnRefreshListener, OnLoadMoreListener {
    public final CancelOrderRecordFragment fragment;

    public CancelOrderRecordListener(CancelOrderRecordFragment exp) {
        this.fragment = exp;
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // The layout is passed through so the fragment can finish the refresh animation once the
        // data arrives.
        CancelOrderRecordFragment.onRefresh(this.fragment, refreshLayout);
    }

    @Override
    public void onLoadMore() {
        CancelOrderRecordFragment.onLoadMore(this.fragment);
    }
}
