/*
 * Binds a picture item in a FrameLayout root with an image and a video play overlay. inflate
 * inflates the layout, optionally adds it to a parent, and passes the root to bind. bind searches
 * for ivImg and then ivVideoPlay, and builds the binding only when both are found. Otherwise the
 * missing child's resource name is reported to ErrorReporter.
 */
package com.mivatix.sdk.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mivatix.sdk.app.R;

import util.ErrorReporter;

public final class XsSdkItemTaskRejectPictureBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView ivImg;

  @NonNull
  public final ImageView ivVideoPlay;

  /**
   * Private, so instances come only from bind once both children have been found.
   */
  private XsSdkItemTaskRejectPictureBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView ivImg, @NonNull ImageView ivVideoPlay) {
    this.rootView = rootView;
    this.ivImg = ivImg;
    this.ivVideoPlay = ivVideoPlay;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static XsSdkItemTaskRejectPictureBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static XsSdkItemTaskRejectPictureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent's layout params are applied while attachToRoot stays false. Adding to the parent
    // is a separate, optional step.
    View root = inflater.inflate(R.layout.xs_sdk_item_task_reject_picture, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static XsSdkItemTaskRejectPictureBinding bind(@NonNull View rootView) {
    int id;
    // id always holds the ID of the most recent lookup. With ivImg found and ivVideoPlay missing,
    // it is R.id.ivVideoPlay when the block exits.
    missingId: {
      id = R.id.ivImg;
      ImageView ivImg = ViewBindings.findChildViewById(rootView, id);
      if (ivImg == null) {
        break missingId;
      }

      id = R.id.ivVideoPlay;
      ImageView ivVideoPlay = ViewBindings.findChildViewById(rootView, id);
      if (ivVideoPlay == null) {
        break missingId;
      }

      // The root must be a FrameLayout for this cast to succeed.
      return new XsSdkItemTaskRejectPictureBinding((FrameLayout) rootView, ivImg, ivVideoPlay);
    }
    // Resolves the failed ID to a readable resource name for the report.
    String missingId = rootView.getResources().getResourceName(id);
    ErrorReporter.report("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
