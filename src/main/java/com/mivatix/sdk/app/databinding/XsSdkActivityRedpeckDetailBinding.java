/*
 * Binds the xs_sdk_activity_redpeck_detail layout to a ConstraintLayout root and the views beneath
 * it: two dividers, three image views, a SmartRefreshLayout, a RecyclerView and six text views.
 * The inflate overloads inflate the layout and pass its root to bind. bind looks up each child by
 * ID in a fixed order, stopping at the first one it cannot find. It reports that one by resource
 * name through ErrorReporter. The root is also exposed as main.
 */
package com.mivatix.sdk.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.mivatix.sdk.app.R;

import util.ErrorReporter;

public final class XsSdkActivityRedpeckDetailBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as plain View because only its ID is matched, so any view class in the layout satisfies
   * the lookup.
   */
  @NonNull
  public final View divider1;

  @NonNull
  public final View divider2;

  @NonNull
  public final AppCompatImageView iv1;

  @NonNull
  public final AppCompatImageView ivAvatar;

  @NonNull
  public final AppCompatImageView ivBack;

  /**
   * Refers to the same object as rootView rather than to a separate child; bind takes it from the
   * root, not from a lookup.
   */
  @NonNull
  public final ConstraintLayout main;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final RecyclerView rv;

  @NonNull
  public final TextView tvMoney;

  @NonNull
  public final TextView tvRedPackInfo;

  @NonNull
  public final TextView tvShopName;

  @NonNull
  public final TextView tvTaskName;

  @NonNull
  public final TextView tvTip;

  @NonNull
  public final TextView tvYuan;

  /**
   * Private, so instances come only from bind, after every looked-up view has been found.
   */
  private XsSdkActivityRedpeckDetailBinding(@NonNull ConstraintLayout rootView,
      @NonNull View divider1, @NonNull View divider2, @NonNull AppCompatImageView iv1,
      @NonNull AppCompatImageView ivAvatar, @NonNull AppCompatImageView ivBack,
      @NonNull ConstraintLayout main, @NonNull SmartRefreshLayout refreshLayout,
      @NonNull RecyclerView rv, @NonNull TextView tvMoney, @NonNull TextView tvRedPackInfo,
      @NonNull TextView tvShopName, @NonNull TextView tvTaskName, @NonNull TextView tvTip,
      @NonNull TextView tvYuan) {
    this.rootView = rootView;
    this.divider1 = divider1;
    this.divider2 = divider2;
    this.iv1 = iv1;
    this.ivAvatar = ivAvatar;
    this.ivBack = ivBack;
    this.main = main;
    this.refreshLayout = refreshLayout;
    this.rv = rv;
    this.tvMoney = tvMoney;
    this.tvRedPackInfo = tvRedPackInfo;
    this.tvShopName = tvShopName;
    this.tvTaskName = tvTaskName;
    this.tvTip = tvTip;
    this.tvYuan = tvYuan;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static XsSdkActivityRedpeckDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static XsSdkActivityRedpeckDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false so the inflater returns this layout's root rather than the
    // parent; attaching is done afterwards with addView.
    View root = inflater.inflate(R.layout.xs_sdk_activity_redpeck_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static XsSdkActivityRedpeckDetailBinding bind(@NonNull View rootView) {
    // Records the ID being looked up; the labeled block is left with break on the first null, and
    // this value then names the missing view.
    int id;
    missingId: {
      // The lookup order is fixed, so when several views are missing only the first in this
      // sequence is reported; for example, with divider1 present but divider2 missing, the report
      // names divider2 and nothing later is checked.
      id = R.id.divider1;
      View divider1 = ViewBindings.findChildViewById(rootView, id);
      if (divider1 == null) {
        break missingId;
      }

      id = R.id.divider2;
      View divider2 = ViewBindings.findChildViewById(rootView, id);
      if (divider2 == null) {
        break missingId;
      }

      id = R.id.iv1;
      AppCompatImageView iv1 = ViewBindings.findChildViewById(rootView, id);
      if (iv1 == null) {
        break missingId;
      }

      id = R.id.ivAvatar;
      AppCompatImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.ivBack;
      AppCompatImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      // Not looked up and not null-checked, because main is the root view itself; a root of
      // another type throws ClassCastException.
      ConstraintLayout main = (ConstraintLayout) rootView;

      // SmartRefreshLayout is found by ID like any other view, so it may sit anywhere under the
      // root, not only as a direct child.
      id = R.id.refreshLayout;
      SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.rv;
      RecyclerView rv = ViewBindings.findChildViewById(rootView, id);
      if (rv == null) {
        break missingId;
      }

      id = R.id.tvMoney;
      TextView tvMoney = ViewBindings.findChildViewById(rootView, id);
      if (tvMoney == null) {
        break missingId;
      }

      id = R.id.tvRedPackInfo;
      TextView tvRedPackInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvRedPackInfo == null) {
        break missingId;
      }

      id = R.id.tvShopName;
      TextView tvShopName = ViewBindings.findChildViewById(rootView, id);
      if (tvShopName == null) {
        break missingId;
      }

      id = R.id.tvTaskName;
      TextView tvTaskName = ViewBindings.findChildViewById(rootView, id);
      if (tvTaskName == null) {
        break missingId;
      }

      id = R.id.tvTip;
      TextView tvTip = ViewBindings.findChildViewById(rootView, id);
      if (tvTip == null) {
        break missingId;
      }

      id = R.id.tvYuan;
      TextView tvYuan = ViewBindings.findChildViewById(rootView, id);
      if (tvYuan == null) {
        break missingId;
      }

      // Reached only after all twelve lookups returned non-null; the root is passed both as
      // rootView and as main.
      return new XsSdkActivityRedpeckDetailBinding((ConstraintLayout) rootView, divider1, divider2,
          iv1, ivAvatar, ivBack, main, refreshLayout, rv, tvMoney, tvRedPackInfo, tvShopName,
          tvTaskName, tvTip, tvYuan);
    }
    // Converts the failing numeric ID to its package:type/name form before reporting it.
    String missingId = rootView.getResources().getResourceName(id);
    ErrorReporter.report("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
