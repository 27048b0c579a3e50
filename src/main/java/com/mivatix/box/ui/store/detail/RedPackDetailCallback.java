/*
 * One instance fills both listener roles of a SmartRefresh layout and holds only the
 * RedPackDetailActivity it calls into.
 */
package com.mivatix.box.ui.store.detail;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

/**
 * Forwards the load-more and refresh callbacks, with their source, to two RedPackDetailActivity lambdas.
 */
public final class RedPackDetailCallback implements OnRefreshListener, OnLoadMoreListener {
   public final RedPackDetailActivity activity;

   public RedPackDetailCallback(RedPackDetailActivity activity) {
      this.activity = activity;
   }

   @Override
   public void onLoadMore(RefreshLayout source) {
      // Load-more goes to the lambda$4 method and refresh to lambda$2, so the two calls must not
      // be swapped or each gesture would run the other's work.
      RedPackDetailActivity.viewModel_delegate$lambda$5$lambda$4(this.activity, source);
   }

   @Override
   public void onRefresh(RefreshLayout source) {
      RedPackDetailActivity.viewModel_delegate$lambda$5$lambda$2(this.activity, source);
   }
}
