/*
 * Wraps the inflated appeal-chat image item. inflate builds the view from
 * xs_sdk_item_appeal_chat_message_image and hands its root to bind, which finds the rvImage
 * RecyclerView and pairs it with the root FrameLayout. Callers then fill rvImage through the
 * public field and add getRoot() to the screen.
 */
package com.mivatix.sdk.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mivatix.sdk.app.R;

import util.ErrorReporter;

/**
 * Image or video grid of an appeal chat message.
 */
public final class XsSdkItemAppealChatMessageImageBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RecyclerView rvImage;

  private XsSdkItemAppealChatMessageImageBinding(@NonNull FrameLayout rootView, @NonNull RecyclerView rvImage) {
    this.rootView = rootView;
    this.rvImage = rvImage;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static XsSdkItemAppealChatMessageImageBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the view is not attached and its root layout params are not
    // resolved against a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static XsSdkItemAppealChatMessageImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false and adding the view afterwards still takes layout params
    // from parent, while bind always receives the item's own root rather than the parent.
    View root = inflater.inflate(R.layout.xs_sdk_item_appeal_chat_message_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static XsSdkItemAppealChatMessageImageBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its resource name.
    int id;
    missingId: {
      id = R.id.rvImage;
      RecyclerView rvImage = ViewBindings.findChildViewById(rootView, id);
      if (rvImage == null) {
        break missingId;
      }

      return new XsSdkItemAppealChatMessageImageBinding((FrameLayout) rootView, rvImage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    ErrorReporter.report("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
