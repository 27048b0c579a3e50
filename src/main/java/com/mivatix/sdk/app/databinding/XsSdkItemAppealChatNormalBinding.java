/*
 * Gives typed access to layout xs_sdk_item_appeal_chat_normal: a content FrameLayout, plus an
 * avatar image and a user-name text for a left side and for a right side, all under a
 * ConstraintLayout root. inflate creates the layout and passes its root to bind. bind looks up the
 * five children by id in the order the fields are declared and builds the binding only after every
 * one is found. The first failed lookup leaves the labelled block. The code after it resolves that
 * id's name, reports it and throws a NullPointerException, so bind never returns a partly filled
 * binding.
 */
package com.mivatix.sdk.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mivatix.sdk.app.R;

import util.ErrorReporter;

public final class XsSdkItemAppealChatNormalBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout flContent;

  @NonNull
  public final ImageView ivLeftAvatar;

  @NonNull
  public final ImageView ivRightAvatar;

  @NonNull
  public final TextView tvLeftUserName;

  @NonNull
  public final TextView tvRightUserName;

  private XsSdkItemAppealChatNormalBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout flContent, @NonNull ImageView ivLeftAvatar,
      @NonNull ImageView ivRightAvatar, @NonNull TextView tvLeftUserName,
      @NonNull TextView tvRightUserName) {
    this.rootView = rootView;
    this.flContent = flContent;
    this.ivLeftAvatar = ivLeftAvatar;
    this.ivRightAvatar = ivRightAvatar;
    this.tvLeftUserName = tvLeftUserName;
    this.tvRightUserName = tvRightUserName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static XsSdkItemAppealChatNormalBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static XsSdkItemAppealChatNormalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the returned view is this layout's root; parent, if given, only
    // supplies layout params until the addView below.
    View root = inflater.inflate(R.layout.xs_sdk_item_appeal_chat_normal, parent, false);
    // parent must be non-null whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static XsSdkItemAppealChatNormalBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its resource name.
    int id;
    // id is reassigned before each lookup so a break carries the failing one; for example, if
    // flContent is found but ivLeftAvatar is not, the break comes with id equal to
    // R.id.ivLeftAvatar and the three later children are never looked up.
    missingId: {
      id = R.id.flContent;
      FrameLayout flContent = ViewBindings.findChildViewById(rootView, id);
      if (flContent == null) {
        break missingId;
      }

      id = R.id.ivLeftAvatar;
      ImageView ivLeftAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivLeftAvatar == null) {
        break missingId;
      }

      id = R.id.ivRightAvatar;
      ImageView ivRightAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivRightAvatar == null) {
        break missingId;
      }

      id = R.id.tvLeftUserName;
      TextView tvLeftUserName = ViewBindings.findChildViewById(rootView, id);
      if (tvLeftUserName == null) {
        break missingId;
      }

      id = R.id.tvRightUserName;
      TextView tvRightUserName = ViewBindings.findChildViewById(rootView, id);
      if (tvRightUserName == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws ClassCastException.
      return new XsSdkItemAppealChatNormalBinding((ConstraintLayout) rootView, flContent,
          ivLeftAvatar, ivRightAvatar, tvLeftUserName, tvRightUserName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    ErrorReporter.report("Missing required view with ID: ".concat(missingId));
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
