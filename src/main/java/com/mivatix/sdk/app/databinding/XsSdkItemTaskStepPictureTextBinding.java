/*
 * Binds the picture-and-text task step layout, which has three required children: ivPicture,
 * ivStep and tvStepDesc. inflate creates the tree from R.layout.xs_sdk_item_task_step_picture_text
 * and passes its root to bind; bind can also be called on an existing root. When all three lookups
 * succeed the private constructor stores them; otherwise the first missing id is reported and null
 * is returned.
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

import com.mivatix.box.weight.ExcludeInnerLineSpaceTextView;
import com.mivatix.sdk.app.R;

import util.ErrorReporter;

/**
 * 任务流程：图文布局
 *
 */
public final class XsSdkItemTaskStepPictureTextBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivPicture;

  @NonNull
  public final ImageView ivStep;

  @NonNull
  public final ExcludeInnerLineSpaceTextView tvStepDesc;

  private XsSdkItemTaskStepPictureTextBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivPicture, @NonNull ImageView ivStep,
      @NonNull ExcludeInnerLineSpaceTextView tvStepDesc) {
    this.rootView = rootView;
    this.ivPicture = ivPicture;
    this.ivStep = ivStep;
    this.tvStepDesc = tvStepDesc;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static XsSdkItemTaskStepPictureTextBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent, so the returned root is detached and the caller must add getRoot()
    // to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static XsSdkItemTaskStepPictureTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.xs_sdk_item_task_step_picture_text, parent, false);
    // Adding the root here rather than inflating with attachToRoot true keeps root pointing at the
    // inflated layout itself, since the inflater would otherwise return the parent, which bind
    // could not use.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static XsSdkItemTaskStepPictureTextBinding bind(@NonNull View rootView) {
    // Looks up each required child view and stops at the first one that is missing.
    int id;
    missingId: {
      id = R.id.ivPicture;
      ImageView ivPicture = ViewBindings.findChildViewById(rootView, id);
      if (ivPicture == null) {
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

      // ivPicture and ivStep are both ImageView, so their argument order matters even though
      // swapping them would compile.
      return new XsSdkItemTaskStepPictureTextBinding((ConstraintLayout) rootView, ivPicture, ivStep,
          tvStepDesc);
    }
    String missingId = rootView.getResources().getResourceName(id);
    ErrorReporter.report("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
