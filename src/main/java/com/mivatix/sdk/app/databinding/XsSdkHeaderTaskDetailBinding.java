/*
 * Binds the task detail header layout's child views to typed fields. inflate builds the view tree
 * without attaching it, optionally adds it to the parent, then hands the root to bind. bind looks
 * up each child by id in a fixed order, and only when all 27 are found does it call the private
 * constructor. A missing child stops the lookups and is reported by its resource name instead of
 * producing a binding.
 */
package com.mivatix.sdk.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mivatix.sdk.app.R;
import com.zhy.view.flowlayout.TagFlowLayout;

import util.ErrorReporter;

/**
 * Header of the task detail list: task id, title, money, tags, limits, publisher and tips.
 */
public final class XsSdkHeaderTaskDetailBinding implements ViewBinding {
  /**
   * The layout's root, cast to LinearLayout in bind after all children are found; getRoot returns
   * it.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as plain View, so any view class under this id satisfies bind; the same holds for the
   * other View fields.
   */
  @NonNull
  public final View bgCopy;

  @NonNull
  public final View bgReviewTime;

  @NonNull
  public final View bgTaskTime;

  @NonNull
  public final View clCommitLimit;

  @NonNull
  public final View clRepeatText;

  /**
   * The lookup result is cast to ImageView where bind assigns it, so a different view class under
   * this id throws ClassCastException there rather than being reported as missing.
   */
  @NonNull
  public final ImageView ivAvatar;

  @NonNull
  public final ImageView ivRedPacket;

  @NonNull
  public final View stepTopBg;

  /**
   * Typed as the flow layout class from the imported tag library; a plain ViewGroup under this id
   * would fail the cast in bind.
   */
  @NonNull
  public final TagFlowLayout tagLayout;

  /**
   * Like every TextView field, set once in the constructor and never null after a successful bind.
   */
  @NonNull
  public final TextView tvAverageFinishTime;

  @NonNull
  public final TextView tvAverageReviewTime;

  @NonNull
  public final TextView tvCommitLimitHours;

  @NonNull
  public final TextView tvCommitLimitTime;

  @NonNull
  public final TextView tvFinishCount;

  @NonNull
  public final TextView tvLeftCount;

  @NonNull
  public final TextView tvMoney;

  @NonNull
  public final TextView tvPublishUserId;

  @NonNull
  public final TextView tvPublishUserName;

  @NonNull
  public final TextView tvRepeat;

  @NonNull
  public final TextView tvReviewHours;

  @NonNull
  public final TextView tvReviewTime;

  @NonNull
  public final TextView tvSupportDevice;

  @NonNull
  public final TextView tvTaskId;

  @NonNull
  public final TextView tvTips;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvWarn;

  /**
   * The last field and the last lookup in bind, so it is the final child checked.
   */
  @NonNull
  public final TextView tvYuan;

