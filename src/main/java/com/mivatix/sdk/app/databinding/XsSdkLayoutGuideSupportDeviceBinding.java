/*
 * Binds the support-device guide layout, which requires the same five children as the order guide:
 * bg, bgLeft, bgRight, ivArrow and ivCache under a ConstraintLayout root. inflate builds the tree
 * from this layout's own resource and passes it to bind. bind finds each child in declaration
 * order and either returns a complete binding or reports and throws for the first missing id.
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

public final class XsSdkLayoutGuideSupportDeviceBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View bg;

  @NonNull
  public final View bgLeft;

  @NonNull
  public final View bgRight;

  @NonNull
  public final ImageView ivArrow;

  @NonNull
  public final ImageView ivCache;

  private XsSdkLayoutGuideSupportDeviceBinding(@NonNull ConstraintLayout rootView, @NonNull View bg,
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
  public static XsSdkLayoutGuideSupportDeviceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static XsSdkLayoutGuideSupportDeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The one-argument inflate passes a null parent and false, so it creates a detached root
    // without any parent layout params.
    View root = inflater.inflate(R.layout.xs_sdk_layout_guide_support_device, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static XsSdkLayoutGuideSupportDeviceBinding bind(@NonNull View rootView) {
    int id;
    // Only the first missing child is ever named: for example, if bgLeft is absent, bgRight,
    // ivArrow and ivCache are skipped and id stays R.id.bgLeft.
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

      // The root cast and the five child references are fixed at construction; the fields are
      // final, so a binding never points to a different view tree.
      return new XsSdkLayoutGuideSupportDeviceBinding((ConstraintLayout) rootView, bg, bgLeft,
          bgRight, ivArrow, ivCache);
    }
    // The resource name, not the int id, goes into both the report and the exception, so the
    // message reads as a layout id.
    String missingId = rootView.getResources().getResourceName(id);
		ErrorReporter.report("Missing required view with ID: ".concat(missingId));
		throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
