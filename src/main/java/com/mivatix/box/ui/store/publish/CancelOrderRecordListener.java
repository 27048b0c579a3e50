package com.mivatix.box.ui.store.publish;

import com.chad.library.adapter.base.listener.OnLoadMoreListener;

import x2.g;

/**
 * Forwards refresh and load-more callbacks to static handlers on CancelOrderRecordFragment.
 */
public final class CancelOrderRecordListener implements d3.b_2, OnLoadMoreListener {
    public final CancelOrderRecordFragment fragment;

    public CancelOrderRecordListener(CancelOrderRecordFragment exp) {
        this.fragment = exp;
    }

    @Override
    public void b(g refreshLayout) {
        CancelOrderRecordFragment.onRefresh(this.fragment, refreshLayout);
    }

    @Override
    public void onLoadMore() {
        CancelOrderRecordFragment.onLoadMore(this.fragment);
    }
}
