/*
 * Collects pull-to-refresh, load-more and whole-item clicks from the refresh layout and the
 * BaseQuickAdapter list. It forwards each one to a static handler on AppealOrderFragment, so a
 * single instance can be registered for all three events.
 */
package com.mivatix.box.ui.store.publish;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.listener.OnLoadMoreListener;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

public final class AppealOrderListener implements OnRefreshListener, OnLoadMoreListener, OnItemClickListener {
    public final AppealOrderFragment fragment;

    public AppealOrderListener(AppealOrderFragment exp) {
        this.fragment = exp;
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        AppealOrderFragment.onRefresh(this.fragment, refreshLayout);
    }

    @Override
    public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
        AppealOrderFragment.onItemClick(this.fragment, baseQuickAdapter, view, i);
    }

    /**
     * Load-more goes to refreshOrders, which gets only the fragment and no layout or page
     * argument, so the fragment must track the paging state itself.
     */
    @Override
    public void onLoadMore() {
        AppealOrderFragment.refreshOrders(this.fragment);
    }
}
