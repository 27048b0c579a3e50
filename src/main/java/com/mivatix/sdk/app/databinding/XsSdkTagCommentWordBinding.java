/*
 * Binds a layout whose root is itself a SuperTextView with no child views, so the binding exposes
 * only that root, through getRoot. inflate creates the view and calls bind, which casts the given
 * view.
 */
package com.mivatix.sdk.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.coorchice.library.SuperTextView;
import com.mivatix.sdk.app.R;

import util.ErrorReporter;

public final class XsSdkTagCommentWordBinding implements ViewBinding {
  @NonNull
  private final SuperTextView rootView;

  private XsSdkTagCommentWordBinding(@NonNull SuperTextView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public SuperTextView getRoot() {
    return rootView;
  }

  @NonNull
  public static XsSdkTagCommentWordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static XsSdkTagCommentWordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A non-null parent here only supplies layout params to the SuperTextView; attachment happens
    // only through the addView call below.
    View root = inflater.inflate(R.layout.xs_sdk_tag_comment_word, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static XsSdkTagCommentWordBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      ErrorReporter.report("rootView");
      return null;
    }

    // No child lookups are made; the cast throws ClassCastException if the view passed in is not a
    // SuperTextView.
    return new XsSdkTagCommentWordBinding((SuperTextView) rootView);
  }
}
