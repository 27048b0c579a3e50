/*
 * Binds layout xs_sdk_dialog_normal_button2 to six typed child references under a ConstraintLayout
 * root. Inflation goes through the three-argument inflate and always ends in bind, whose lookups
 * decide the outcome. If all six are found it returns a binding; at the first absent one it
 * reports and throws. Fields are final and assigned once, so the object only describes the views
 * present at bind time.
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

public final class XsSdkDialogNormalButton2Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Checked first in bind, so when it is absent the other five children are not searched and the
   * report names clButton.
   */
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
   * Private, so every instance passes through bind's null checks before reaching here.
   */
  private XsSdkDialogNormalButton2Binding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clButton, @NonNull ImageView ivClose,
      @NonNull ExcludeInnerLineSpaceTextView tvContent, @NonNull SuperTextView tvNegative,
      @NonNull SuperTextView tvPositive, @NonNull ExcludeInnerLineSpaceTextView tvSubcontent) {
    this.rootView = rootView;
    this.clButton = clButton;
    this.ivClose = ivClose;
    this.tvContent = tvContent;
    this.tvNegative = tvNegative;
    this.tvPositive = tvPositive;
    this.tvSubcontent = tvSubcontent;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static XsSdkDialogNormalButton2Binding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to passing a null parent and false, so the returned root has no parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static XsSdkDialogNormalButton2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.xs_sdk_dialog_normal_button2, parent, false);
    // attachToParent true with a null parent fails at addView with a NullPointerException. inflate
    // itself never attaches, so the view is added at most once.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static XsSdkDialogNormalButton2Binding bind(@NonNull View rootView) {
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

      // Reached only when all six lookups succeed; the cast requires a ConstraintLayout root or
      // throws ClassCastException.
      return new XsSdkDialogNormalButton2Binding((ConstraintLayout) rootView, clButton, ivClose,
          tvContent, tvNegative, tvPositive, tvSubcontent);
    }
    // id is the last id tried, which is the missing one. An exception is thrown to the caller after
    // the report.
    String missingName = rootView.getResources().getResourceName(id);
    // The resource name is fetched once and used for both the report and the exception message, so
    // the two texts match.
    ErrorReporter.report("Missing required view with ID: ".concat(missingName));
    throw new NullPointerException("Missing required view with ID: ".concat(missingName));
  }
}
