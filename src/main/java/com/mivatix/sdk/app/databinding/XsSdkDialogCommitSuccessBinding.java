/*
 * Binds the commit success dialog layout with a ConstraintLayout root. inflate builds the tree
 * from R.layout.xs_sdk_dialog_commit_success and hands the root to bind, which looks up each child
 * by id in a fixed order into public final fields. On the first missing id, bind reports the
 * resource name through ErrorReporter and throws NullPointerException with the same message, so a
 * returned binding always has every field set.
 */
package com.mivatix.sdk.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.coorchice.library.SuperTextView;
import com.mivatix.box.weight.ExcludeInnerLineSpaceTextView;
import com.mivatix.sdk.app.R;

import util.ErrorReporter;

public final class XsSdkDialogCommitSuccessBinding implements ViewBinding {
  /**
   * Root returned by getRoot; the cast in bind requires the layout root to be a ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ProgressBar loading;

  @NonNull
  public final SuperTextView tvConfirm;

  /**
   * tvContent and tvTitle share a type and differ only by the id each is found under.
   */
  @NonNull
  public final ExcludeInnerLineSpaceTextView tvContent;

  @NonNull
  public final ExcludeInnerLineSpaceTextView tvTitle;

  private XsSdkDialogCommitSuccessBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivClose, @NonNull ProgressBar loading, @NonNull SuperTextView tvConfirm,
      @NonNull ExcludeInnerLineSpaceTextView tvContent, @NonNull ExcludeInnerLineSpaceTextView tvTitle) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.loading = loading;
    this.tvConfirm = tvConfirm;
    this.tvContent = tvContent;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static XsSdkDialogCommitSuccessBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root is created detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static XsSdkDialogCommitSuccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that inflate returns the dialog root for bind and not the parent.
    View root = inflater.inflate(R.layout.xs_sdk_dialog_commit_success, parent, false);
    // When attachToParent is true, parent must be non-null or addView fails.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static XsSdkDialogCommitSuccessBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // id is set before each lookup, so a break leaves it on the first missing view. If ivClose and
    // loading exist but tvConfirm does not, tvConfirm is reported and the two text lookups are
    // skipped.
    missingId: {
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

      id = R.id.tvConfirm;
      SuperTextView tvConfirm = ViewBindings.findChildViewById(rootView, id);
      if (tvConfirm == null) {
        break missingId;
      }

      id = R.id.tvContent;
      ExcludeInnerLineSpaceTextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      ExcludeInnerLineSpaceTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new XsSdkDialogCommitSuccessBinding((ConstraintLayout) rootView, ivClose, loading,
          tvConfirm, tvContent, tvTitle);
    }
    // ErrorReporter receives the message before the throw below, so the report is made whether or
    // not the exception is caught.
    String missingId = rootView.getResources().getResourceName(id);
    ErrorReporter.reportError("Missing required view with ID: ".concat(missingId));
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
