package com.mivatix.box.ui.store.publish;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.listener.OnLoadMoreListener;

import x2.g;

/**
 * Routes refresh, load-more and item-click callbacks to static handlers on AppealOrderFragment,
 * passing the fragment given at construction.
 */
public final class AppealOrderListener implements d3.b_2, OnLoadMoreListener, OnItemClickListener {
    public final AppealOrderFragment fragment;

    public AppealOrderListener(AppealOrderFragment exp) {
        this.fragment = exp;
    }

    @Override
    public void b(g refreshLayout) {
        AppealOrderFragment.onRefresh(this.fragment, refreshLayout);
    }

    @Override
    public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
        AppealOrderFragment.onItemClick(this.fragment, baseQuickAdapter, view, i);
    }

    @Override
    public void onLoadMore() {
        // Load-more goes to refreshOrders; there is no separate load-more handler here.
        AppealOrderFragment.refreshOrders(this.fragment);
    }
}
