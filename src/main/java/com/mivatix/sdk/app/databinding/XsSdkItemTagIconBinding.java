/*
 * Wraps the tag-icon item layout, whose root is itself an ImageView, so the binding has no child
 * fields and getRoot returns that same view. Both inflate overloads end in bind, which only wraps
 * the view it is given.
 */
package com.mivatix.sdk.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.mivatix.sdk.app.R;

import util.ErrorReporter;

public final class XsSdkItemTagIconBinding implements ViewBinding {
  @NonNull
  private final ImageView rootView;

  private XsSdkItemTagIconBinding(@NonNull ImageView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ImageView getRoot() {
    return rootView;
  }

  @NonNull
  public static XsSdkItemTagIconBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static XsSdkItemTagIconBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so its layout params apply to the inflated root. Attaching happens
    // separately below, and only when requested.
    View root = inflater.inflate(R.layout.xs_sdk_item_tag_icon, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static XsSdkItemTagIconBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      ErrorReporter.report("rootView");
      return null;
    }
    // The layout root must be an ImageView, or this cast throws ClassCastException.
    return new XsSdkItemTagIconBinding((ImageView) rootView);
  }
}