  /**
   * Private, so bind is the only way to build an instance and every field comes from a non-null
   * lookup.
   */
  private XsSdkHeaderTaskDetailBinding(@NonNull LinearLayout rootView, @NonNull View bgCopy, @NonNull View bgReviewTime, @NonNull View bgTaskTime, @NonNull View clCommitLimit, @NonNull View clRepeatText, @NonNull ImageView ivAvatar, @NonNull ImageView ivRedPacket, @NonNull View stepTopBg, @NonNull TagFlowLayout tagLayout, @NonNull TextView tvAverageFinishTime, @NonNull TextView tvAverageReviewTime, @NonNull TextView tvCommitLimitHours, @NonNull TextView tvCommitLimitTime, @NonNull TextView tvFinishCount, @NonNull TextView tvLeftCount, @NonNull TextView tvMoney, @NonNull TextView tvPublishUserId, @NonNull TextView tvPublishUserName, @NonNull TextView tvRepeat, @NonNull TextView tvReviewHours, @NonNull TextView tvReviewTime, @NonNull TextView tvSupportDevice, @NonNull TextView tvTaskId, @NonNull TextView tvTips, @NonNull TextView tvTitle, @NonNull TextView tvWarn, @NonNull TextView tvYuan) {
    this.rootView = rootView;
    this.bgCopy = bgCopy;
    this.bgReviewTime = bgReviewTime;
    this.bgTaskTime = bgTaskTime;
    this.clCommitLimit = clCommitLimit;
    this.clRepeatText = clRepeatText;
    this.ivAvatar = ivAvatar;
    this.ivRedPacket = ivRedPacket;
    this.stepTopBg = stepTopBg;
    this.tagLayout = tagLayout;
    this.tvAverageFinishTime = tvAverageFinishTime;
    this.tvAverageReviewTime = tvAverageReviewTime;
    this.tvCommitLimitHours = tvCommitLimitHours;
    this.tvCommitLimitTime = tvCommitLimitTime;
    this.tvFinishCount = tvFinishCount;
    this.tvLeftCount = tvLeftCount;
    this.tvMoney = tvMoney;
    this.tvPublishUserId = tvPublishUserId;
    this.tvPublishUserName = tvPublishUserName;
    this.tvRepeat = tvRepeat;
    this.tvReviewHours = tvReviewHours;
    this.tvReviewTime = tvReviewTime;
    this.tvSupportDevice = tvSupportDevice;
    this.tvTaskId = tvTaskId;
    this.tvTips = tvTips;
    this.tvTitle = tvTitle;
    this.tvWarn = tvWarn;
    this.tvYuan = tvYuan;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the same root view that was passed to bind.
    return rootView;
  }

