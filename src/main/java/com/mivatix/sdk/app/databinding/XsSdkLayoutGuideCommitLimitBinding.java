/*
 * Binds the commit-limit guide layout: a plain View named bg and two ImageViews, ivArrow and
 * ivCache, inside a ConstraintLayout root. Callers either inflate it or pass an existing root to
 * bind. bind finds each child in the order bg, ivArrow, ivCache and builds the binding only when
 * all three exist.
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

import com.mivatix.sdk.app.R;

import util.ErrorReporter;

public final class XsSdkLayoutGuideCommitLimitBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as plain View, so only View methods are available without a cast; the binding does not
   * fix which widget class the layout uses here.
   */
  @NonNull
  public final View bg;

  @NonNull
  public final ImageView ivArrow;

  @NonNull
  public final ImageView ivCache;

  private XsSdkLayoutGuideCommitLimitBinding(@NonNull ConstraintLayout rootView, @NonNull View bg,
      @NonNull ImageView ivArrow, @NonNull ImageView ivCache) {
    this.rootView = rootView;
    this.bg = bg;
    this.ivArrow = ivArrow;
    this.ivCache = ivCache;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static XsSdkLayoutGuideCommitLimitBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static XsSdkLayoutGuideCommitLimitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.xs_sdk_layout_guide_commit_limit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static XsSdkLayoutGuideCommitLimitBinding bind(@NonNull View rootView) {
    int id;
    // A missing bg stops the search at once; ivArrow and ivCache are then never looked up, and the
    // report names bg.
    missingId: {
      id = R.id.bg;
      View bg = ViewBindings.findChildViewById(rootView, id);
      if (bg == null) {
        break missingId;
      }

      id = R.id.ivArrow;
      ImageView ivArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivArrow == null) {
        break missingId;
      }

      id = R.id.ivCache;
      ImageView ivCache = ViewBindings.findChildViewById(rootView, id);
      if (ivCache == null) {
        break missingId;
      }

      return new XsSdkLayoutGuideCommitLimitBinding((ConstraintLayout) rootView, bg, ivArrow,
          ivCache);
    }
    // This line is reached only through a break, and each break follows an assignment to id, so id
    // is always set here.
    String missingId = rootView.getResources().getResourceName(id);
		ErrorReporter.report("Missing required view with ID: ".concat(missingId));
		throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
