/*
 * Binds layout xs_sdk_dialog_order_description to fifteen typed children under a ConstraintLayout
 * root: seven ImageViews, one plain TextView, two SuperTextViews and five
 * ExcludeInnerLineSpaceTextViews. Both inflate overloads end in bind, which searches the ids in
 * the alphabetical order of their names and stops at the first one that is absent. On success all
 * fifteen views go to the private constructor in that same order. On failure the absent id's name
 * is reported and an exception is thrown. No field changes after construction.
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

public final class XsSdkDialogOrderDescriptionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivNoRemind;

  @NonNull
  public final ImageView ivStepOne;

  @NonNull
  public final ImageView ivStepOneLine;

  @NonNull
  public final ImageView ivStepThree;

  @NonNull
  public final ImageView ivStepTwo;

  @NonNull
  public final ImageView ivStepTwoLine;

  /**
   * Typed as a plain TextView, unlike the other text children.
   */
  @NonNull
  public final TextView tvNoRemind;

  @NonNull
  public final SuperTextView tvRule;

  @NonNull
  public final SuperTextView tvStart;

  @NonNull
  public final ExcludeInnerLineSpaceTextView tvStepOneTitle;

  @NonNull
  public final ExcludeInnerLineSpaceTextView tvStepThreeContent;

  @NonNull
  public final ExcludeInnerLineSpaceTextView tvStepThreeTitle;

  @NonNull
  public final ExcludeInnerLineSpaceTextView tvStepTwoTitle;

  @NonNull
  public final ExcludeInnerLineSpaceTextView tvTitle;

  /**
   * The parameter order matches the lookup order in bind, which is also the alphabetical order of
   * the ids. Keep the field list, the lookups and this signature in step when adding a child.
   */
  private XsSdkDialogOrderDescriptionBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivClose, @NonNull ImageView ivNoRemind, @NonNull ImageView ivStepOne,
      @NonNull ImageView ivStepOneLine, @NonNull ImageView ivStepThree,
      @NonNull ImageView ivStepTwo, @NonNull ImageView ivStepTwoLine, @NonNull TextView tvNoRemind,
      @NonNull SuperTextView tvRule, @NonNull SuperTextView tvStart,
      @NonNull ExcludeInnerLineSpaceTextView tvStepOneTitle,
      @NonNull ExcludeInnerLineSpaceTextView tvStepThreeContent,
      @NonNull ExcludeInnerLineSpaceTextView tvStepThreeTitle,
      @NonNull ExcludeInnerLineSpaceTextView tvStepTwoTitle,
      @NonNull ExcludeInnerLineSpaceTextView tvTitle) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.ivNoRemind = ivNoRemind;
    this.ivStepOne = ivStepOne;
    this.ivStepOneLine = ivStepOneLine;
    this.ivStepThree = ivStepThree;
    this.ivStepTwo = ivStepTwo;
    this.ivStepTwoLine = ivStepTwoLine;
    this.tvNoRemind = tvNoRemind;
    this.tvRule = tvRule;
    this.tvStart = tvStart;
    this.tvStepOneTitle = tvStepOneTitle;
    this.tvStepThreeContent = tvStepThreeContent;
    this.tvStepThreeTitle = tvStepThreeTitle;
    this.tvStepTwoTitle = tvStepTwoTitle;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static XsSdkDialogOrderDescriptionBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with a null parent and no attach.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static XsSdkDialogOrderDescriptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params for the root here; the false argument keeps the root
    // detached until the explicit addView.
    View root = inflater.inflate(R.layout.xs_sdk_dialog_order_description, parent, false);
    if (attachToParent) {
      // Requires a non-null parent when attachToParent is true; otherwise this throws a
      // NullPointerException before bind runs.
      parent.addView(root);
    }
    // bind follows the attach, so a missing child throws while the root stays added to parent.
    return bind(root);
  }

  @NonNull
  public static XsSdkDialogOrderDescriptionBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its id.
    int id;
    // With fifteen sequential checks, the work done on failure depends on position: a missing
    // ivClose stops after one search, a missing tvTitle after all fifteen.
    missingId: {
      id = R.id.ivClose;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.ivNoRemind;
      ImageView ivNoRemind = ViewBindings.findChildViewById(rootView, id);
      if (ivNoRemind == null) {
        break missingId;
      }

      id = R.id.ivStepOne;
      ImageView ivStepOne = ViewBindings.findChildViewById(rootView, id);
      if (ivStepOne == null) {
        break missingId;
      }

      id = R.id.ivStepOneLine;
      ImageView ivStepOneLine = ViewBindings.findChildViewById(rootView, id);
      if (ivStepOneLine == null) {
        break missingId;
      }

      id = R.id.ivStepThree;
      ImageView ivStepThree = ViewBindings.findChildViewById(rootView, id);
      if (ivStepThree == null) {
        break missingId;
      }

      id = R.id.ivStepTwo;
      ImageView ivStepTwo = ViewBindings.findChildViewById(rootView, id);
      if (ivStepTwo == null) {
        break missingId;
      }

      id = R.id.ivStepTwoLine;
      ImageView ivStepTwoLine = ViewBindings.findChildViewById(rootView, id);
      if (ivStepTwoLine == null) {
        break missingId;
      }

      id = R.id.tvNoRemind;
      TextView tvNoRemind = ViewBindings.findChildViewById(rootView, id);
      if (tvNoRemind == null) {
        break missingId;
      }

      // For example, if tvRule and tvTitle are both absent, the eight checks above succeed and
      // this one fails. id is then R.id.tvRule, and tvTitle is never searched.
      id = R.id.tvRule;
      SuperTextView tvRule = ViewBindings.findChildViewById(rootView, id);
      if (tvRule == null) {
        break missingId;
      }

      id = R.id.tvStart;
      SuperTextView tvStart = ViewBindings.findChildViewById(rootView, id);
      if (tvStart == null) {
        break missingId;
      }

      id = R.id.tvStepOneTitle;
      ExcludeInnerLineSpaceTextView tvStepOneTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvStepOneTitle == null) {
        break missingId;
      }

      id = R.id.tvStepThreeContent;
      ExcludeInnerLineSpaceTextView tvStepThreeContent = ViewBindings.findChildViewById(rootView, id);
      if (tvStepThreeContent == null) {
        break missingId;
      }

      id = R.id.tvStepThreeTitle;
      ExcludeInnerLineSpaceTextView tvStepThreeTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvStepThreeTitle == null) {
        break missingId;
      }

      id = R.id.tvStepTwoTitle;
      ExcludeInnerLineSpaceTextView tvStepTwoTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvStepTwoTitle == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      ExcludeInnerLineSpaceTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only after all fifteen lookups; the cast requires the layout root to be a
      // ConstraintLayout or throws ClassCastException.
      return new XsSdkDialogOrderDescriptionBinding((ConstraintLayout) rootView, ivClose,
          ivNoRemind, ivStepOne, ivStepOneLine, ivStepThree, ivStepTwo, ivStepTwoLine, tvNoRemind,
          tvRule, tvStart, tvStepOneTitle, tvStepThreeContent, tvStepThreeTitle, tvStepTwoTitle,
          tvTitle);
    }
    // id holds the lookup that failed, so exactly one missing child is named even if several are
    // absent. The caller then gets a NullPointerException.
    String missingName = rootView.getResources().getResourceName(id);
    // The name is resolved once and shared by the report and the exception, so both carry the same
    // text.
    ErrorReporter.report("Missing required view with ID: ".concat(missingName));
    throw new NullPointerException("Missing required view with ID: ".concat(missingName));
  }
}
