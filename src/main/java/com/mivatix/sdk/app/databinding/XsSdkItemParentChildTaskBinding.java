/*
 * Binds the eleven child views of a task list row. inflate builds the
 * xs_sdk_item_parent_child_task layout and passes its root to bind, which looks up each child by
 * ID in a fixed order and returns an immutable binding holding them. bind can also be used on a
 * row view that already exists. The first ID that cannot be found ends the lookup; its resource
 * name goes to ErrorReporter and is thrown as a NullPointerException, so no returned binding has
 * an unset field.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mivatix.box.weight.ExcludeInnerLineSpaceTextView;
import com.mivatix.sdk.app.R;
import com.zhy.view.flowlayout.TagFlowLayout;

import util.ErrorReporter;

public final class XsSdkItemParentChildTaskBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View divide;

  @NonNull
  public final ImageView ivOfficialRecommend;

  @NonNull
  public final ImageView ivPlus;

  @NonNull
  public final RecyclerView rvIcons;

  @NonNull
  public final TagFlowLayout tagLayout;

  /**
   * Also a plain View despite its name, so text methods are not available through this field
   * without a cast.
   */
  @NonNull
  public final View tvDivideText;

  @NonNull
  public final TextView tvEarnPeoples;

  @NonNull
  public final TextView tvLeft;

  @NonNull
  public final ExcludeInnerLineSpaceTextView tvLevel;

  @NonNull
  public final TextView tvMoney;

  @NonNull
  public final TextView tvTitle;

  private XsSdkItemParentChildTaskBinding(@NonNull ConstraintLayout rootView, @NonNull View divide,
      @NonNull ImageView ivOfficialRecommend, @NonNull ImageView ivPlus,
      @NonNull RecyclerView rvIcons, @NonNull TagFlowLayout tagLayout,
      @NonNull View tvDivideText, @NonNull TextView tvEarnPeoples, @NonNull TextView tvLeft,
      @NonNull ExcludeInnerLineSpaceTextView tvLevel, @NonNull TextView tvMoney,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.divide = divide;
    this.ivOfficialRecommend = ivOfficialRecommend;
    this.ivPlus = ivPlus;
    this.rvIcons = rvIcons;
    this.tagLayout = tagLayout;
    this.tvDivideText = tvDivideText;
    this.tvEarnPeoples = tvEarnPeoples;
    this.tvLeft = tvLeft;
    this.tvLevel = tvLevel;
    this.tvMoney = tvMoney;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static XsSdkItemParentChildTaskBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the row gets no container-specific layout params and is left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static XsSdkItemParentChildTaskBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Handing the parent with false gives the root params matching the parent's type without
    // attaching it, leaving the attach to the addView below so the row is added once.
    View root = inflater.inflate(R.layout.xs_sdk_item_parent_child_task, parent, false);
    // A true attachToParent assumes a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static XsSdkItemParentChildTaskBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its ID first, so after a break id points at the first missing child; if
    // divide through tvLeft are found but tvLevel is not, the error names tvLevel and tvMoney and
    // tvTitle are skipped.
    missingId: {
      id = R.id.divide;
      View divide = ViewBindings.findChildViewById(rootView, id);
      if (divide == null) {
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
      RecyclerView rvIcons = ViewBindings.findChildViewById(rootView, id);
      if (rvIcons == null) {
        break missingId;
      }

      id = R.id.tagLayout;
      TagFlowLayout tagLayout = ViewBindings.findChildViewById(rootView, id);
      if (tagLayout == null) {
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

      id = R.id.tvLeft;
      TextView tvLeft = ViewBindings.findChildViewById(rootView, id);
      if (tvLeft == null) {
        break missingId;
      }

      id = R.id.tvLevel;
      ExcludeInnerLineSpaceTextView tvLevel = ViewBindings.findChildViewById(rootView, id);
      if (tvLevel == null) {
        break missingId;
      }

      id = R.id.tvMoney;
      TextView tvMoney = ViewBindings.findChildViewById(rootView, id);
      if (tvMoney == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root is cast only here, after all eleven lookups, so a root of another type clears
      // every ID check and then throws ClassCastException.
      return new XsSdkItemParentChildTaskBinding((ConstraintLayout) rootView, divide,
          ivOfficialRecommend, ivPlus, rvIcons, tagLayout, tvDivideText, tvEarnPeoples, tvLeft,
          tvLevel, tvMoney, tvTitle);
    }
    // getResourceName maps the stored ID to its package:id/entry form for both the report and the
    // exception.
    String missingId = rootView.getResources().getResourceName(id);
    ErrorReporter.report("Missing required view with ID: ".concat(missingId));
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
