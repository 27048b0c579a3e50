/*
 * Binds layout xs_sdk_dialog_normal_button to seven typed children under a ConstraintLayout root.
 * Inflation through either inflate overload funnels into bind, which checks the seven ids one
 * after another and returns a binding only if none is missing. On the first missing id it reports
 * and throws, so a partly built binding is never returned. The references are final and stay fixed
 * to the views found at bind time.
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

public final class XsSdkDialogNormalButtonBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clButton;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ExcludeInnerLineSpaceTextView tvContent;

  @NonNull
  public final SuperTextView tvNegative;

  @NonNull
  public final SuperTextView tvPositive;

  @NonNull
  public final ExcludeInnerLineSpaceTextView tvSubcontent;

  /**
   * Looked up last, so it is only searched after the other six have been found.
   */
  @NonNull
  public final ExcludeInnerLineSpaceTextView tvTitle;

  /**
   * Reached only from bind, once every child is non-null.
   */
  private XsSdkDialogNormalButtonBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clButton, @NonNull ImageView ivClose,
      @NonNull ExcludeInnerLineSpaceTextView tvContent, @NonNull SuperTextView tvNegative,
      @NonNull SuperTextView tvPositive, @NonNull ExcludeInnerLineSpaceTextView tvSubcontent,
      @NonNull ExcludeInnerLineSpaceTextView tvTitle) {
    this.rootView = rootView;
    this.clButton = clButton;
    this.ivClose = ivClose;
    this.tvContent = tvContent;
    this.tvNegative = tvNegative;
    this.tvPositive = tvPositive;
    this.tvSubcontent = tvSubcontent;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static XsSdkDialogNormalButtonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static XsSdkDialogNormalButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only to create layout params for the root, while the false argument keeps the
    // root detached. The explicit addView below is then the single place the root gets attached.
    View root = inflater.inflate(R.layout.xs_sdk_dialog_normal_button, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // The binding is built after any attach, so a failed bind leaves the root already added to
    // parent.
    return bind(root);
  }

  @NonNull
  public static XsSdkDialogNormalButtonBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its id.
    int id;
    missingId: {
      id = R.id.clButton;
      ConstraintLayout clButton = ViewBindings.findChildViewById(rootView, id);
      if (clButton == null) {
        break missingId;
      }

      id = R.id.ivClose;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.tvContent;
      ExcludeInnerLineSpaceTextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tvNegative;
      SuperTextView tvNegative = ViewBindings.findChildViewById(rootView, id);
      if (tvNegative == null) {
        break missingId;
      }

      id = R.id.tvPositive;
      SuperTextView tvPositive = ViewBindings.findChildViewById(rootView, id);
      if (tvPositive == null) {
        break missingId;
      }

      id = R.id.tvSubcontent;
      ExcludeInnerLineSpaceTextView tvSubcontent = ViewBindings.findChildViewById(rootView, id);
      if (tvSubcontent == null) {
        break missingId;
      }

      // For example, if only tvTitle is missing, the six earlier lookups succeed, id ends as
      // R.id.tvTitle, and that name appears in the report.
      id = R.id.tvTitle;
      ExcludeInnerLineSpaceTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast requires the layout root to be a ConstraintLayout; otherwise ClassCastException
      // is thrown here.
      return new XsSdkDialogNormalButtonBinding((ConstraintLayout) rootView, clButton, ivClose,
          tvContent, tvNegative, tvPositive, tvSubcontent, tvTitle);
    }
    // The message uses the resource name of the id that failed. The caller receives an exception.
    ErrorReporter.report("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    // getResourceName is called a second time with the same id, so the thrown message equals the
    // reported one.
    throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
  }
}
