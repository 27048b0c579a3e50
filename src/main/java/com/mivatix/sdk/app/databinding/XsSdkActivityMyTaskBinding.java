/*
 * Binds the xs_sdk_activity_my_task layout to a ConstraintLayout root, a FrameLayout container and
 * a CommonToolbar. The inflate overloads inflate the layout and hand its root to bind. bind looks
 * up the container and toolbar by ID. It exposes the root a second time as main. A missing view is
 * reported by resource name through ErrorReporter.
 */
package com.mivatix.sdk.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mivatix.lib.base.widgets.CommonToolbar;
import com.mivatix.sdk.app.R;

import util.ErrorReporter;

public final class XsSdkActivityMyTaskBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout container;

  /**
   * Refers to the same object as rootView; it is public so callers can reach the root as a
   * ConstraintLayout field.
   */
  @NonNull
  public final ConstraintLayout main;

  @NonNull
  public final CommonToolbar toolbar;

  private XsSdkActivityMyTaskBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout container, @NonNull ConstraintLayout main,
      @NonNull CommonToolbar toolbar) {
    this.rootView = rootView;
    this.container = container;
    this.main = main;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static XsSdkActivityMyTaskBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static XsSdkActivityMyTaskBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is the layout root that bind casts; the manual
    // addView handles attaching.
    View root = inflater.inflate(R.layout.xs_sdk_activity_my_task, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static XsSdkActivityMyTaskBinding bind(@NonNull View rootView) {
    // Tracks the ID being looked up so the report after the labeled block names the view that
    // failed.
    int id;
    missingId: {
      id = R.id.container;
      FrameLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      // No lookup or null check here: main is the root itself, so it cannot be missing, only of
      // the wrong type, which throws ClassCastException.
      ConstraintLayout main = (ConstraintLayout) rootView;

      id = R.id.toolbar;
      CommonToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // Reached only after container and toolbar were both found; rootView and main are the same
      // object.
      return new XsSdkActivityMyTaskBinding((ConstraintLayout) rootView, container, main, toolbar);
    }
    // Resolves the failing ID to its package:type/name string so the report is readable.
    String missingId = rootView.getResources().getResourceName(id);
    ErrorReporter.report("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
