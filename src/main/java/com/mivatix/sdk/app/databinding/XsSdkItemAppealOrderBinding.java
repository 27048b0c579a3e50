/*
 * Gives typed access to layout xs_sdk_item_appeal_order: an avatar image plus title, description,
 * status and time text views under a ConstraintLayout root. inflate builds the layout and hands
 * its root to bind. bind looks the five children up by id in alphabetical field order and stops at
 * the first one that is absent. Only when all five are found does it build the binding. Otherwise
 * it reports the missing id's resource name and throws a NullPointerException.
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

public final class XsSdkItemAppealOrderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivAvatar;

  @NonNull
  public final ExcludeInnerLineSpaceTextView tvDesc;

  @NonNull
  public final ExcludeInnerLineSpaceTextView tvStatus;

  @NonNull
  public final ExcludeInnerLineSpaceTextView tvTime;

  @NonNull
  public final ExcludeInnerLineSpaceTextView tvTitle;

  private XsSdkItemAppealOrderBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivAvatar, @NonNull ExcludeInnerLineSpaceTextView tvDesc,
      @NonNull ExcludeInnerLineSpaceTextView tvStatus,
      @NonNull ExcludeInnerLineSpaceTextView tvTime,
      @NonNull ExcludeInnerLineSpaceTextView tvTitle) {
    this.rootView = rootView;
    this.ivAvatar = ivAvatar;
    this.tvDesc = tvDesc;
    this.tvStatus = tvStatus;
    this.tvTime = tvTime;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static XsSdkItemAppealOrderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static XsSdkItemAppealOrderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated unattached because an attached inflate returns the parent, not this
    // layout's root; parent still supplies layout params.
    View root = inflater.inflate(R.layout.xs_sdk_item_appeal_order, parent, false);
    // A null parent with attachToParent true fails on addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static XsSdkItemAppealOrderBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its resource name.
    int id;
    // id tracks the id currently being looked up; for example, if only tvTime is missing,
    // ivAvatar, tvDesc and tvStatus are found, the break happens with id equal to R.id.tvTime, and
    // tvTitle is never searched for.
    missingId: {
      id = R.id.ivAvatar;
      ImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.tvDesc;
      ExcludeInnerLineSpaceTextView tvDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.tvStatus;
      ExcludeInnerLineSpaceTextView tvStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvStatus == null) {
        break missingId;
      }

      id = R.id.tvTime;
      ExcludeInnerLineSpaceTextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      ExcludeInnerLineSpaceTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws ClassCastException.
      return new XsSdkItemAppealOrderBinding((ConstraintLayout) rootView, ivAvatar, tvDesc,
          tvStatus, tvTime, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    ErrorReporter.report("Missing required view with ID: ".concat(missingId));
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
