/*
 * Builds a typed handle on the copy-info task step layout: inflate creates the view tree from
 * R.layout.xs_sdk_item_task_step_copy_info and hands its root to bind, which looks up the five
 * required children by id. Only when all five are found does bind call the private constructor;
 * otherwise it reports the first missing id and returns null instead of a binding. Fields are
 * final and set once, so a binding stays tied to the tree it was built from.
 */
package com.mivatix.sdk.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.coorchice.library.SuperTextView;
import com.mivatix.box.weight.ExcludeInnerLineSpaceTextView;
import com.mivatix.sdk.app.R;

import util.ErrorReporter;

/**
 * 任务流程：复制信息布局
 *
 */
public final class XsSdkItemTaskStepCopyInfoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivMosaic;

  @NonNull
  public final ImageView ivStep;

  @NonNull
  public final SuperTextView tvCopy;

  @NonNull
  public final SuperTextView tvInfo;

  @NonNull
  public final ExcludeInnerLineSpaceTextView tvStepDesc;

  /**
   * Only bind calls this, after every child has been found, so each field receives a view from the
   * same inflated tree.
   */
  private XsSdkItemTaskStepCopyInfoBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivMosaic, @NonNull ImageView ivStep, @NonNull SuperTextView tvCopy,
      @NonNull SuperTextView tvInfo, @NonNull ExcludeInnerLineSpaceTextView tvStepDesc) {
    this.rootView = rootView;
    this.ivMosaic = ivMosaic;
    this.ivStep = ivStep;
    this.tvCopy = tvCopy;
    this.tvInfo = tvInfo;
    this.tvStepDesc = tvStepDesc;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static XsSdkItemTaskStepCopyInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent goes to the inflater with attachToRoot false so it can supply matching layout
   * params without adding the view; attaching happens separately, and needs a non-null parent when
   * attachToParent is true.
   */
  @NonNull
  public static XsSdkItemTaskStepCopyInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.xs_sdk_item_task_step_copy_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static XsSdkItemTaskStepCopyInfoBinding bind(@NonNull View rootView) {
    // Looks up each required child view and stops at the first one that is missing.
    int id;
    missingId: {
      id = R.id.ivMosaic;
      ImageView ivMosaic = ViewBindings.findChildViewById(rootView, id);
      if (ivMosaic == null) {
        break missingId;
      }

      id = R.id.ivStep;
      ImageView ivStep = ViewBindings.findChildViewById(rootView, id);
      if (ivStep == null) {
        break missingId;
      }

      id = R.id.tvCopy;
      SuperTextView tvCopy = ViewBindings.findChildViewById(rootView, id);
      if (tvCopy == null) {
        break missingId;
      }

      id = R.id.tvInfo;
      SuperTextView tvInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvInfo == null) {
        break missingId;
      }

      id = R.id.tvStepDesc;
      ExcludeInnerLineSpaceTextView tvStepDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvStepDesc == null) {
        break missingId;
      }

      // The cast requires the layout's root element to be a ConstraintLayout; any other root type
      // throws ClassCastException here.
      return new XsSdkItemTaskStepCopyInfoBinding((ConstraintLayout) rootView, ivMosaic, ivStep,
          tvCopy, tvInfo, tvStepDesc);
    }
    // id still holds the value set just before the failed lookup, so if ivMosaic and ivStep were
    // found but tvCopy was not, this resolves R.id.tvCopy to a name of the form package:id/tvCopy.
    String missingId = rootView.getResources().getResourceName(id);
    ErrorReporter.report("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
