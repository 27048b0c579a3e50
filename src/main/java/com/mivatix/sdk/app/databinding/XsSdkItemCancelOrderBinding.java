/*
 * Gives typed access to layout xs_sdk_item_cancel_order under a ConstraintLayout root. Its views
 * are avatar, plus and red-packet images, a TagFlowLayout, and money, reason, status and title
 * text views. Either inflate overload builds the layout and passes its root to bind. bind checks
 * eight children by id, one after another, and builds the binding only when every one is present.
 * The first missing child ends the search, and its resource name is reported before a
 * NullPointerException is thrown, so callers never receive a binding with a null field.
 */
package com.mivatix.sdk.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mivatix.sdk.app.R;
import com.zhy.view.flowlayout.TagFlowLayout;

import util.ErrorReporter;

public final class XsSdkItemCancelOrderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivAvatar;

  @NonNull
  public final ImageView ivPlus;

  /**
   * The view found for R.id.ivRedPacket must be an AppCompatImageView or a subclass of it, or its
   * assignment in bind throws ClassCastException; the other image fields accept any ImageView.
   */
  @NonNull
  public final AppCompatImageView ivRedPacket;

  @NonNull
  public final TagFlowLayout tagLayout;

  @NonNull
  public final TextView tvMoney;

  @NonNull
  public final TextView tvReason;

  @NonNull
  public final TextView tvStatus;

  @NonNull
  public final TextView tvTitle;

  private XsSdkItemCancelOrderBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivAvatar, @NonNull ImageView ivPlus,
      @NonNull AppCompatImageView ivRedPacket, @NonNull TagFlowLayout tagLayout,
      @NonNull TextView tvMoney, @NonNull TextView tvReason, @NonNull TextView tvStatus,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivAvatar = ivAvatar;
    this.ivPlus = ivPlus;
    this.ivRedPacket = ivRedPacket;
    this.tagLayout = tagLayout;
    this.tvMoney = tvMoney;
    this.tvReason = tvReason;
    this.tvStatus = tvStatus;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static XsSdkItemCancelOrderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static XsSdkItemCancelOrderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating unattached keeps the returned view as the layout root bind expects; parent only
    // supplies layout params.
    View root = inflater.inflate(R.layout.xs_sdk_item_cancel_order, parent, false);
    // parent must be non-null here, since attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static XsSdkItemCancelOrderBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its resource name.
    int id;
    // id is updated before each lookup so the shared code after the block reports the right view;
    // with every view present except tvReason, the first five lookups succeed, the break carries
    // R.id.tvReason, and tvStatus and tvTitle are not searched.
    missingId: {
      id = R.id.ivAvatar;
      ImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.ivPlus;
      ImageView ivPlus = ViewBindings.findChildViewById(rootView, id);
      if (ivPlus == null) {
        break missingId;
      }

      id = R.id.ivRedPacket;
      AppCompatImageView ivRedPacket = ViewBindings.findChildViewById(rootView, id);
      if (ivRedPacket == null) {
        break missingId;
      }

      id = R.id.tagLayout;
      TagFlowLayout tagLayout = ViewBindings.findChildViewById(rootView, id);
      if (tagLayout == null) {
        break missingId;
      }

      id = R.id.tvMoney;
      TextView tvMoney = ViewBindings.findChildViewById(rootView, id);
      if (tvMoney == null) {
        break missingId;
      }

      id = R.id.tvReason;
      TextView tvReason = ViewBindings.findChildViewById(rootView, id);
      if (tvReason == null) {
        break missingId;
      }

      id = R.id.tvStatus;
      TextView tvStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvStatus == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws ClassCastException.
      return new XsSdkItemCancelOrderBinding((ConstraintLayout) rootView, ivAvatar, ivPlus,
          ivRedPacket, tagLayout, tvMoney, tvReason, tvStatus, tvTitle);
    }
    // The numeric id is resolved to package:type/name text for both the report and the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    ErrorReporter.report("Missing required view with ID: ".concat(missingId));
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
