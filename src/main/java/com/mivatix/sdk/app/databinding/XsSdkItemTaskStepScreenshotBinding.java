/*
 * Binds the screenshot-upload task step layout and its eight required children, among them a
 * ConstraintLayout Group, four ImageViews and two ExcludeInnerLineSpaceTextViews. inflate creates
 * the tree from R.layout.xs_sdk_item_task_step_screenshot and passes its root to bind; bind looks
 * the children up in declaration order and builds the binding through the private constructor only
 * if all eight are found. On a miss it reports the first missing id and returns null.
 */
package com.mivatix.sdk.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.coorchice.library.SuperTextView;
import com.mivatix.box.weight.ExcludeInnerLineSpaceTextView;
import com.mivatix.sdk.app.R;

import util.ErrorReporter;

/**
 * 任务流程：截图上传布局
 *
 */
public final class XsSdkItemTaskStepScreenshotBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final SuperTextView bgAddScreenshot;

  /**
   * A ConstraintLayout Group is a helper view whose visibility is applied to the views it
   * references, so toggling this field changes several views at once.
   */
  @NonNull
  public final Group groupUpload;

  @NonNull
  public final ImageView ivAdd;

  @NonNull
  public final ImageView ivPicture;

  @NonNull
  public final ImageView ivScreenshot;

  @NonNull
  public final ImageView ivStep;

  @NonNull
  public final ExcludeInnerLineSpaceTextView tvStepDesc;

  @NonNull
  public final ExcludeInnerLineSpaceTextView tvUpload;

  /**
   * Takes eight views plus the root; four are ImageView and two are ExcludeInnerLineSpaceTextView,
   * so argument order is the only thing keeping same-typed fields apart.
   */
  private XsSdkItemTaskStepScreenshotBinding(@NonNull ConstraintLayout rootView,
      @NonNull SuperTextView bgAddScreenshot, @NonNull Group groupUpload, @NonNull ImageView ivAdd,
      @NonNull ImageView ivPicture, @NonNull ImageView ivScreenshot, @NonNull ImageView ivStep,
      @NonNull ExcludeInnerLineSpaceTextView tvStepDesc,
      @NonNull ExcludeInnerLineSpaceTextView tvUpload) {
    this.rootView = rootView;
    this.bgAddScreenshot = bgAddScreenshot;
    this.groupUpload = groupUpload;
    this.ivAdd = ivAdd;
    this.ivPicture = ivPicture;
    this.ivScreenshot = ivScreenshot;
    this.ivStep = ivStep;
    this.tvStepDesc = tvStepDesc;
    this.tvUpload = tvUpload;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static XsSdkItemTaskStepScreenshotBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static XsSdkItemTaskStepScreenshotBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.xs_sdk_item_task_step_screenshot, parent, false);
    // When attachToParent is true the root is added with the layout params the inflater derived
    // from parent; parent must be non-null in that case.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static XsSdkItemTaskStepScreenshotBinding bind(@NonNull View rootView) {
    // Looks up each required child view and stops at the first one that is missing.
    int id;
    // The labeled block lets any failed lookup jump straight to the error path with id still
    // naming that view; for example, if ivAdd is missing, bgAddScreenshot and groupUpload were
    // found and id is R.id.ivAdd.
    missingId: {
      id = R.id.bgAddScreenshot;
      SuperTextView bgAddScreenshot = ViewBindings.findChildViewById(rootView, id);
      if (bgAddScreenshot == null) {
        break missingId;
      }

      id = R.id.groupUpload;
      Group groupUpload = ViewBindings.findChildViewById(rootView, id);
      if (groupUpload == null) {
        break missingId;
      }

      id = R.id.ivAdd;
      ImageView ivAdd = ViewBindings.findChildViewById(rootView, id);
      if (ivAdd == null) {
        break missingId;
      }

      id = R.id.ivPicture;
      ImageView ivPicture = ViewBindings.findChildViewById(rootView, id);
      if (ivPicture == null) {
        break missingId;
      }

      id = R.id.ivScreenshot;
      ImageView ivScreenshot = ViewBindings.findChildViewById(rootView, id);
      if (ivScreenshot == null) {
        break missingId;
      }

      id = R.id.ivStep;
      ImageView ivStep = ViewBindings.findChildViewById(rootView, id);
      if (ivStep == null) {
        break missingId;
      }

      id = R.id.tvStepDesc;
      ExcludeInnerLineSpaceTextView tvStepDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvStepDesc == null) {
        break missingId;
      }

      id = R.id.tvUpload;
      ExcludeInnerLineSpaceTextView tvUpload = ViewBindings.findChildViewById(rootView, id);
      if (tvUpload == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout, so the layout's top element must be one or this
      // throws ClassCastException.
      return new XsSdkItemTaskStepScreenshotBinding((ConstraintLayout) rootView, bgAddScreenshot,
          groupUpload, ivAdd, ivPicture, ivScreenshot, ivStep, tvStepDesc, tvUpload);
    }
    String missingId = rootView.getResources().getResourceName(id);
    ErrorReporter.report("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
