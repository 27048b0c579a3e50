/*
 * Wraps the inflated xs_sdk_activity_task_comment layout and holds typed references to its
 * fourteen child views plus the ConstraintLayout root. Callers either inflate the layout through
 * one of the inflate overloads, which both end in bind, or pass an already inflated view straight
 * to bind. bind resolves every child by id in a fixed order and builds the object only when all of
 * them are found, so every public field is non-null once an instance exists. A missing id is
 * passed to ErrorReporter and then thrown as a NullPointerException naming that id.
 */
package com.mivatix.sdk.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.coorchice.library.SuperTextView;
import com.willy.ratingbar.ScaleRatingBar;
import com.mivatix.box.weight.ExcludeInnerLineSpaceTextView;
import com.mivatix.lib.base.widgets.CommonToolbar;
import com.mivatix.sdk.app.R;
import com.zhy.view.flowlayout.TagFlowLayout;

import util.ErrorReporter;

public final class XsSdkActivityTaskCommentBinding implements ViewBinding {
  /**
   * Root of the layout. bind casts whatever view it receives to ConstraintLayout, so a root of any
   * other type fails with a ClassCastException, and only after all the child lookups have
   * succeeded.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View divide;

  @NonNull
  public final View divide2;

  @NonNull
  public final ImageView ivPlus;

  @NonNull
  public final ProgressBar loading;

  @NonNull
  public final NestedScrollView nsv;

  @NonNull
  public final ScaleRatingBar ratingBar;

  @NonNull
  public final TagFlowLayout tagLayout;

  @NonNull
  public final CommonToolbar toolbar;

  @NonNull
  public final TextView tvMoney;

  @NonNull
  public final SuperTextView tvPublish;

  @NonNull
  public final ExcludeInnerLineSpaceTextView tvSelectWord;

  @NonNull
  public final TextView tvTaskId;

  @NonNull
  public final ExcludeInnerLineSpaceTextView tvTaskScore;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private, so instances come only from bind, which passes only views it has already checked for
   * null.
   */
  private XsSdkActivityTaskCommentBinding(@NonNull ConstraintLayout rootView,
      @NonNull View divide, @NonNull View divide2, @NonNull ImageView ivPlus,
      @NonNull ProgressBar loading, @NonNull NestedScrollView nsv, @NonNull ScaleRatingBar ratingBar,
      @NonNull TagFlowLayout tagLayout, @NonNull CommonToolbar toolbar, @NonNull TextView tvMoney,
      @NonNull SuperTextView tvPublish, @NonNull ExcludeInnerLineSpaceTextView tvSelectWord,
      @NonNull TextView tvTaskId, @NonNull ExcludeInnerLineSpaceTextView tvTaskScore,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.divide = divide;
    this.divide2 = divide2;
    this.ivPlus = ivPlus;
    this.loading = loading;
    this.nsv = nsv;
    this.ratingBar = ratingBar;
    this.tagLayout = tagLayout;
    this.toolbar = toolbar;
    this.tvMoney = tvMoney;
    this.tvPublish = tvPublish;
    this.tvSelectWord = tvSelectWord;
    this.tvTaskId = tvTaskId;
    this.tvTaskScore = tvTaskScore;
    this.tvTitle = tvTitle;
  }

  /**
   * Returns the same view that was given to bind, which callers attach or set as content.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Same as inflate(inflater, null, false): with no parent the inflater has nothing to build
   * layout params from, so the root's own layout attributes are not applied.
   */
  @NonNull
  public static XsSdkActivityTaskCommentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static XsSdkActivityTaskCommentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False is always passed here so the inflater uses parent only to build layout params, and
    // attaching happens explicitly below. When attachToParent is true, parent must be non-null or
    // addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.xs_sdk_activity_task_comment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after attaching, so if a view is missing the exception is thrown while the root is
    // already added to parent.
    return bind(root);
  }

  /**
   * Because id is overwritten before each lookup, only the first absent view is ever named. For
   * example, if both tvMoney and tvTitle are absent, the block exits at the tvMoney check and
   * tvTitle is never looked up.
   */
  @NonNull
  public static XsSdkActivityTaskCommentBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    // The block ends in a return, so the error path after it is reached only through a break.
    missingId: {
      id = R.id.divide;
      View divide = ViewBindings.findChildViewById(rootView, id);
      if (divide == null) {
        break missingId;
      }

      id = R.id.divide2;
      View divide2 = ViewBindings.findChildViewById(rootView, id);
      if (divide2 == null) {
        break missingId;
      }

      id = R.id.ivPlus;
      ImageView ivPlus = ViewBindings.findChildViewById(rootView, id);
      if (ivPlus == null) {
        break missingId;
      }

      id = R.id.loading;
      ProgressBar loading = ViewBindings.findChildViewById(rootView, id);
      if (loading == null) {
        break missingId;
      }

      id = R.id.nsv;
      NestedScrollView nsv = ViewBindings.findChildViewById(rootView, id);
      if (nsv == null) {
        break missingId;
      }

      id = R.id.ratingBar;
      ScaleRatingBar ratingBar = ViewBindings.findChildViewById(rootView, id);
      if (ratingBar == null) {
        break missingId;
      }

      id = R.id.tagLayout;
      TagFlowLayout tagLayout = ViewBindings.findChildViewById(rootView, id);
      if (tagLayout == null) {
        break missingId;
      }

      id = R.id.toolbar;
      CommonToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tvMoney;
      TextView tvMoney = ViewBindings.findChildViewById(rootView, id);
      if (tvMoney == null) {
        break missingId;
      }

      id = R.id.tvPublish;
      SuperTextView tvPublish = ViewBindings.findChildViewById(rootView, id);
      if (tvPublish == null) {
        break missingId;
      }

      id = R.id.tvSelectWord;
      ExcludeInnerLineSpaceTextView tvSelectWord = ViewBindings.findChildViewById(rootView, id);
      if (tvSelectWord == null) {
        break missingId;
      }

      id = R.id.tvTaskId;
      TextView tvTaskId = ViewBindings.findChildViewById(rootView, id);
      if (tvTaskId == null) {
        break missingId;
      }

      id = R.id.tvTaskScore;
      ExcludeInnerLineSpaceTextView tvTaskScore = ViewBindings.findChildViewById(rootView, id);
      if (tvTaskScore == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only when all fourteen lookups returned non-null.
      return new XsSdkActivityTaskCommentBinding((ConstraintLayout) rootView, divide, divide2,
          ivPlus, loading, nsv, ratingBar, tagLayout, toolbar, tvMoney, tvPublish, tvSelectWord,
          tvTaskId, tvTaskScore, tvTitle);
    }
    // getResourceName turns the int id into its full "package:type/entry" name, so the message
    // names the view rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    // The report comes before the throw, so it happens even if a caller catches the exception.
    ErrorReporter.report("Missing required view with ID: ".concat(missingId));
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

}
