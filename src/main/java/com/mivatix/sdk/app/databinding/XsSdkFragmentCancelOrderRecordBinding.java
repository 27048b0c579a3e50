/*
 * Wraps the cancel-order-record layout, whose root view is itself a SmartRefreshLayout containing
 * a RecyclerView with id rv. Both inflate overloads build the layout and pass its root to bind.
 * bind looks up that one child and either returns a binding or reports the missing id and throws.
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

public final class XsSdkFragmentCancelOrderRecordBinding implements ViewBinding {
  @NonNull
  private final SmartRefreshLayout rootView;

  /**
   * Same object as rootView, because bind casts the root once and stores it in both fields, so
   * calls on either field act on one view.
   */
  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final RecyclerView rv;

  private XsSdkFragmentCancelOrderRecordBinding(@NonNull SmartRefreshLayout rootView,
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
  public static XsSdkFragmentCancelOrderRecordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static XsSdkFragmentCancelOrderRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false still lets a non-null parent supply layout parameters for the root. Attaching
    // is done by hand just below, so attachToParent true needs a non-null parent or addView
    // throws.
    View root = inflater.inflate(R.layout.xs_sdk_fragment_cancel_order_record, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static XsSdkFragmentCancelOrderRecordBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // If the root is not a SmartRefreshLayout, this cast throws ClassCastException before any
      // lookup runs.
      SmartRefreshLayout refreshLayout = (SmartRefreshLayout) rootView;

      id = R.id.rv;
      RecyclerView rv = ViewBindings.findChildViewById(rootView, id);
      if (rv == null) {
        break missingId;
      }

      return new XsSdkFragmentCancelOrderRecordBinding((SmartRefreshLayout) rootView, refreshLayout,
          rv);
    }
    // Here id can only hold R.id.rv, since that is the single lookup able to break out.
    String missingId = rootView.getResources().getResourceName(id);
    ErrorReporter.report("Missing required view with ID: ".concat(missingId));
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
