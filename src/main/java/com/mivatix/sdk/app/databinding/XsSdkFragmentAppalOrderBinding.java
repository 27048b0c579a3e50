/*
 * Binds layout xs_sdk_fragment_appal_order, whose root is a SmartRefreshLayout holding a
 * RecyclerView. bind casts the root and searches for the single child rv. The binding exists only
 * if rv is found; otherwise the id is reported and an exception is thrown.
 */
package com.mivatix.sdk.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.mivatix.sdk.app.R;

import util.ErrorReporter;

public final class XsSdkFragmentAppalOrderBinding implements ViewBinding {
  @NonNull
  private final SmartRefreshLayout rootView;

  /**
   * Same object as rootView, because bind passes the cast root for both arguments.
   */
  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final RecyclerView rv;

  private XsSdkFragmentAppalOrderBinding(@NonNull SmartRefreshLayout rootView,
      @NonNull SmartRefreshLayout refreshLayout, @NonNull RecyclerView rv) {
    this.rootView = rootView;
    this.refreshLayout = refreshLayout;
    this.rv = rv;
  }

  @Override
  @NonNull
  public SmartRefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static XsSdkFragmentAppalOrderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static XsSdkFragmentAppalOrderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here. Attaching, if requested, is done by the addView
    // below and needs a non-null parent.
    View root = inflater.inflate(R.layout.xs_sdk_fragment_appal_order, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The root is cast before any lookup, so a root that is not a SmartRefreshLayout fails with
   * ClassCastException rather than taking the report path.
   */
  @NonNull
  public static XsSdkFragmentAppalOrderBinding bind(@NonNull View rootView) {
    // The root view itself is the refresh layout; only the list is looked up as a child.
    SmartRefreshLayout refreshLayout = (SmartRefreshLayout) rootView;
    int id;
    missingId: {
      id = R.id.rv;
      RecyclerView rv = ViewBindings.findChildViewById(rootView, id);
      if (rv == null) {
        break missingId;
      }

      return new XsSdkFragmentAppalOrderBinding(refreshLayout, refreshLayout, rv);
    }
    // The report always names rv here, and the missing view is thrown to the caller.
    String missingName = rootView.getResources().getResourceName(id);
    ErrorReporter.report("Missing required view with ID: ".concat(missingName));
    throw new NullPointerException("Missing required view with ID: ".concat(missingName));
  }
}
