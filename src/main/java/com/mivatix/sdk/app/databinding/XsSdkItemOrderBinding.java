/*
 * Binds the twelve child views of an order list row. inflate builds the xs_sdk_item_order layout,
 * optionally adds it to a parent, and calls bind, which looks up each child by ID in a fixed order
 * and returns a binding whose public final fields hold them. bind may also be called on an
 * existing row view. The first child ID that cannot be found stops the lookup; its name is passed
 * to ErrorReporter and then thrown as a NullPointerException, so every field of a returned binding
 * refers to a real view.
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
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.coorchice.library.SuperTextView;
import com.mivatix.sdk.app.R;
import com.zhy.view.flowlayout.TagFlowLayout;

import util.ErrorReporter;

public final class XsSdkItemOrderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Barrier barrier;

  @NonNull
  public final ImageView ivAvatar;

  @NonNull
  public final ImageView ivPlus;

  @NonNull
  public final AppCompatImageView ivRedPacket;

  @NonNull
  public final TagFlowLayout tagLayout;

  /**
   * The declared types here must match the view classes in the layout; findChildViewById returns
   * whatever view carries the ID, and a mismatch fails with ClassCastException at the assignment
   * in bind, not with the missing-ID error.
   */
  @NonNull
  public final SuperTextView tvAbandon;

  @NonNull
  public final SuperTextView tvComment;

  @NonNull
  public final SuperTextView tvCommit;

  @NonNull
  public final TextView tvMoney;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final SuperTextView tvViewReason;

  private XsSdkItemOrderBinding(@NonNull ConstraintLayout rootView, @NonNull Barrier barrier,
      @NonNull ImageView ivAvatar, @NonNull ImageView ivPlus,
      @NonNull AppCompatImageView ivRedPacket, @NonNull TagFlowLayout tagLayout,
      @NonNull SuperTextView tvAbandon, @NonNull SuperTextView tvComment,
      @NonNull SuperTextView tvCommit, @NonNull TextView tvMoney, @NonNull TextView tvTime,
      @NonNull TextView tvTitle, @NonNull SuperTextView tvViewReason) {
    this.rootView = rootView;
    this.barrier = barrier;
    this.ivAvatar = ivAvatar;
    this.ivPlus = ivPlus;
    this.ivRedPacket = ivRedPacket;
    this.tagLayout = tagLayout;
    this.tvAbandon = tvAbandon;
    this.tvComment = tvComment;
    this.tvCommit = tvCommit;
    this.tvMoney = tvMoney;
    this.tvTime = tvTime;
    this.tvTitle = tvTitle;
    this.tvViewReason = tvViewReason;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static XsSdkItemOrderBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent the row gets no container-specific layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static XsSdkItemOrderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false keeps the layout params that the parent would give while leaving
    // the attach to the explicit addView below, so the row is never added twice.
    View root = inflater.inflate(R.layout.xs_sdk_item_order, parent, false);
    // A true attachToParent requires a non-null parent, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static XsSdkItemOrderBinding bind(@NonNull View rootView) {
    int id;
    // Each step writes id before its search, so after a break id names exactly the first view not
    // found; if barrier through tvCommit are present but tvMoney is missing, the message names
    // tvMoney and tvTime, tvTitle and tvViewReason are never looked up.
    missingId: {
      id = R.id.barrier;
      Barrier barrier = ViewBindings.findChildViewById(rootView, id);
      if (barrier == null) {
        break missingId;
      }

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

      id = R.id.tvAbandon;
      SuperTextView tvAbandon = ViewBindings.findChildViewById(rootView, id);
      if (tvAbandon == null) {
        break missingId;
      }

      id = R.id.tvComment;
      SuperTextView tvComment = ViewBindings.findChildViewById(rootView, id);
      if (tvComment == null) {
        break missingId;
      }

      id = R.id.tvCommit;
      SuperTextView tvCommit = ViewBindings.findChildViewById(rootView, id);
      if (tvCommit == null) {
        break missingId;
      }

      id = R.id.tvMoney;
      TextView tvMoney = ViewBindings.findChildViewById(rootView, id);
      if (tvMoney == null) {
        break missingId;
      }

      id = R.id.tvTime;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tvViewReason;
      SuperTextView tvViewReason = ViewBindings.findChildViewById(rootView, id);
      if (tvViewReason == null) {
        break missingId;
      }

      // The root is cast only after all twelve lookups succeed, so a root that is not a
      // ConstraintLayout passes every ID check and then fails here with ClassCastException.
      return new XsSdkItemOrderBinding((ConstraintLayout) rootView, barrier, ivAvatar, ivPlus,
          ivRedPacket, tagLayout, tvAbandon, tvComment, tvCommit, tvMoney, tvTime, tvTitle,
          tvViewReason);
    }
    // getResourceName converts the stored ID into its package:id/entry name, so the report and
    // exception name the missing view rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    ErrorReporter.report("Missing required view with ID: ".concat(missingId));
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
