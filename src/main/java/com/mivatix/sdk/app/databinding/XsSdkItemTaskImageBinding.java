/*
 * Binds an image tile with a ConstraintLayout root holding the image, a delete icon, a video play
 * overlay and a Space named viewDelete. inflate builds the tile from its layout and, only when
 * attachToParent is true, adds it to the parent before calling bind. bind looks up the four
 * children in field order and builds the binding only when each one is present. On the first
 * missing child, its resource name is sent to ErrorReporter.
 */
package com.mivatix.sdk.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.legacy.widget.Space;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mivatix.sdk.app.R;

import util.ErrorReporter;

public final class XsSdkItemTaskImageBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivDelete;

  @NonNull
  public final ImageView ivImage;

  @NonNull
  public final ImageView ivVideoPlay;

  /**
   * A Space draws nothing, so this field refers to an invisible view that takes up room in the
   * layout.
   */
  @NonNull
  public final Space viewDelete;

  /**
   * Private, so every instance comes from bind after all four lookups have succeeded.
   */
  private XsSdkItemTaskImageBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivDelete, @NonNull ImageView ivImage, @NonNull ImageView ivVideoPlay,
      @NonNull Space viewDelete) {
    this.rootView = rootView;
    this.ivDelete = ivDelete;
    this.ivImage = ivImage;
    this.ivVideoPlay = ivVideoPlay;
    this.viewDelete = viewDelete;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static XsSdkItemTaskImageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static XsSdkItemTaskImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the root is not added during inflation, and the parent only
    // provides layout params.
    View root = inflater.inflate(R.layout.xs_sdk_item_task_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static XsSdkItemTaskImageBinding bind(@NonNull View rootView) {
    int id;
    // The order matters only for which ID gets reported. For example, if ivDelete and ivImage
    // exist but ivVideoPlay does not, id is R.id.ivVideoPlay and viewDelete is never looked up.
    missingId: {
      id = R.id.ivDelete;
      ImageView ivDelete = ViewBindings.findChildViewById(rootView, id);
      if (ivDelete == null) {
        break missingId;
      }

      id = R.id.ivImage;
      ImageView ivImage = ViewBindings.findChildViewById(rootView, id);
      if (ivImage == null) {
        break missingId;
      }

      id = R.id.ivVideoPlay;
      ImageView ivVideoPlay = ViewBindings.findChildViewById(rootView, id);
      if (ivVideoPlay == null) {
        break missingId;
      }

      id = R.id.viewDelete;
      Space viewDelete = ViewBindings.findChildViewById(rootView, id);
      if (viewDelete == null) {
        break missingId;
      }

      // The cast requires the layout root to be a ConstraintLayout.
      return new XsSdkItemTaskImageBinding((ConstraintLayout) rootView, ivDelete, ivImage,
          ivVideoPlay, viewDelete);
    }
    // getResourceName maps the numeric ID to the name used in the report.
    String missingId = rootView.getResources().getResourceName(id);
    ErrorReporter.report("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