  @NonNull
  public static XsSdkHeaderTaskDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static XsSdkHeaderTaskDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the parent only supplies layout params; attaching happens next, by
    // hand.
    View root = inflater.inflate(R.layout.xs_sdk_header_task_detail, parent, false);
    if (attachToParent) {
      // Passing attachToParent true with a null parent throws NullPointerException here.
      parent.addView(root);
    }
    // Missing children are detected in bind after inflation, not by the inflater.
    return bind(root);
  }

  @NonNull
  public static XsSdkHeaderTaskDetailBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its resource name.
    int id;
    // Each step stores the id before searching, so after a break the variable still holds the id
    // that failed.
    missingId: {
      id = R.id.bgCopy;
      // findChildViewById searches rootView's descendants, not rootView itself, and returns null
      // when nothing matches.
      View bgCopy = ViewBindings.findChildViewById(rootView, id);
      if (bgCopy == null) {
        // When several children are missing, only the first in this order is reported, since the
        // block exits at once.
        break missingId;
      }

      id = R.id.bgReviewTime;
      View bgReviewTime = ViewBindings.findChildViewById(rootView, id);
      if (bgReviewTime == null) {
        break missingId;
      }

      id = R.id.bgTaskTime;
      View bgTaskTime = ViewBindings.findChildViewById(rootView, id);
      if (bgTaskTime == null) {
        break missingId;
      }

      id = R.id.clCommitLimit;
      View clCommitLimit = ViewBindings.findChildViewById(rootView, id);
      if (clCommitLimit == null) {
        break missingId;
      }

      id = R.id.clRepeatText;
      View clRepeatText = ViewBindings.findChildViewById(rootView, id);
      if (clRepeatText == null) {
        break missingId;
      }

      id = R.id.ivAvatar;
      ImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.ivRedPacket;
      ImageView ivRedPacket = ViewBindings.findChildViewById(rootView, id);
      if (ivRedPacket == null) {
        break missingId;
      }

      id = R.id.stepTopBg;
      View stepTopBg = ViewBindings.findChildViewById(rootView, id);
      if (stepTopBg == null) {
        break missingId;
      }

      // Here the unchecked generic result is cast to TagFlowLayout on assignment.
      id = R.id.tagLayout;
      TagFlowLayout tagLayout = ViewBindings.findChildViewById(rootView, id);
      if (tagLayout == null) {
        break missingId;
      }

      id = R.id.tvAverageFinishTime;
      TextView tvAverageFinishTime = ViewBindings.findChildViewById(rootView, id);
      if (tvAverageFinishTime == null) {
        break missingId;
      }

      id = R.id.tvAverageReviewTime;
      TextView tvAverageReviewTime = ViewBindings.findChildViewById(rootView, id);
      if (tvAverageReviewTime == null) {
        break missingId;
      }

      id = R.id.tvCommitLimitHours;
      TextView tvCommitLimitHours = ViewBindings.findChildViewById(rootView, id);
      if (tvCommitLimitHours == null) {
        break missingId;
      }

      id = R.id.tvCommitLimitTime;
      TextView tvCommitLimitTime = ViewBindings.findChildViewById(rootView, id);
      if (tvCommitLimitTime == null) {
        break missingId;
      }

      id = R.id.tvFinishCount;
      TextView tvFinishCount = ViewBindings.findChildViewById(rootView, id);
      if (tvFinishCount == null) {
        break missingId;
      }

      id = R.id.tvLeftCount;
      TextView tvLeftCount = ViewBindings.findChildViewById(rootView, id);
      if (tvLeftCount == null) {
        break missingId;
      }

      // Example: if this lookup fails, the 15 earlier ones have succeeded and id is left as
      // R.id.tvMoney.
      id = R.id.tvMoney;
      TextView tvMoney = ViewBindings.findChildViewById(rootView, id);
      if (tvMoney == null) {
        break missingId;
      }

      id = R.id.tvPublishUserId;
      TextView tvPublishUserId = ViewBindings.findChildViewById(rootView, id);
      if (tvPublishUserId == null) {
        break missingId;
      }

      id = R.id.tvPublishUserName;
      TextView tvPublishUserName = ViewBindings.findChildViewById(rootView, id);
      if (tvPublishUserName == null) {
        break missingId;
      }

      id = R.id.tvRepeat;
      TextView tvRepeat = ViewBindings.findChildViewById(rootView, id);
      if (tvRepeat == null) {
        break missingId;
      }

      id = R.id.tvReviewHours;
      TextView tvReviewHours = ViewBindings.findChildViewById(rootView, id);
      if (tvReviewHours == null) {
        break missingId;
      }

      id = R.id.tvReviewTime;
      TextView tvReviewTime = ViewBindings.findChildViewById(rootView, id);
      if (tvReviewTime == null) {
        break missingId;
      }

      id = R.id.tvSupportDevice;
      TextView tvSupportDevice = ViewBindings.findChildViewById(rootView, id);
      if (tvSupportDevice == null) {
        break missingId;
      }

      id = R.id.tvTaskId;
      TextView tvTaskId = ViewBindings.findChildViewById(rootView, id);
      if (tvTaskId == null) {
        break missingId;
      }

      id = R.id.tvTips;
      TextView tvTips = ViewBindings.findChildViewById(rootView, id);
      if (tvTips == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tvWarn;
      TextView tvWarn = ViewBindings.findChildViewById(rootView, id);
      if (tvWarn == null) {
        break missingId;
      }

      id = R.id.tvYuan;
      TextView tvYuan = ViewBindings.findChildViewById(rootView, id);
      // A missing view at this last step still aborts the whole binding; there is no partial
      // result.
      if (tvYuan == null) {
        break missingId;
      }

      // Reached only when all lookups succeed; the LinearLayout cast throws if the layout root is
      // another class.
      return new XsSdkHeaderTaskDetailBinding((LinearLayout) rootView, bgCopy, bgReviewTime, bgTaskTime, clCommitLimit, clRepeatText, ivAvatar, ivRedPacket, stepTopBg, tagLayout, tvAverageFinishTime, tvAverageReviewTime, tvCommitLimitHours, tvCommitLimitTime, tvFinishCount, tvLeftCount, tvMoney, tvPublishUserId, tvPublishUserName, tvRepeat, tvReviewHours, tvReviewTime, tvSupportDevice, tvTaskId, tvTips, tvTitle, tvWarn, tvYuan);
    }
    // getResourceName gives the full name in package:type/entry form, for example ending in
    // id/tvMoney.
    String missingId = rootView.getResources().getResourceName(id);
    ErrorReporter.report("Missing required view with ID: ".concat(missingId));
    // The caller then receives null, not a binding.
    return null;
  }
}
