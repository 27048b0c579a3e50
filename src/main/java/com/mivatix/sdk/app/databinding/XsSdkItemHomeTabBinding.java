/*
 * Binds the three views of a home tab item: inflate builds the xs_sdk_item_home_tab layout and
 * hands the root to bind, which finds the selection indicator, icon and title by ID and wraps them
 * with the root in an immutable binding. A missing child is reported through ErrorReporter and
 * then thrown as a NullPointerException naming the resource.
 */
package com.mivatix.sdk.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.coorchice.library.SuperTextView;
import com.mivatix.sdk.app.R;

import util.ErrorReporter;

public final class XsSdkItemHomeTabBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final SuperTextView ivSelectIndicator;

  @NonNull
  public final ImageView ivTitle;

  @NonNull
  public final TextView tvTitle;

  private XsSdkItemHomeTabBinding(@NonNull ConstraintLayout rootView,
      @NonNull SuperTextView ivSelectIndicator, @NonNull ImageView ivTitle,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivSelectIndicator = ivSelectIndicator;
    this.ivTitle = ivTitle;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static XsSdkItemHomeTabBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static XsSdkItemHomeTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets the parent only for layout params; the view is attached, if asked, by
    // addView on the next lines.
    View root = inflater.inflate(R.layout.xs_sdk_item_home_tab, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static XsSdkItemHomeTabBinding bind(@NonNull View rootView) {
    int id;
    // The lookups run in field order and stop at the first miss, with id still holding that miss;
    // if only tvTitle is absent, both earlier views are found and the message names tvTitle.
    missingId: {
      id = R.id.ivSelectIndicator;
      SuperTextView ivSelectIndicator = ViewBindings.findChildViewById(rootView, id);
      if (ivSelectIndicator == null) {
        break missingId;
      }

      id = R.id.ivTitle;
      ImageView ivTitle = ViewBindings.findChildViewById(rootView, id);
      if (ivTitle == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root is cast only here, after all three lookups succeed, so a root of another type
      // fails with ClassCastException rather than with the missing-ID error.
      return new XsSdkItemHomeTabBinding((ConstraintLayout) rootView, ivSelectIndicator, ivTitle,
          tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    ErrorReporter.report("Missing required view with ID: ".concat(missingId));
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
