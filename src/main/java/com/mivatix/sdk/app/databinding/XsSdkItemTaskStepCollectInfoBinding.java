/*
 * Binds one step of a collect-info task, a ConstraintLayout root holding an editable text field, a
 * step image and a step description. inflate creates the layout, attaches it only when
 * attachToParent is true, and calls bind. bind looks up et, ivStep and tvStepDesc in that order
 * and builds the binding only when all three are present. When one is missing, its resource name
 * goes to ErrorReporter.
 */
package com.mivatix.sdk.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mivatix.box.weight.ExcludeInnerLineSpaceTextView;
import com.mivatix.sdk.app.R;

import util.ErrorReporter;

public final class XsSdkItemTaskStepCollectInfoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * et is an AppCompatEditText, so callers can read and change the text the user typed through
   * this field.
   */
  @NonNull
  public final AppCompatEditText et;

  @NonNull
  public final ImageView ivStep;

  @NonNull
  public final ExcludeInnerLineSpaceTextView tvStepDesc;

  /**
   * Private, so bind is the only path to an instance, and only after every child lookup has
   * succeeded.
   */
  private XsSdkItemTaskStepCollectInfoBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatEditText et, @NonNull ImageView ivStep,
      @NonNull ExcludeInnerLineSpaceTextView tvStepDesc) {
    this.rootView = rootView;
    this.et = et;
    this.ivStep = ivStep;
    this.tvStepDesc = tvStepDesc;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static XsSdkItemTaskStepCollectInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static XsSdkItemTaskStepCollectInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false applies the parent's layout params without adding the
    // root yet.
    View root = inflater.inflate(R.layout.xs_sdk_item_task_step_collect_info, parent, false);
    // When true, parent must be non-null, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static XsSdkItemTaskStepCollectInfoBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup sets id first, so an early exit leaves id naming the child that was not found.
    // For example, if et is present but ivStep is not, id is R.id.ivStep and tvStepDesc is
    // skipped.
    missingId: {
      id = R.id.et;
      AppCompatEditText et = ViewBindings.findChildViewById(rootView, id);
      if (et == null) {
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

      // The cast requires the layout root to be a ConstraintLayout.
      return new XsSdkItemTaskStepCollectInfoBinding((ConstraintLayout) rootView, et, ivStep,
          tvStepDesc);
    }
    // getResourceName turns the failed numeric ID into the package:type/name string used in the
    // report.
    String missingId = rootView.getResources().getResourceName(id);
    ErrorReporter.report("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
