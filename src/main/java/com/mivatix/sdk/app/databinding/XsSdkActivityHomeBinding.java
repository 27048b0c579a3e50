/*
 * Binds the xs_sdk_activity_home layout to a ConstraintLayout root holding a FrameLayout container
 * and a CommonToolbar. The inflate overloads inflate the layout and pass its root to bind. bind
 * looks up the container and then the toolbar by ID. If either is absent, it reports the resource
 * name of the first missing ID through ErrorReporter.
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

public final class XsSdkActivityHomeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout container;

  @NonNull
  public final CommonToolbar toolbar;

  private XsSdkActivityHomeBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout container, @NonNull CommonToolbar toolbar) {
    this.rootView = rootView;
    this.container = container;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static XsSdkActivityHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static XsSdkActivityHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the inflater returns this layout's root, not the parent, and
    // bind can search it.
    View root = inflater.inflate(R.layout.xs_sdk_activity_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static XsSdkActivityHomeBinding bind(@NonNull View rootView) {
    // Set before each lookup so the code after the labeled block knows which ID failed; container
    // is checked first, then toolbar.
    int id;
    missingId: {
      id = R.id.container;
      FrameLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.toolbar;
      CommonToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The root is cast rather than looked up; a root that is not a ConstraintLayout throws
      // ClassCastException here.
      return new XsSdkActivityHomeBinding((ConstraintLayout) rootView, container, toolbar);
    }
    // The message carries the package:type/name form of the failing ID, not the bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    ErrorReporter.report("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
