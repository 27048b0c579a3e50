/*
 * Holds typed references to the thirteen child views of a task list item whose root is a
 * ConstraintLayout. inflate builds the view tree from the item layout, attaches it to a parent
 * only when asked, and then hands it to bind. bind looks up each child by ID in a fixed order and
 * builds the binding only when every one is found. If a lookup comes back empty, the missing ID's
 * resource name is reported to ErrorReporter and a NullPointerException is thrown, so a partly
 * filled binding is never returned. All fields are final and are set once in the private
 * constructor.
 */
package com.mivatix.sdk.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mivatix.box.weight.NoTouchRecyclerView;
import com.mivatix.box.weight.TightRowLayout;
import com.mivatix.sdk.app.R;
import com.zhy.view.flowlayout.TagFlowLayout;

import util.ErrorReporter;

public final class XsSdkItemTaskBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * divide and tvDivideText are typed as plain View, so only View methods are available on them
   * without a cast.
   */
  @NonNull
  public final View divide;

  @NonNull
  public final ImageView ivAvatar;

  @NonNull
  public final ImageView ivCreditLevel;

  @NonNull
  public final ImageView ivOfficialRecommend;

  @NonNull
  public final ImageView ivPlus;

  @NonNull
  public final NoTouchRecyclerView rvIcons;

  @NonNull
  public final TagFlowLayout tagLayout;

  @NonNull
  public final TightRowLayout trlName;

  @NonNull
  public final View tvDivideText;

  @NonNull
  public final TextView tvEarnPeoples;

  @NonNull
  public final TextView tvMoney;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private, so instances come only from bind, which has already checked that each argument is
   * non-null.
   */
  private XsSdkItemTaskBinding(@NonNull ConstraintLayout rootView, @NonNull View divide,
      @NonNull ImageView ivAvatar, @NonNull ImageView ivCreditLevel,
      @NonNull ImageView ivOfficialRecommend, @NonNull ImageView ivPlus,
      @NonNull NoTouchRecyclerView rvIcons, @NonNull TagFlowLayout tagLayout,
      @NonNull TightRowLayout trlName, @NonNull View tvDivideText, @NonNull TextView tvEarnPeoples,
      @NonNull TextView tvMoney, @NonNull TextView tvTime, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.divide = divide;
    this.ivAvatar = ivAvatar;
    this.ivCreditLevel = ivCreditLevel;
    this.ivOfficialRecommend = ivOfficialRecommend;
    this.ivPlus = ivPlus;
    this.rvIcons = rvIcons;
    this.tagLayout = tagLayout;
    this.trlName = trlName;
    this.tvDivideText = tvDivideText;
    this.tvEarnPeoples = tvEarnPeoples;
    this.tvMoney = tvMoney;
    this.tvTime = tvTime;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static XsSdkItemTaskBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes have no container to turn them into layout
    // params, and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static XsSdkItemTaskBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when a parent is given. The parent only supplies layout params
    // here, and adding is left to the explicit step below.
    View root = inflater.inflate(R.layout.xs_sdk_item_task, parent, false);
    // When true, parent must be non-null, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static XsSdkItemTaskBinding bind(@NonNull View rootView) {
    // id is declared outside the labeled block so that after a break it still holds the ID of the
    // lookup that failed.
    int id;
    // Lookups run in field order, and the first null breaks out of the block, so the remaining
    // children are never searched.
    missingId: {
      id = R.id.divide;
      View divide = ViewBindings.findChildViewById(rootView, id);
      if (divide == null) {
        break missingId;
      }

      id = R.id.ivAvatar;
      ImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.ivCreditLevel;
      ImageView ivCreditLevel = ViewBindings.findChildViewById(rootView, id);
      if (ivCreditLevel == null) {
        break missingId;
      }

      id = R.id.ivOfficialRecommend;
      ImageView ivOfficialRecommend = ViewBindings.findChildViewById(rootView, id);
      if (ivOfficialRecommend == null) {
        break missingId;
      }

      id = R.id.ivPlus;
      ImageView ivPlus = ViewBindings.findChildViewById(rootView, id);
      if (ivPlus == null) {
        break missingId;
      }

      id = R.id.rvIcons;
      NoTouchRecyclerView rvIcons = ViewBindings.findChildViewById(rootView, id);
      if (rvIcons == null) {
        break missingId;
      }

      id = R.id.tagLayout;
      TagFlowLayout tagLayout = ViewBindings.findChildViewById(rootView, id);
      if (tagLayout == null) {
        break missingId;
      }

      id = R.id.trlName;
      TightRowLayout trlName = ViewBindings.findChildViewById(rootView, id);
      if (trlName == null) {
        break missingId;
      }

      id = R.id.tvDivideText;
      View tvDivideText = ViewBindings.findChildViewById(rootView, id);
      if (tvDivideText == null) {
        break missingId;
      }

      id = R.id.tvEarnPeoples;
      TextView tvEarnPeoples = ViewBindings.findChildViewById(rootView, id);
      if (tvEarnPeoples == null) {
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

      // Reached only when all thirteen lookups succeeded. The cast requires the layout root to be
      // a ConstraintLayout.
      return new XsSdkItemTaskBinding((ConstraintLayout) rootView, divide, ivAvatar, ivCreditLevel,
          ivOfficialRecommend, ivPlus, rvIcons, tagLayout, trlName, tvDivideText, tvEarnPeoples,
          tvMoney, tvTime, tvTitle);
    }
    // For example, if every lookup up to ivOfficialRecommend succeeds but ivPlus is absent, id
    // still holds R.id.ivPlus, and the message carries that entry's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    ErrorReporter.report("Missing required view with ID: ".concat(missingId));
    // The report call comes before the throw, so ErrorReporter receives the message even if a
    // caller catches the exception.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
