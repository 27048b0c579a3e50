/*
 * Binds the loading-error layout: an image, an error text and a retry text under a
 * ConstraintLayout root. inflate creates the tree and delegates to bind. bind finds the three
 * children and returns a binding whose final fields stay fixed for its lifetime, so callers reach
 * those views without further lookups.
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

import com.mivatix.sdk.app.R;

import util.ErrorReporter;

public final class XsSdkLayoutErrorBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivLoadingError;

  @NonNull
  public final TextView tvLoadingError;

  @NonNull
  public final TextView tvRetry;

  private XsSdkLayoutErrorBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivLoadingError, @NonNull TextView tvLoadingError,
      @NonNull TextView tvRetry) {
    this.rootView = rootView;
    this.ivLoadingError = ivLoadingError;
    this.tvLoadingError = tvLoadingError;
    this.tvRetry = tvRetry;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static XsSdkLayoutErrorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static XsSdkLayoutErrorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.xs_sdk_layout_error, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any addView, so a missing child still throws even when the root has already
    // been attached to parent.
    return bind(root);
  }

  @NonNull
  public static XsSdkLayoutErrorBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before every lookup so that, after a break, it holds the id that failed;
    // for example, if ivLoadingError is found but tvLoadingError is not, id equals
    // R.id.tvLoadingError and tvRetry is never searched.
    missingId: {
      id = R.id.ivLoadingError;
      ImageView ivLoadingError = ViewBindings.findChildViewById(rootView, id);
      if (ivLoadingError == null) {
        break missingId;
      }

      id = R.id.tvLoadingError;
      TextView tvLoadingError = ViewBindings.findChildViewById(rootView, id);
      if (tvLoadingError == null) {
        break missingId;
      }

      id = R.id.tvRetry;
      TextView tvRetry = ViewBindings.findChildViewById(rootView, id);
      if (tvRetry == null) {
        break missingId;
      }

      return new XsSdkLayoutErrorBinding((ConstraintLayout) rootView, ivLoadingError,
          tvLoadingError, tvRetry);
    }
    // The message is built twice from the same resource name: once for ErrorReporter.report and
    // once for the NullPointerException that ends bind.
    String missingId = rootView.getResources().getResourceName(id);
		ErrorReporter.report("Missing required view with ID: ".concat(missingId));
		throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
