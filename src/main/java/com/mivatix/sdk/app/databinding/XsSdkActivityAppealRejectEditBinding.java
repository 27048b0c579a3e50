/*
 * Binds the screen for editing a rejection reason to typed references for its reason input, image
 * list, hint, send button, scroll container, progress bar and toolbar. Both inflate overloads
 * create the layout and hand the root to bind. bind finds eight required children by ID, in a
 * fixed order, before constructing the binding. A missing one is reported by its resource name
 * through ErrorReporter.fail.
 */
package com.mivatix.sdk.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mivatix.box.weight.ExcludeInnerLineSpaceTextView;
import com.mivatix.lib.base.widgets.CommonToolbar;
import com.mivatix.sdk.app.R;

import util.ErrorReporter;

/**
 * 修改驳回理由
 */
public final class XsSdkActivityAppealRejectEditBinding implements ViewBinding {
  /**
   * Typed as ConstraintLayout because bind casts the root to that type. Any other root type throws
   * ClassCastException there.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clReject;

  @NonNull
  public final EditText etReject;

  @NonNull
  public final ProgressBar loading;

  @NonNull
  public final NestedScrollView nsvContent;

  @NonNull
  public final RecyclerView rvImage;

  @NonNull
  public final CommonToolbar toolbar;

  @NonNull
  public final ExcludeInnerLineSpaceTextView tvHint;

  @NonNull
  public final TextView tvSend;

  /**
   * Private, so instances come only from bind, after each view has passed its null check.
   */
  private XsSdkActivityAppealRejectEditBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clReject, @NonNull EditText etReject,
      @NonNull ProgressBar loading, @NonNull NestedScrollView nsvContent,
      @NonNull RecyclerView rvImage, @NonNull CommonToolbar toolbar,
      @NonNull ExcludeInnerLineSpaceTextView tvHint, @NonNull TextView tvSend) {
    this.rootView = rootView;
    this.clReject = clReject;
    this.etReject = etReject;
    this.loading = loading;
    this.nsvContent = nsvContent;
    this.rvImage = rvImage;
    this.toolbar = toolbar;
    this.tvHint = tvHint;
    this.tvSend = tvSend;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so the root's layout_ attributes produce no layout parameters yet.
   */
  @NonNull
  public static XsSdkActivityAppealRejectEditBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates with attachToParent false so a non-null parent still yields layout parameters, then
   * adds the root itself if asked. A null parent with attachToParent true throws
   * NullPointerException at addView.
   */
  @NonNull
  public static XsSdkActivityAppealRejectEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.xs_sdk_activity_appeal_reject_edit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks for children only, not the root itself. A view whose type differs from the declared
   * local type throws ClassCastException at assignment instead of being reported as missing.
   */
  @NonNull
  public static XsSdkActivityAppealRejectEditBinding bind(@NonNull View rootView) {
    // Holds the ID of the lookup in progress, so a break leaves it pointing at the first view that
    // was not found.
    int id;
    missingId: {
      id = R.id.clReject;
      ConstraintLayout clReject = ViewBindings.findChildViewById(rootView, id);
      if (clReject == null) {
        break missingId;
      }

      id = R.id.etReject;
      EditText etReject = ViewBindings.findChildViewById(rootView, id);
      if (etReject == null) {
        break missingId;
      }

      id = R.id.loading;
      ProgressBar loading = ViewBindings.findChildViewById(rootView, id);
      if (loading == null) {
        break missingId;
      }

      id = R.id.nsvContent;
      NestedScrollView nsvContent = ViewBindings.findChildViewById(rootView, id);
      if (nsvContent == null) {
        break missingId;
      }

      id = R.id.rvImage;
      RecyclerView rvImage = ViewBindings.findChildViewById(rootView, id);
      if (rvImage == null) {
        break missingId;
      }

      id = R.id.toolbar;
      CommonToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tvHint;
      ExcludeInnerLineSpaceTextView tvHint = ViewBindings.findChildViewById(rootView, id);
      if (tvHint == null) {
        break missingId;
      }

      id = R.id.tvSend;
      TextView tvSend = ViewBindings.findChildViewById(rootView, id);
      if (tvSend == null) {
        break missingId;
      }

      // Arguments are matched by position. Three TextView-derived views and two ConstraintLayouts
      // appear among them, so a swap would still compile.
      return new XsSdkActivityAppealRejectEditBinding((ConstraintLayout) rootView, clReject,
          etReject, loading, nsvContent, rvImage, toolbar, tvHint, tvSend);
    }
    // The message carries the full resource name of the missing view, for example
    // "com.mivatix.sdk.app:id/tvSend".
    String missingId = rootView.getResources().getResourceName(id);
    // Reached only by a break out of the labeled block. If fail returns, the method returns null.
    ErrorReporter.fail("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
