/*
 * Binds the feedback reason item, a LinearLayoutCompat holding a selection ImageView and a reason
 * TextView. inflate creates the view from its layout and passes it to bind, which looks up
 * ivSelected and then tvReason under the root. If either child is absent, its resource name goes
 * to ErrorReporter and a NullPointerException is thrown instead of a binding being returned.
 */
package com.mivatix.sdk.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mivatix.sdk.app.R;

import util.ErrorReporter;

public final class XsSdkItemTaskFeedbackReasonBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final ImageView ivSelected;

  @NonNull
  public final TextView tvReason;

  /**
   * Private, so bind is the only way to build an instance, and only after it has found both
   * children.
   */
  private XsSdkItemTaskFeedbackReasonBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull ImageView ivSelected, @NonNull TextView tvReason) {
    this.rootView = rootView;
    this.ivSelected = ivSelected;
    this.tvReason = tvReason;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static XsSdkItemTaskFeedbackReasonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static XsSdkItemTaskFeedbackReasonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the parent's type produce layout params for the
    // root without adding the root yet.
    View root = inflater.inflate(R.layout.xs_sdk_item_task_feedback_reason, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static XsSdkItemTaskFeedbackReasonBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before each lookup, so when the block is left early it names the child that
    // was not found. For example, with ivSelected present but tvReason absent, id is
    // R.id.tvReason.
    missingId: {
      id = R.id.ivSelected;
      ImageView ivSelected = ViewBindings.findChildViewById(rootView, id);
      if (ivSelected == null) {
        break missingId;
      }

      id = R.id.tvReason;
      TextView tvReason = ViewBindings.findChildViewById(rootView, id);
      if (tvReason == null) {
        break missingId;
      }

      // The cast assumes the layout root is a LinearLayoutCompat.
      return new XsSdkItemTaskFeedbackReasonBinding((LinearLayoutCompat) rootView, ivSelected,
          tvReason);
    }
    // getResourceName turns the numeric ID into its package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    ErrorReporter.report("Missing required view with ID: ".concat(missingId));
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
