/*
 * Binds the picture-and-video item of the large-image viewer, which holds a Group, a
 * PinchImageView, two ImageViews and an AppVideoView. inflate creates the tree from
 * R.layout.xs_sdk_item_view_picture_video and passes its root to bind, which resolves the five
 * children and builds the binding only when all exist. A missing child is reported and then thrown
 * as NullPointerException, so bind either returns a complete binding or throws.
 */
package com.mivatix.sdk.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mivatix.box.weight.AppVideoView;
import com.mivatix.box.weight.PinchImageView;
import com.mivatix.sdk.app.R;

import util.ErrorReporter;

/**
 * 大图查看-图片视频布局
 *
 */
public final class XsSdkItemViewPictureVideoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The Group's visibility is applied to the views it references in the layout, so changing it
   * shows or hides them together.
   */
  @NonNull
  public final Group groupVideo;

  @NonNull
  public final PinchImageView ivBanner;

  @NonNull
  public final ImageView ivPlay;

  @NonNull
  public final ImageView ivThumb;

  @NonNull
  public final AppVideoView videoPlayer;

  private XsSdkItemViewPictureVideoBinding(@NonNull ConstraintLayout rootView,
      @NonNull Group groupVideo, @NonNull PinchImageView ivBanner, @NonNull ImageView ivPlay,
      @NonNull ImageView ivThumb, @NonNull AppVideoView videoPlayer) {
    this.rootView = rootView;
    this.groupVideo = groupVideo;
    this.ivBanner = ivBanner;
    this.ivPlay = ivPlay;
    this.ivThumb = ivThumb;
    this.videoPlayer = videoPlayer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static XsSdkItemViewPictureVideoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static XsSdkItemViewPictureVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.xs_sdk_item_view_picture_video, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static XsSdkItemViewPictureVideoBinding bind(@NonNull View rootView) {
    // Looks up each required child view and stops at the first one that is missing.
    int id;
    missingId: {
      // These ids are snake_case (group_video, iv_banner) while the fields are camelCase; the link
      // between each id and its field is set only by these lookups.
      id = R.id.group_video;
      Group groupVideo = ViewBindings.findChildViewById(rootView, id);
      if (groupVideo == null) {
        break missingId;
      }

      id = R.id.iv_banner;
      PinchImageView ivBanner = ViewBindings.findChildViewById(rootView, id);
      if (ivBanner == null) {
        break missingId;
      }

      id = R.id.iv_play;
      ImageView ivPlay = ViewBindings.findChildViewById(rootView, id);
      if (ivPlay == null) {
        break missingId;
      }

      id = R.id.iv_thumb;
      ImageView ivThumb = ViewBindings.findChildViewById(rootView, id);
      if (ivThumb == null) {
        break missingId;
      }

      id = R.id.video_player;
      AppVideoView videoPlayer = ViewBindings.findChildViewById(rootView, id);
      if (videoPlayer == null) {
        break missingId;
      }

      // The cast requires a ConstraintLayout root, and all five children come from that same root.
      return new XsSdkItemViewPictureVideoBinding((ConstraintLayout) rootView, groupVideo, ivBanner,
          ivPlay, ivThumb, videoPlayer);
    }
    // id holds the id of the lookup that failed; if only video_player is absent, every earlier
    // view was found and the message names video_player.
    String missingId = rootView.getResources().getResourceName(id);
    ErrorReporter.report("Missing required view with ID: ".concat(missingId));
    // After the report, the missing view is raised as an exception to the caller.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
