/*
 * Wraps the views of the xs_sdk_activity_task_feedback layout in one object with a typed field for
 * each. Both inflate overloads inflate that layout and hand the result to bind; an already
 * inflated view can also go straight to bind. bind checks that twelve child ids exist under the
 * root before it calls the private constructor. After that, every public field refers to a view
 * inside the tree that getRoot returns.
 */
package com.mivatix.sdk.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.coorchice.library.SuperTextView;
import com.mivatix.box.weight.ExcludeInnerLineSpaceTextView;
import com.mivatix.lib.base.widgets.CommonToolbar;
import com.mivatix.sdk.app.R;

import util.ErrorReporter;

public final class XsSdkActivityTaskFeedbackBinding implements ViewBinding {
  /**
   * The same object that bind received, cast to ConstraintLayout; it is private and reached only
   * through getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View bgCommit;

  @NonNull
  public final AppCompatEditText etDesc;

  @NonNull
  public final ProgressBar loading;

  @NonNull
  public final NestedScrollView nsv;

  @NonNull
  public final RecyclerView rvReason;

  @NonNull
  public final RecyclerView rvScreenshot;

  @NonNull
  public final CommonToolbar toolbar;

  @NonNull
  public final SuperTextView tvCommit;

  @NonNull
  public final ExcludeInnerLineSpaceTextView tvDesc;

  @NonNull
  public final ExcludeInnerLineSpaceTextView tvReason;

  @NonNull
  public final ExcludeInnerLineSpaceTextView tvScreenshot;

  @NonNull
  public final ExcludeInnerLineSpaceTextView tvWordCount;

  /**
   * Private, so instances come only from bind, which has already found every argument as a
   * non-null view.
   */
  private XsSdkActivityTaskFeedbackBinding(@NonNull ConstraintLayout rootView, @NonNull View bgCommit,
      @NonNull AppCompatEditText etDesc, @NonNull ProgressBar loading, @NonNull NestedScrollView nsv,
      @NonNull RecyclerView rvReason, @NonNull RecyclerView rvScreenshot,
      @NonNull CommonToolbar toolbar, @NonNull SuperTextView tvCommit,
      @NonNull ExcludeInnerLineSpaceTextView tvDesc, @NonNull ExcludeInnerLineSpaceTextView tvReason,
      @NonNull ExcludeInnerLineSpaceTextView tvScreenshot,
      @NonNull ExcludeInnerLineSpaceTextView tvWordCount) {
    this.rootView = rootView;
    this.bgCommit = bgCommit;
    this.etDesc = etDesc;
    this.loading = loading;
    this.nsv = nsv;
    this.rvReason = rvReason;
    this.rvScreenshot = rvScreenshot;
    this.toolbar = toolbar;
    this.tvCommit = tvCommit;
    this.tvDesc = tvDesc;
    this.tvReason = tvReason;
    this.tvScreenshot = tvScreenshot;
    this.tvWordCount = tvWordCount;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Passes no parent, so the inflated root gets no layout params from a container and stays
   * detached; the caller must add getRoot() to a view tree itself.
   */
  @NonNull
  public static XsSdkActivityTaskFeedbackBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static XsSdkActivityTaskFeedbackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attachToRoot false lets LayoutInflater build layout params from the
    // parent without attaching. The returned view is then the layout root and not the parent,
    // which bind needs.
    View root = inflater.inflate(R.layout.xs_sdk_activity_task_feedback, parent, false);
    // When attachToParent is true, parent must be non-null, because it is dereferenced here.
    if (attachToParent) {
      parent.addView(root);
    }
    // Inflating and binding an existing view share this one path, so the id checks live only in
    // bind.
    return bind(root);
  }

  @NonNull
  public static XsSdkActivityTaskFeedbackBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing id is reported below.
    int id;
    // Each failed lookup breaks out of this labelled block with id still holding the id that
    // failed, and a full success returns from inside, so the code after the block runs only on
    // failure. For example, if etDesc is absent, the bgCommit check has passed and id equals
    // R.id.etDesc at the break.
    missingId: {
      id = R.id.bgCommit;
      // findChildViewById searches only the descendants of rootView, so a match on the root's own
      // id would not count.
      View bgCommit = ViewBindings.findChildViewById(rootView, id);
      if (bgCommit == null) {
        break missingId;
      }

      id = R.id.etDesc;
      AppCompatEditText etDesc = ViewBindings.findChildViewById(rootView, id);
      if (etDesc == null) {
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

      id = R.id.rvReason;
      RecyclerView rvReason = ViewBindings.findChildViewById(rootView, id);
      if (rvReason == null) {
        break missingId;
      }

      id = R.id.rvScreenshot;
      RecyclerView rvScreenshot = ViewBindings.findChildViewById(rootView, id);
      if (rvScreenshot == null) {
        break missingId;
      }

      id = R.id.toolbar;
      CommonToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tvCommit;
      SuperTextView tvCommit = ViewBindings.findChildViewById(rootView, id);
      if (tvCommit == null) {
        break missingId;
      }

      id = R.id.tvDesc;
      ExcludeInnerLineSpaceTextView tvDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.tvReason;
      ExcludeInnerLineSpaceTextView tvReason = ViewBindings.findChildViewById(rootView, id);
      if (tvReason == null) {
        break missingId;
      }

      id = R.id.tvScreenshot;
      ExcludeInnerLineSpaceTextView tvScreenshot = ViewBindings.findChildViewById(rootView, id);
      if (tvScreenshot == null) {
        break missingId;
      }

      id = R.id.tvWordCount;
      ExcludeInnerLineSpaceTextView tvWordCount = ViewBindings.findChildViewById(rootView, id);
      if (tvWordCount == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a ConstraintLayout; any other root type throws
      // ClassCastException here, after all twelve lookups have succeeded.
      return new XsSdkActivityTaskFeedbackBinding((ConstraintLayout) rootView, bgCommit, etDesc,
          loading, nsv, rvReason, rvScreenshot, toolbar, tvCommit, tvDesc, tvReason, tvScreenshot,
          tvWordCount);
    }
    // getResourceName turns the failing int id back into its package:type/name form so the report
    // names the view. It runs only after a break from the block above.
    String missingId = rootView.getResources().getResourceName(id);
    ErrorReporter.reportError("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
