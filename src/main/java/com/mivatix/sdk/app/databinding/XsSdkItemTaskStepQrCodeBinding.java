/*
 * Binds the QR code task step layout, which has seven required children: two ImageViews, a plain
 * TextView, two SuperTextViews, an ExcludeInnerLineSpaceTextView and a plain View. inflate creates
 * the tree from R.layout.xs_sdk_item_task_step_qr_code and hands its root to bind, which checks
 * the children in a fixed order and builds the binding only when all are present. On the first
 * missing child bind reports its resource name and returns null.
 */
package com.mivatix.sdk.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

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
 * 任务流程：二维码布局
 *
 */
public final class XsSdkItemTaskStepQrCodeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivQr;

  @NonNull
  public final ImageView ivStep;

  @NonNull
  public final TextView tvNeedOrder;

  @NonNull
  public final SuperTextView tvRecognize;

  @NonNull
  public final SuperTextView tvSave;

  @NonNull
  public final ExcludeInnerLineSpaceTextView tvStepDesc;

  /**
   * Typed only as View, so any widget with this id is accepted; callers get nothing beyond the
   * base View API from this field.
   */
  @NonNull
  public final View viewNeedOrder;

  private XsSdkItemTaskStepQrCodeBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivQr, @NonNull ImageView ivStep, @NonNull TextView tvNeedOrder,
      @NonNull SuperTextView tvRecognize, @NonNull SuperTextView tvSave,
      @NonNull ExcludeInnerLineSpaceTextView tvStepDesc, @NonNull View viewNeedOrder) {
    this.rootView = rootView;
    this.ivQr = ivQr;
    this.ivStep = ivStep;
    this.tvNeedOrder = tvNeedOrder;
    this.tvRecognize = tvRecognize;
    this.tvSave = tvSave;
    this.tvStepDesc = tvStepDesc;
    this.viewNeedOrder = viewNeedOrder;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the same root object that bind received, so changes made through it affect the
    // displayed tree.
    return rootView;
  }

  @NonNull
  public static XsSdkItemTaskStepQrCodeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static XsSdkItemTaskStepQrCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.xs_sdk_item_task_step_qr_code, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static XsSdkItemTaskStepQrCodeBinding bind(@NonNull View rootView) {
    // Looks up each required child view and stops at the first one that is missing.
    int id;
    // Lookups run in the order the fields are declared, so the reported id is the first absent
    // view in that order, not necessarily the only one: with tvSave and viewNeedOrder both
    // missing, only tvSave is reported.
    missingId: {
      id = R.id.ivQr;
      ImageView ivQr = ViewBindings.findChildViewById(rootView, id);
      if (ivQr == null) {
        break missingId;
      }

      id = R.id.ivStep;
      ImageView ivStep = ViewBindings.findChildViewById(rootView, id);
      if (ivStep == null) {
        break missingId;
      }

      id = R.id.tvNeedOrder;
      TextView tvNeedOrder = ViewBindings.findChildViewById(rootView, id);
      if (tvNeedOrder == null) {
        break missingId;
      }

      id = R.id.tvRecognize;
      SuperTextView tvRecognize = ViewBindings.findChildViewById(rootView, id);
      if (tvRecognize == null) {
        break missingId;
      }

      id = R.id.tvSave;
      SuperTextView tvSave = ViewBindings.findChildViewById(rootView, id);
      if (tvSave == null) {
        break missingId;
      }

      id = R.id.tvStepDesc;
      ExcludeInnerLineSpaceTextView tvStepDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvStepDesc == null) {
        break missingId;
      }

      id = R.id.viewNeedOrder;
      // findChildViewById is generic, so the result is assigned as a plain View with no cast.
      View viewNeedOrder = ViewBindings.findChildViewById(rootView, id);
      if (viewNeedOrder == null) {
        break missingId;
      }

      return new XsSdkItemTaskStepQrCodeBinding((ConstraintLayout) rootView, ivQr, ivStep,
          tvNeedOrder, tvRecognize, tvSave, tvStepDesc, viewNeedOrder);
    }
    // getResourceName turns the numeric id into a name of the form package:id/entry for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    ErrorReporter.report("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
