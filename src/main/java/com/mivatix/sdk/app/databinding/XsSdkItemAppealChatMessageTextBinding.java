/*
 * Gives typed access to layout xs_sdk_item_appeal_chat_message_text, whose root FrameLayout is
 * also exposed as flContent, plus one text view inside it. inflate builds the layout and passes
 * its root to bind. bind looks up tvText by id and returns the binding. If tvText is missing, bind
 * reports its resource name and throws a NullPointerException.
 */
package com.mivatix.sdk.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mivatix.box.weight.ExcludeInnerLineSpaceTextView;
import com.mivatix.sdk.app.R;

import util.ErrorReporter;

public final class XsSdkItemAppealChatMessageTextBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout flContent;

  @NonNull
  public final ExcludeInnerLineSpaceTextView tvText;

  private XsSdkItemAppealChatMessageTextBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout flContent, @NonNull ExcludeInnerLineSpaceTextView tvText) {
    this.rootView = rootView;
    this.flContent = flContent;
    this.tvText = tvText;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static XsSdkItemAppealChatMessageTextBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static XsSdkItemAppealChatMessageTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating unattached keeps the returned view as this layout's root; the optional addView
    // below attaches it and needs a non-null parent.
    View root = inflater.inflate(R.layout.xs_sdk_item_appeal_chat_message_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static XsSdkItemAppealChatMessageTextBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its resource name.
    int id;
    missingId: {
      // flContent is the root itself, not a child, so no lookup can fail for it, and flContent and
      // getRoot() return the same object; a root that is not a FrameLayout throws
      // ClassCastException here.
      FrameLayout flContent = (FrameLayout) rootView;

      id = R.id.tvText;
      ExcludeInnerLineSpaceTextView tvText = ViewBindings.findChildViewById(rootView, id);
      if (tvText == null) {
        break missingId;
      }

      return new XsSdkItemAppealChatMessageTextBinding((FrameLayout) rootView, flContent, tvText);
    }
    // getResourceName turns the numeric id into its package:type/name text, so the report and the
    // exception message name the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    ErrorReporter.report("Missing required view with ID: ".concat(missingId));
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
