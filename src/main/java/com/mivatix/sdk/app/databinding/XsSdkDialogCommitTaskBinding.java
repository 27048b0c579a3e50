/*
 * Binds the views of layout xs_sdk_dialog_commit_task to typed final fields. Both inflate
 * overloads end in bind, which resolves six children by id in a fixed order. It either builds the
 * binding or reports and throws for the first child that is absent. The one-argument inflate is
 * the three-argument form with no parent and no attach. Every field is final and set once in the
 * private constructor, so getRoot and the fields keep returning the views found at bind time.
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

public final class XsSdkDialogCommitTaskBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ProgressBar loading;

  @NonNull
  public final SuperTextView tvCancel;

  @NonNull
  public final SuperTextView tvConfirm;

  @NonNull
  public final ExcludeInnerLineSpaceTextView tvContent;

  @NonNull
  public final ExcludeInnerLineSpaceTextView tvTitle;

  private XsSdkDialogCommitTaskBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivClose,
      @NonNull ProgressBar loading, @NonNull SuperTextView tvCancel,
      @NonNull SuperTextView tvConfirm, @NonNull ExcludeInnerLineSpaceTextView tvContent,
      @NonNull ExcludeInnerLineSpaceTextView tvTitle) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.loading = loading;
    this.tvCancel = tvCancel;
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
  public static XsSdkDialogCommitTaskBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static XsSdkDialogCommitTaskBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never asked to attach; attaching is done by hand below, and only when
    // requested. With attachToParent true the parent must be non-null, or addView throws a
    // NullPointerException.
    View root = inflater.inflate(R.layout.xs_sdk_dialog_commit_task, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any addView, so a layout that lacks a child still fails here even though its
    // root was already added to parent.
    return bind(root);
  }

  @NonNull
  public static XsSdkDialogCommitTaskBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its id.
    int id;
    missingId: {
      id = R.id.ivClose;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      // For example, with ivClose present and loading absent, id is R.id.loading when the block is
      // left, and tvCancel through tvTitle are never searched.
      id = R.id.loading;
      ProgressBar loading = ViewBindings.findChildViewById(rootView, id);
      if (loading == null) {
        break missingId;
      }

      id = R.id.tvCancel;
      SuperTextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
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

      // The cast expects the layout's root to be a ConstraintLayout; any other root throws
      // ClassCastException here instead of taking the report path.
      return new XsSdkDialogCommitTaskBinding((ConstraintLayout) rootView, ivClose, loading,
          tvCancel, tvConfirm, tvContent, tvTitle);
    }
    // id still holds the lookup that failed, so the message names that child. The caller then gets
    // a NullPointerException instead of a binding.
    String message = "Missing required view with ID: ".concat(rootView.getResources().getResourceName(id));
    ErrorReporter.report(message);
    throw new NullPointerException(message);
  }
}
