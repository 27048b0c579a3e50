/*
 * Binds the abandon task dialog layout, whose root is a ConstraintLayout. inflate creates the tree
 * from R.layout.xs_sdk_dialog_abandon_task and passes its root to bind, which resolves each of the
 * dialog's child views by id into public final fields. The lookups run in a fixed order and stop
 * at the first id not found, whose resource name is reported through ErrorReporter.
 */
package com.mivatix.sdk.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.coorchice.library.SuperTextView;
import com.mivatix.box.weight.ExcludeInnerLineSpaceTextView;
import com.mivatix.sdk.app.R;

import util.ErrorReporter;

public final class XsSdkDialogAbandonTaskBinding implements ViewBinding {
  /**
   * Root returned by getRoot. bind casts its argument to ConstraintLayout, so the layout's root
   * must be one.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The field only holds the input view; reading or checking the entered reason is left to
   * callers.
   */
  @NonNull
  public final AppCompatEditText etReason;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ProgressBar loading;

  @NonNull
  public final SuperTextView tvAbandon;

  @NonNull
  public final SuperTextView tvContinue;

  @NonNull
  public final ExcludeInnerLineSpaceTextView tvTitle;

  private XsSdkDialogAbandonTaskBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatEditText etReason, @NonNull ImageView ivClose, @NonNull ProgressBar loading,
      @NonNull SuperTextView tvAbandon, @NonNull SuperTextView tvContinue,
      @NonNull ExcludeInnerLineSpaceTextView tvTitle) {
    this.rootView = rootView;
    this.etReason = etReason;
    this.ivClose = ivClose;
    this.loading = loading;
    this.tvAbandon = tvAbandon;
    this.tvContinue = tvContinue;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static XsSdkDialogAbandonTaskBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, leaving the root detached and without container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static XsSdkDialogAbandonTaskBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that the returned view is the dialog's own root and not the parent,
    // which bind needs.
    View root = inflater.inflate(R.layout.xs_sdk_dialog_abandon_task, parent, false);
    // A true flag requires a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static XsSdkDialogAbandonTaskBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // id is reassigned before every lookup, so on a break it holds the first missing id. If
    // etReason and ivClose exist but loading does not, loading is reported and the three button
    // and title lookups never run.
    missingId: {
      id = R.id.etReason;
      AppCompatEditText etReason = ViewBindings.findChildViewById(rootView, id);
      if (etReason == null) {
        break missingId;
      }

      id = R.id.ivClose;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.loading;
      ProgressBar loading = ViewBindings.findChildViewById(rootView, id);
      if (loading == null) {
        break missingId;
      }

      id = R.id.tvAbandon;
      SuperTextView tvAbandon = ViewBindings.findChildViewById(rootView, id);
      if (tvAbandon == null) {
        break missingId;
      }

      id = R.id.tvContinue;
      SuperTextView tvContinue = ViewBindings.findChildViewById(rootView, id);
      if (tvContinue == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      ExcludeInnerLineSpaceTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only when all six lookups succeed, so every field of the new binding is non-null.
      return new XsSdkDialogAbandonTaskBinding((ConstraintLayout) rootView, etReason, ivClose,
          loading, tvAbandon, tvContinue, tvTitle);
    }
    // Converts the numeric id held at the break into its readable resource name for the error
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    ErrorReporter.reportError("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
