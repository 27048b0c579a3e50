/*
 * Forwards pull-to-refresh, load-more and item-child clicks to static handlers on OrderFragment.
 * One instance therefore serves as all three listeners for the order list.
 */
package com.mivatix.box.ui.store.publish;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnLoadMoreListener;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

public final class OrderListener implements OnRefreshListener, OnLoadMoreListener, OnItemChildClickListener {
    public final OrderFragment fragment;

    public OrderListener(OrderFragment exp) {
        this.fragment = exp;
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        OrderFragment.onRefreshRequested(this.fragment, refreshLayout);
    }

    /**
     * This fires for clicks on child views inside an item rather than on the whole row. The view
     * argument identifies which child was tapped, and i is the row's adapter position.
     */
    @Override
    public void onItemChildClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
        OrderFragment.onItemChildClick(this.fragment, baseQuickAdapter, view, i);
    }

    @Override
    public void onLoadMore() {
        // Load-more is handled by reloadOrders, which receives only the fragment.
        OrderFragment.reloadOrders(this.fragment);
    }
}
