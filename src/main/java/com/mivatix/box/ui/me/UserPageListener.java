/*
 * A single instance can be registered for both the refresh and the load-more gesture of a
 * SmartRefresh layout, and it holds only the activity it reports to.
 */
package com.mivatix.box.ui.me;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

/**
 * Forwards both the load-more and refresh callbacks to UserPageActivity lambdas and passes the source unchanged.
 */
public final class UserPageListener implements OnRefreshListener, OnLoadMoreListener {
   public final UserPageActivity activity;

   public UserPageListener(UserPageActivity activity) {
      this.activity = activity;
   }

   @Override
   public void onLoadMore(RefreshLayout source) {
      // Load-more maps to the lambda$2 method and refresh to lambda$0, so swapping the two calls
      // would swap what the gestures do.
      UserPageActivity.viewModel_delegate$lambda$3$lambda$2(this.activity, source);
   }

   @Override
   public void onRefresh(RefreshLayout source) {
      UserPageActivity.viewModel_delegate$lambda$3$lambda$0(this.activity, source);
   }
}
