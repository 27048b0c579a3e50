/*
 * Binds an order tab item: inflate builds the xs_sdk_item_order_tab layout and bind finds its
 * indicator, red dot and title by ID, returning them with the root in a binding whose fields never
 * change. Any missing child stops binding with a reported NullPointerException naming the
 * resource.
 */
package com.mivatix.sdk.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.coorchice.library.SuperTextView;
import com.mivatix.sdk.app.R;

import util.ErrorReporter;

public final class XsSdkItemOrderTabBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final SuperTextView tvIndicator;

  @NonNull
  public final SuperTextView tvRedDot;

  @NonNull
  public final TextView tvTitle;

  private XsSdkItemOrderTabBinding(@NonNull ConstraintLayout rootView,
      @NonNull SuperTextView tvIndicator, @NonNull SuperTextView tvRedDot,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.tvIndicator = tvIndicator;
    this.tvRedDot = tvRedDot;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static XsSdkItemOrderTabBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static XsSdkItemOrderTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params only; attaching happens through the addView below when
    // attachToParent is true, which needs a non-null parent.
    View root = inflater.inflate(R.layout.xs_sdk_item_order_tab, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static XsSdkItemOrderTabBinding bind(@NonNull View rootView) {
    int id;
    // Because id is set before each search, a break leaves it on the first missing view; with
    // tvIndicator present and tvRedDot absent, the message names tvRedDot and tvTitle is not
    // searched.
    missingId: {
      id = R.id.tvIndicator;
      SuperTextView tvIndicator = ViewBindings.findChildViewById(rootView, id);
      if (tvIndicator == null) {
        break missingId;
      }

      id = R.id.tvRedDot;
      SuperTextView tvRedDot = ViewBindings.findChildViewById(rootView, id);
      if (tvRedDot == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new XsSdkItemOrderTabBinding((ConstraintLayout) rootView, tvIndicator, tvRedDot,
          tvTitle);
    }
    // The name comes from the resource table, so the message reads package:id/entry instead of a
    // number.
    String missingId = rootView.getResources().getResourceName(id);
    ErrorReporter.report("Missing required view with ID: ".concat(missingId));
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
