/*
 * Gives typed access to the views of layout xs_sdk_item_appeal_chat_message_red_packet: an image
 * view, a money text view and a text view under a ConstraintLayout root. Either inflate overload
 * builds the layout and hands its root to bind. bind looks up each required child by id in a fixed
 * order and builds the binding only after all three are found. When a lookup fails, control leaves
 * the labelled block and goes to the shared report code after it, carrying the id of that view.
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

import com.mivatix.box.weight.ExcludeInnerLineSpaceTextView;
import com.mivatix.sdk.app.R;

import util.ErrorReporter;

public final class XsSdkItemAppealChatMessageRedPacketBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivRedPacket;

  @NonNull
  public final ExcludeInnerLineSpaceTextView tvMoney;

  @NonNull
  public final TextView tvText;

  private XsSdkItemAppealChatMessageRedPacketBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivRedPacket, @NonNull ExcludeInnerLineSpaceTextView tvMoney,
      @NonNull TextView tvText) {
    this.rootView = rootView;
    this.ivRedPacket = ivRedPacket;
    this.tvMoney = tvMoney;
    this.tvText = tvText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static XsSdkItemAppealChatMessageRedPacketBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static XsSdkItemAppealChatMessageRedPacketBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes inflate return the layout's own root rather than the parent, and bind
    // needs that root; parent is still passed so the root gets layout params from it.
    View root = inflater.inflate(R.layout.xs_sdk_item_appeal_chat_message_red_packet, parent, false);
    // parent must be non-null whenever attachToParent is true, or addView fails.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static XsSdkItemAppealChatMessageRedPacketBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its resource name.
    int id;
    // id always holds the id being looked up, so after a break it names the view that was missing;
    // for example, if tvMoney is absent the break comes with id equal to R.id.tvMoney and tvText
    // is never searched for.
    missingId: {
      id = R.id.ivRedPacket;
      ImageView ivRedPacket = ViewBindings.findChildViewById(rootView, id);
      if (ivRedPacket == null) {
        break missingId;
      }

      id = R.id.tvMoney;
      ExcludeInnerLineSpaceTextView tvMoney = ViewBindings.findChildViewById(rootView, id);
      if (tvMoney == null) {
        break missingId;
      }

      id = R.id.tvText;
      TextView tvText = ViewBindings.findChildViewById(rootView, id);
      if (tvText == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout, so a layout whose top view has another type fails
      // here with a ClassCastException.
      return new XsSdkItemAppealChatMessageRedPacketBinding((ConstraintLayout) rootView, ivRedPacket,
          tvMoney, tvText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    ErrorReporter.report("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
