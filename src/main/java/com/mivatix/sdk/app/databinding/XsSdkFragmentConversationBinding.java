/*
 * Binds the conversation layout, whose ConstraintLayout root holds a SmartRefreshLayout, a
 * RecyclerView, a TagFlowLayout, a ProgressBar, a nested ConstraintLayout and several image and
 * text views. inflate builds the tree from R.layout.xs_sdk_fragment_conversation, optionally
 * attaches it, and passes the root to bind. bind resolves the eleven child views by id in a fixed
 * order. The first missing view is reported through ErrorReporter and ends in a
 * NullPointerException, so any returned binding has every field set.
 */
package com.mivatix.sdk.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.coorchice.library.SuperTextView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.mivatix.box.weight.ExcludeInnerLineSpaceTextView;
import com.mivatix.sdk.app.R;
import com.zhy.view.flowlayout.TagFlowLayout;

import util.ErrorReporter;

public final class XsSdkFragmentConversationBinding implements ViewBinding {
  /**
   * This is the view getRoot returns. bind casts whatever view it receives to ConstraintLayout, so
   * binding a root of another type throws ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final SuperTextView bgGame;

  @NonNull
  public final ConstraintLayout clRecommendGame;

  @NonNull
  public final ImageView ivGameIcon;

  @NonNull
  public final ProgressBar pbDownload;

  /**
   * Unlike the cancel-order binding, this refresh layout is a descendant found by id, not the root
   * itself.
   */
  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final RecyclerView rvConversation;

  @NonNull
  public final TagFlowLayout tflGame;

  @NonNull
  public final SuperTextView tvDownload;

  @NonNull
  public final ExcludeInnerLineSpaceTextView tvDownloadTips;

  @NonNull
  public final ExcludeInnerLineSpaceTextView tvGameName;

  @NonNull
  public final TextView tvProgress;

  private XsSdkFragmentConversationBinding(@NonNull ConstraintLayout rootView,
      @NonNull SuperTextView bgGame, @NonNull ConstraintLayout clRecommendGame,
      @NonNull ImageView ivGameIcon, @NonNull ProgressBar pbDownload,
      @NonNull SmartRefreshLayout refreshLayout, @NonNull RecyclerView rvConversation,
      @NonNull TagFlowLayout tflGame, @NonNull SuperTextView tvDownload,
      @NonNull ExcludeInnerLineSpaceTextView tvDownloadTips,
      @NonNull ExcludeInnerLineSpaceTextView tvGameName, @NonNull TextView tvProgress) {
    this.rootView = rootView;
    this.bgGame = bgGame;
    this.clRecommendGame = clRecommendGame;
    this.ivGameIcon = ivGameIcon;
    this.pbDownload = pbDownload;
    this.refreshLayout = refreshLayout;
    this.rvConversation = rvConversation;
    this.tflGame = tflGame;
    this.tvDownload = tvDownload;
    this.tvDownloadTips = tvDownloadTips;
    this.tvGameName = tvGameName;
    this.tvProgress = tvProgress;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent, so the inflated root is attached nowhere and the caller must add
   * getRoot() to a container itself.
   */
  @NonNull
  public static XsSdkFragmentConversationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static XsSdkFragmentConversationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only supplies layout parameters here, and attachment happens through
    // addView below. With attachToParent true and a null parent, that addView call throws.
    View root = inflater.inflate(R.layout.xs_sdk_fragment_conversation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static XsSdkFragmentConversationBinding bind(@NonNull View rootView) {
    int id;
    // In this labelled block, each failed lookup breaks out with id still set to the view it was
    // seeking, so the error path below names exactly that view without a separate flag.
    missingId: {
      // Lookups run in this fixed order, so when several views are missing only the first is
      // reported. For example, if tflGame and tvProgress are both absent, the message names
      // tflGame.
      id = R.id.bgGame;
      // findChildViewById searches the descendants of rootView and returns null when no view has
      // the id. Assigning to SuperTextView casts the result, so a view of another type with this
      // id throws ClassCastException.
      SuperTextView bgGame = ViewBindings.findChildViewById(rootView, id);
      if (bgGame == null) {
        break missingId;
      }

      id = R.id.clRecommendGame;
      ConstraintLayout clRecommendGame = ViewBindings.findChildViewById(rootView, id);
      if (clRecommendGame == null) {
        break missingId;
      }

      id = R.id.ivGameIcon;
      ImageView ivGameIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivGameIcon == null) {
        break missingId;
      }

      id = R.id.pbDownload;
      ProgressBar pbDownload = ViewBindings.findChildViewById(rootView, id);
      if (pbDownload == null) {
        break missingId;
      }

      id = R.id.refreshLayout;
      SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.rvConversation;
      RecyclerView rvConversation = ViewBindings.findChildViewById(rootView, id);
      if (rvConversation == null) {
        break missingId;
      }

      id = R.id.tflGame;
      TagFlowLayout tflGame = ViewBindings.findChildViewById(rootView, id);
      if (tflGame == null) {
        break missingId;
      }

      id = R.id.tvDownload;
      SuperTextView tvDownload = ViewBindings.findChildViewById(rootView, id);
      if (tvDownload == null) {
        break missingId;
      }

      id = R.id.tvDownloadTips;
      ExcludeInnerLineSpaceTextView tvDownloadTips = ViewBindings.findChildViewById(rootView, id);
      if (tvDownloadTips == null) {
        break missingId;
      }

      id = R.id.tvGameName;
      ExcludeInnerLineSpaceTextView tvGameName = ViewBindings.findChildViewById(rootView, id);
      if (tvGameName == null) {
        break missingId;
      }

      id = R.id.tvProgress;
      TextView tvProgress = ViewBindings.findChildViewById(rootView, id);
      if (tvProgress == null) {
        break missingId;
      }

      // Reached only when all eleven lookups succeeded. This cast is the only type check applied
      // to the root.
      return new XsSdkFragmentConversationBinding((ConstraintLayout) rootView, bgGame,
          clRecommendGame, ivGameIcon, pbDownload, refreshLayout, rvConversation, tflGame,
          tvDownload, tvDownloadTips, tvGameName, tvProgress);
    }
    // getResourceName turns the numeric id into its package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // The report is made before the throw, so it happens even when a caller catches the exception.
    ErrorReporter.report("Missing required view with ID: ".concat(missingId));
    // This is reached only after a failed lookup. The caller then receives an exception rather
    // than a binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
