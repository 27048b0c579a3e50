/*
 * Binds the appeal reject order dialog layout with a ConstraintLayout root. inflate creates the
 * tree from R.layout.xs_sdk_dialog_appeal_reject_order and hands the root to bind, which finds
 * each child by id in a fixed order and stores it in a public final field. The first id that
 * cannot be found ends the search and is reported by resource name through ErrorReporter. The
 * binding only gathers view references; filling the message box or the image list is left to
 * callers.
 */
package com.mivatix.sdk.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.coorchice.library.SuperTextView;
import com.mivatix.box.weight.ExcludeInnerLineSpaceTextView;
import com.mivatix.sdk.app.R;

import util.ErrorReporter;

public final class XsSdkDialogAppealRejectOrderBinding implements ViewBinding {
  /**
   * Root returned by getRoot; bind's cast requires the layout root to be a ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final EditText etAppealMsg;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ProgressBar loading;

  /**
   * Held as is: a RecyclerView shows nothing until an adapter and layout manager are supplied, and
   * this binding sets neither.
   */
  @NonNull
  public final RecyclerView rvImages;

  @NonNull
  public final SuperTextView tvCancel;

  @NonNull
  public final SuperTextView tvConfirm;

  @NonNull
  public final ExcludeInnerLineSpaceTextView tvTitle;

  private XsSdkDialogAppealRejectOrderBinding(@NonNull ConstraintLayout rootView,
      @NonNull EditText etAppealMsg, @NonNull ImageView ivClose, @NonNull ProgressBar loading,
      @NonNull RecyclerView rvImages, @NonNull SuperTextView tvCancel, @NonNull SuperTextView tvConfirm,
      @NonNull ExcludeInnerLineSpaceTextView tvTitle) {
    this.rootView = rootView;
    this.etAppealMsg = etAppealMsg;
    this.ivClose = ivClose;
    this.loading = loading;
    this.rvImages = rvImages;
    this.tvCancel = tvCancel;
    this.tvConfirm = tvConfirm;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static XsSdkDialogAppealRejectOrderBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching, giving a detached root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static XsSdkDialogAppealRejectOrderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that inflate returns the dialog root itself, while a non-null
    // parent still shapes its layout params.
    View root = inflater.inflate(R.layout.xs_sdk_dialog_appeal_reject_order, parent, false);
    // Setting attachToParent requires a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static XsSdkDialogAppealRejectOrderBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // Each lookup first stores its id, so a break leaves id naming the first missing view. For
    // example, a tree lacking rvImages fails there after three successful lookups, and tvCancel,
    // tvConfirm and tvTitle are never searched.
    missingId: {
      id = R.id.etAppealMsg;
      EditText etAppealMsg = ViewBindings.findChildViewById(rootView, id);
      if (etAppealMsg == null) {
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

      id = R.id.rvImages;
      RecyclerView rvImages = ViewBindings.findChildViewById(rootView, id);
      if (rvImages == null) {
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

      id = R.id.tvTitle;
      ExcludeInnerLineSpaceTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Only reached when all seven lookups found their views.
      return new XsSdkDialogAppealRejectOrderBinding((ConstraintLayout) rootView, etAppealMsg,
          ivClose, loading, rvImages, tvCancel, tvConfirm, tvTitle);
    }
    // Turns the id left by the break into a resource name such as package:id/entry for the report.
    String missingId = rootView.getResources().getResourceName(id);
    ErrorReporter.reportError("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
