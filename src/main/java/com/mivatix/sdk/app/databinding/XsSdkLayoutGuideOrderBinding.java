/*
 * Binds the order guide layout, whose ConstraintLayout root holds three plain Views, bg, bgLeft
 * and bgRight, and two ImageViews, ivArrow and ivCache. inflate produces the root and hands it to
 * bind. bind finds the five children one at a time and constructs the binding only after every
 * lookup succeeds, so no partly filled instance can exist.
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

public final class XsSdkLayoutGuideOrderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View bg;

  /**
   * bgLeft and bgRight are typed as plain View, like bg, so callers must cast if they need a
   * narrower type.
   */
  @NonNull
  public final View bgLeft;

  @NonNull
  public final View bgRight;

  @NonNull
  public final ImageView ivArrow;

  @NonNull
  public final ImageView ivCache;

  private XsSdkLayoutGuideOrderBinding(@NonNull ConstraintLayout rootView, @NonNull View bg,
      @NonNull View bgLeft, @NonNull View bgRight, @NonNull ImageView ivArrow,
      @NonNull ImageView ivCache) {
    this.rootView = rootView;
    this.bg = bg;
    this.bgLeft = bgLeft;
    this.bgRight = bgRight;
    this.ivArrow = ivArrow;
    this.ivCache = ivCache;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static XsSdkLayoutGuideOrderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static XsSdkLayoutGuideOrderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.xs_sdk_layout_guide_order, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static XsSdkLayoutGuideOrderBinding bind(@NonNull View rootView) {
    int id;
    // With five required children, the reported id is whichever of bg, bgLeft, bgRight, ivArrow
    // and ivCache is absent first in that order; for example, if both bgRight and ivCache are
    // missing, only bgRight is reported.
    missingId: {
      id = R.id.bg;
      View bg = ViewBindings.findChildViewById(rootView, id);
      if (bg == null) {
        break missingId;
      }

      id = R.id.bgLeft;
      View bgLeft = ViewBindings.findChildViewById(rootView, id);
      if (bgLeft == null) {
        break missingId;
      }

      id = R.id.bgRight;
      View bgRight = ViewBindings.findChildViewById(rootView, id);
      if (bgRight == null) {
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

      // Views are passed in field order. The constructor is private and only stores them, so bind
      // and inflate are the only ways to get an instance.
      return new XsSdkLayoutGuideOrderBinding((ConstraintLayout) rootView, bg, bgLeft, bgRight,
          ivArrow, ivCache);
    }
    // The report and the exception share the same text, built from the resource name of the failed
    // id.
    String missingId = rootView.getResources().getResourceName(id);
		ErrorReporter.report("Missing required view with ID: ".concat(missingId));
		throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
