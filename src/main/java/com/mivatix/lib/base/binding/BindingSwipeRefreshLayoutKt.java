/*
 * Data-binding adapters for SwipeRefreshLayout covering refresh callbacks, enabling and the
 * spinner state. onRefresh and setOnRefreshListener both set the single refresh listener, so
 * whichever runs last wins.
 */
package com.mivatix.lib.base.binding;

import androidx.databinding.BindingAdapter;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import kotlin.jvm.functions.Function0;

import kotlin.Unit;

public final class BindingSwipeRefreshLayoutKt {

  @BindingAdapter({"onRefresh"})
  public static final void onRefresh(SwipeRefreshLayout layout, Function0<Unit> listener) {
    // Wraps the Kotlin function in a listener that calls it through runRefresh each time the user
    // pulls to refresh.
    layout.setOnRefreshListener(() -> runRefresh(listener));

  }

  @BindingAdapter("isEnabled")
  public static final void setEnabled(SwipeRefreshLayout layout, boolean enabled) {
    layout.setEnabled(enabled);
  }

  @BindingAdapter("setOnRefreshListener")
  public static final void setListener(SwipeRefreshLayout layout, SwipeRefreshLayout.OnRefreshListener listener) {
    layout.setOnRefreshListener(listener);
  }

  @BindingAdapter({"isRefreshing"})
  public static final void setRefreshing(SwipeRefreshLayout layout, boolean refreshing) {
    // The spinner stays until this is set back to false, so the bound value must be cleared once
    // loading ends.
    layout.setRefreshing(refreshing);
  }

  public static void runRefresh(Function0<Unit> listener) {
    invokeRefresh(listener);
  }

  private static final void invokeRefresh(Function0<Unit> listener) {
    listener.invoke();
  }
}
