/*
 * Binds the empty-order layout: an image, a tips text view and a SuperTextView, all children of a
 * ConstraintLayout root. The inflate overloads build the view tree and pass its root to bind. bind
 * looks up the three children in a fixed order and either returns a binding holding them or
 * reports and throws for the first one it cannot find.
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

import com.coorchice.library.SuperTextView;
import com.mivatix.box.weight.ExcludeInnerLineSpaceTextView;
import com.mivatix.sdk.app.R;

import util.ErrorReporter;

public final class XsSdkLayoutEmptyOrderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView iv;

  @NonNull
  public final ExcludeInnerLineSpaceTextView tvTips;

  @NonNull
  public final SuperTextView tvToDoTask;

  private XsSdkLayoutEmptyOrderBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView iv,
      @NonNull ExcludeInnerLineSpaceTextView tvTips, @NonNull SuperTextView tvToDoTask) {
    this.rootView = rootView;
    this.iv = iv;
    this.tvTips = tvTips;
    this.tvToDoTask = tvToDoTask;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static XsSdkLayoutEmptyOrderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static XsSdkLayoutEmptyOrderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When a parent is given, it is used only for layout params here; the view is attached by
    // addView below, so the value returned is the new root, not the parent.
    View root = inflater.inflate(R.layout.xs_sdk_layout_empty_order, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static XsSdkLayoutEmptyOrderBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run iv, tvTips, tvToDoTask; a miss skips the rest, so only the earliest missing id
    // reaches the message below.
    missingId: {
      id = R.id.iv;
      ImageView iv = ViewBindings.findChildViewById(rootView, id);
      if (iv == null) {
        break missingId;
      }

      id = R.id.tvTips;
      ExcludeInnerLineSpaceTextView tvTips = ViewBindings.findChildViewById(rootView, id);
      if (tvTips == null) {
        break missingId;
      }

      id = R.id.tvToDoTask;
      SuperTextView tvToDoTask = ViewBindings.findChildViewById(rootView, id);
      if (tvToDoTask == null) {
        break missingId;
      }

      return new XsSdkLayoutEmptyOrderBinding((ConstraintLayout) rootView, iv, tvTips, tvToDoTask);
    }
    // getResourceName gives the full package:type/entry form, so a missing tvTips is reported as
    // its package prefix followed by id/tvTips.
    String missingId = rootView.getResources().getResourceName(id);
		ErrorReporter.report("Missing required view with ID: ".concat(missingId));
		throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
