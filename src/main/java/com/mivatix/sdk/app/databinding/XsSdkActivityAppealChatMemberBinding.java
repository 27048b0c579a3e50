/*
 * Binds the appeal-member screen layout to typed references for its progress bar, refresh layout,
 * member list and toolbar. Both inflate overloads create the layout and pass the new root to bind.
 * bind looks up each required child by ID and builds the binding only when all four exist.
 * Otherwise it hands the first missing ID to ErrorReporter.fail.
 */
package com.mivatix.sdk.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.mivatix.lib.base.widgets.CommonToolbar;
import com.mivatix.sdk.app.R;

import util.ErrorReporter;

/**
 * 申诉成员信息页面
 */
public final class XsSdkActivityAppealChatMemberBinding implements ViewBinding {
  /**
   * Held as ConstraintLayout because bind casts the root view to that type. A layout whose root is
   * any other view type fails in bind with ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ProgressBar loading;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final RecyclerView rvMember;

  @NonNull
  public final CommonToolbar toolbar;

  private XsSdkActivityAppealChatMemberBinding(@NonNull ConstraintLayout rootView,
      @NonNull ProgressBar loading, @NonNull SmartRefreshLayout refreshLayout,
      @NonNull RecyclerView rvMember, @NonNull CommonToolbar toolbar) {
    this.rootView = rootView;
    this.loading = loading;
    this.refreshLayout = refreshLayout;
    this.rvMember = rvMember;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent, so the root's layout_ attributes are not turned into layout parameters
   * until some container adds it.
   */
  @NonNull
  public static XsSdkActivityAppealChatMemberBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates without attaching, so a non-null parent still supplies layout parameters, then adds
   * the root by hand when asked. If attachToParent is true and parent is null, the call throws
   * NullPointerException at addView.
   */
  @NonNull
  public static XsSdkActivityAppealChatMemberBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.xs_sdk_activity_appeal_chat_member, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static XsSdkActivityAppealChatMemberBinding bind(@NonNull View rootView) {
    // id is set before every lookup, so after a break it still holds the view that was not found.
    // Lookups run in a fixed order, so when several views are missing only the first is reported.
    int id;
    missingId: {
      id = R.id.loading;
      ProgressBar loading = ViewBindings.findChildViewById(rootView, id);
      if (loading == null) {
        break missingId;
      }

      id = R.id.refreshLayout;
      SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.rvMember;
      RecyclerView rvMember = ViewBindings.findChildViewById(rootView, id);
      if (rvMember == null) {
        break missingId;
      }

      id = R.id.toolbar;
      CommonToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      return new XsSdkActivityAppealChatMemberBinding((ConstraintLayout) rootView, loading,
          refreshLayout, rvMember, toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    ErrorReporter.fail("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
