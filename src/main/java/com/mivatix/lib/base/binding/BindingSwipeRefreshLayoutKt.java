package com.mivatix.lib.base.binding;

import app.bridge.MultiTargetListener;

import androidx.databinding.BindingAdapter;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import functions.UploadTask;

import results.ResultUnit;

public final class BindingSwipeRefreshLayoutKt {

  @BindingAdapter({"onRefresh"})
  public static final void onRefresh(SwipeRefreshLayout layout, UploadTask<ResultUnit> listener) {
    // Replaces any refresh listener set earlier; the last one applied wins.
    layout.setOnRefreshListener(new MultiTargetListener(listener, 16));

  }

  @BindingAdapter("isEnabled")
  public static final void setEnabled(SwipeRefreshLayout layout, boolean enabled) {
    layout.setEnabled(enabled);
  }

  @BindingAdapter("setOnRefreshListener")
  public static final void setListener(SwipeRefreshLayout layout, SwipeRefreshLayout.OnRefreshListener listener) {
    // Also replaces the previous listener, including one set through onRefresh.
    layout.setOnRefreshListener(listener);
  }

  @BindingAdapter({"isRefreshing"})
  public static final void setRefreshing(SwipeRefreshLayout layout, boolean refreshing) {
    // Only shows or hides the spinner; the refresh listener is not called.
    layout.setRefreshing(refreshing);
  }

  /**
   * Runs the listener directly; the spinner state is unchanged.
   */
  public static void runRefresh(UploadTask<ResultUnit> listener) {
    invokeRefresh(listener);
  }

  private static final void invokeRefresh(UploadTask<ResultUnit> listener) {
    listener.invoke();
  }
}
