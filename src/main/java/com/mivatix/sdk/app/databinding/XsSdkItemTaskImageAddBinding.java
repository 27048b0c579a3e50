/*
 * Binds the add-image tile, a ConstraintLayout root holding a background view, an icon and a hint
 * text. inflate inflates the layout and defers to bind. bind looks up ivBg, ivIcon and tvAddHint
 * in that order and builds the binding only when all three are present. Otherwise the first
 * missing child's resource name is passed to ErrorReporter.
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

import com.mivatix.box.weight.ExcludeInnerLineSpaceTextView;
import com.mivatix.sdk.app.R;

import util.ErrorReporter;

public final class XsSdkItemTaskImageAddBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * ivBg is declared as a plain View, so code using it gets only View methods, whatever widget the
   * layout uses.
   */
  @NonNull
  public final View ivBg;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final ExcludeInnerLineSpaceTextView tvAddHint;

  private XsSdkItemTaskImageAddBinding(@NonNull ConstraintLayout rootView, @NonNull View ivBg,
      @NonNull ImageView ivIcon, @NonNull ExcludeInnerLineSpaceTextView tvAddHint) {
    this.rootView = rootView;
    this.ivBg = ivBg;
    this.ivIcon = ivIcon;
    this.tvAddHint = tvAddHint;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static XsSdkItemTaskImageAddBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static XsSdkItemTaskImageAddBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only. Attaching is decided by attachToParent below.
    View root = inflater.inflate(R.layout.xs_sdk_item_task_image_add, parent, false);
    // Requires a non-null parent when true, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static XsSdkItemTaskImageAddBinding bind(@NonNull View rootView) {
    int id;
    // Lookups stop at the first null. If ivBg is found but ivIcon is not, tvAddHint is never
    // searched and id is R.id.ivIcon.
    missingId: {
      id = R.id.ivBg;
      View ivBg = ViewBindings.findChildViewById(rootView, id);
      if (ivBg == null) {
        break missingId;
      }

      id = R.id.ivIcon;
      ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.tvAddHint;
      ExcludeInnerLineSpaceTextView tvAddHint = ViewBindings.findChildViewById(rootView, id);
      if (tvAddHint == null) {
        break missingId;
      }

      // All three children were found. The root must be a ConstraintLayout for this cast to
      // succeed.
      return new XsSdkItemTaskImageAddBinding((ConstraintLayout) rootView, ivBg, ivIcon,
          tvAddHint);
    }
    // Converts the failed ID into its package:type/name string so the report names the child
    // rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    ErrorReporter.report("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
