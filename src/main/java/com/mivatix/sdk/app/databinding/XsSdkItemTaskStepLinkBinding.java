/*
 * Wraps the link task step layout in an inflate-then-bind pattern: inflate builds the tree from
 * R.layout.xs_sdk_item_task_step_link and calls bind, which resolves four children (ivStep,
 * tvCopy, tvOpen, tvStepDesc) in that order. A binding is created only when every lookup succeeds;
 * on the first miss bind reports the resource name and returns null.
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
 * 任务流程：链接布局
 *
 */
public final class XsSdkItemTaskStepLinkBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivStep;

  @NonNull
  public final SuperTextView tvCopy;

  @NonNull
  public final SuperTextView tvOpen;

  @NonNull
  public final ExcludeInnerLineSpaceTextView tvStepDesc;

  private XsSdkItemTaskStepLinkBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivStep,
      @NonNull SuperTextView tvCopy, @NonNull SuperTextView tvOpen,
      @NonNull ExcludeInnerLineSpaceTextView tvStepDesc) {
    this.rootView = rootView;
    this.ivStep = ivStep;
    this.tvCopy = tvCopy;
    this.tvOpen = tvOpen;
    this.tvStepDesc = tvStepDesc;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static XsSdkItemTaskStepLinkBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing a null parent means the root gets no layout params from a container and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static XsSdkItemTaskStepLinkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.xs_sdk_item_task_step_link, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static XsSdkItemTaskStepLinkBinding bind(@NonNull View rootView) {
    // Looks up each required child view and stops at the first one that is missing.
    int id;
    // Each break leaves this block with id naming the lookup that failed; reaching the return
    // inside the block means none failed.
    missingId: {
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

      id = R.id.tvOpen;
      SuperTextView tvOpen = ViewBindings.findChildViewById(rootView, id);
      if (tvOpen == null) {
        break missingId;
      }

      id = R.id.tvStepDesc;
      ExcludeInnerLineSpaceTextView tvStepDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvStepDesc == null) {
        break missingId;
      }

      // Argument order must match the constructor's parameters; tvCopy and tvOpen share the
      // SuperTextView type, so swapping them would still compile.
      return new XsSdkItemTaskStepLinkBinding((ConstraintLayout) rootView, ivStep, tvCopy, tvOpen,
          tvStepDesc);
    }
    // For example, if tvOpen is absent, id equals R.id.tvOpen and the reported message ends with
    // its resource name; tvStepDesc is never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    ErrorReporter.report("Missing required view with ID: ".concat(missingId));
    // Callers receive null here, so code using the result has to handle a missing binding.
    return null;
  }
}
