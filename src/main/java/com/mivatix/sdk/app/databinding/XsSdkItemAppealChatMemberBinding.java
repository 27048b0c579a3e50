/*
 * Binds the appeal chat member row layout's four child views to fields; inflate builds and
 * optionally attaches the row, and bind finds each child by id, building the binding only when all
 * four exist.
 */
package com.mivatix.sdk.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mivatix.sdk.app.R;

import util.ErrorReporter;

/**
 * Row of the appeal chat member list: avatar, nickname, role and ID.
 */
public final class XsSdkItemAppealChatMemberBinding implements ViewBinding {
  /**
   * Root of the row; the cast to LinearLayout happens in bind after the lookups.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivAvatar;

  @NonNull
  public final TextView tvNickName;

  @NonNull
  public final TextView tvUserId;

  @NonNull
  public final TextView tvUserType;

  /**
   * Only bind calls this, after every lookup returned a non-null view.
   */
  private XsSdkItemAppealChatMemberBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivAvatar, @NonNull TextView tvNickName, @NonNull TextView tvUserId, @NonNull TextView tvUserType) {
    this.rootView = rootView;
    this.ivAvatar = ivAvatar;
    this.tvNickName = tvNickName;
    this.tvUserId = tvUserId;
    this.tvUserType = tvUserType;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static XsSdkItemAppealChatMemberBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static XsSdkItemAppealChatMemberBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params but is not attached to during inflation; a true
    // attachToParent with a null parent throws at addView.
    View root = inflater.inflate(R.layout.xs_sdk_item_appeal_chat_member, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static XsSdkItemAppealChatMemberBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its resource name.
    int id;
    // id is set before each search, so the break leaves the failing id behind; a child whose view
    // class differs from the field type throws ClassCastException instead of being reported.
    missingId: {
      id = R.id.ivAvatar;
      ImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.tvNickName;
      TextView tvNickName = ViewBindings.findChildViewById(rootView, id);
      if (tvNickName == null) {
        break missingId;
      }

      id = R.id.tvUserId;
      TextView tvUserId = ViewBindings.findChildViewById(rootView, id);
      if (tvUserId == null) {
        break missingId;
      }

      id = R.id.tvUserType;
      TextView tvUserType = ViewBindings.findChildViewById(rootView, id);
      if (tvUserType == null) {
        break missingId;
      }

      // The root cast fails if the layout root is not a LinearLayout.
      return new XsSdkItemAppealChatMemberBinding((LinearLayout) rootView, ivAvatar, tvNickName, tvUserId, tvUserType);
    }
    String missingId = rootView.getResources().getResourceName(id);
    ErrorReporter.report("Missing required view with ID: ".concat(missingId));
    // Null reaches the caller when any child is missing.
    return null;
  }
}
