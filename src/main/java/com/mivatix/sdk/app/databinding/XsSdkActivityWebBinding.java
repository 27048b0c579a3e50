/*
 * Wraps the inflated web screen layout as a ViewBinding. inflate builds the tree from
 * R.layout.xs_sdk_activity_web and hands its root to bind, which looks up each required child by
 * id and keeps it in a public final field, so callers skip repeated lookups. bind checks the ids
 * in a fixed order and stops at the first one absent from the tree, then reports that id's
 * resource name through ErrorReporter. The error panel is wrapped in its own nested binding, and
 * webRoot is the root LinearLayout itself.
 */
package com.mivatix.sdk.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mivatix.lib.base.widgets.swiperefresh.MySwipeRefreshLayout;
import com.mivatix.sdk.app.R;

import util.ErrorReporter;

public final class XsSdkActivityWebBinding implements ViewBinding {
  /**
   * Root of the inflated tree that getRoot returns. It must be a LinearLayout, because bind casts
   * the view it is given.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ConstraintLayout clWebView;

  @NonNull
  public final FrameLayout flBackHome;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivBack2Home;

  @NonNull
  public final ImageView ivClose;

  /**
   * A binding for the included error layout rather than a plain view, so the panel's children are
   * reached through its own fields.
   */
  @NonNull
  public final XsSdkLayoutErrorBinding layoutError;

  @NonNull
  public final Toolbar llToolbar;

  @NonNull
  public final ProgressBar loading;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final MySwipeRefreshLayout ssrRefresh;

  @NonNull
  public final TextView tvTitle;

  /**
   * The same object as rootView, exposed publicly under the root's own id.
   */
  @NonNull
  public final LinearLayout webRoot;

  private XsSdkActivityWebBinding(@NonNull LinearLayout rootView,
      @NonNull ConstraintLayout clWebView, @NonNull FrameLayout flBackHome,
      @NonNull ImageView ivBack, @NonNull ImageView ivBack2Home, @NonNull ImageView ivClose,
      @NonNull XsSdkLayoutErrorBinding layoutError, @NonNull Toolbar llToolbar,
      @NonNull ProgressBar loading, @NonNull ProgressBar progressBar,
      @NonNull MySwipeRefreshLayout ssrRefresh, @NonNull TextView tvTitle,
      @NonNull LinearLayout webRoot) {
    this.rootView = rootView;
    this.clWebView = clWebView;
    this.flBackHome = flBackHome;
    this.ivBack = ivBack;
    this.ivBack2Home = ivBack2Home;
    this.ivClose = ivClose;
    this.layoutError = layoutError;
    this.llToolbar = llToolbar;
    this.loading = loading;
    this.progressBar = progressBar;
    this.ssrRefresh = ssrRefresh;
    this.tvTitle = tvTitle;
    this.webRoot = webRoot;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Passes no parent, so the root gets no layout params from a container and stays detached.
   */
  @NonNull
  public static XsSdkActivityWebBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static XsSdkActivityWebBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so inflate returns the new layout root and not the parent. The parent,
    // if any, still supplies layout params, and attaching is done by hand below.
    View root = inflater.inflate(R.layout.xs_sdk_activity_web, parent, false);
    // When attachToParent is true, parent must be non-null, or addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static XsSdkActivityWebBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // id always holds the id being checked, so after a break it names the first missing view. For
    // example, if clWebView is found but flBackHome is not, the report names flBackHome and no
    // later id is checked.
    missingId: {
      id = R.id.clWebView;
      ConstraintLayout clWebView = ViewBindings.findChildViewById(rootView, id);
      if (clWebView == null) {
        break missingId;
      }

      id = R.id.flBackHome;
      FrameLayout flBackHome = ViewBindings.findChildViewById(rootView, id);
      if (flBackHome == null) {
        break missingId;
      }

      id = R.id.ivBack;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.ivBack2Home;
      ImageView ivBack2Home = ViewBindings.findChildViewById(rootView, id);
      if (ivBack2Home == null) {
        break missingId;
      }

      id = R.id.ivClose;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.layout_error;
      View layoutError = ViewBindings.findChildViewById(rootView, id);
      if (layoutError == null) {
        break missingId;
      }
      // The nested bind checks the error layout's own required children within that subtree only.
      XsSdkLayoutErrorBinding binding_layoutError = XsSdkLayoutErrorBinding.bind(layoutError);

      id = R.id.llToolbar;
      Toolbar llToolbar = ViewBindings.findChildViewById(rootView, id);
      if (llToolbar == null) {
        break missingId;
      }

      id = R.id.loading;
      ProgressBar loading = ViewBindings.findChildViewById(rootView, id);
      if (loading == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.ssr_refresh;
      MySwipeRefreshLayout ssrRefresh = ViewBindings.findChildViewById(rootView, id);
      if (ssrRefresh == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // findChildViewById searches below rootView and not rootView itself, so the root's own id is
      // taken from the cast instead of a lookup.
      LinearLayout webRoot = (LinearLayout) rootView;

      return new XsSdkActivityWebBinding((LinearLayout) rootView, clWebView, flBackHome, ivBack,
          ivBack2Home, ivClose, binding_layoutError, llToolbar, loading, progressBar, ssrRefresh,
          tvTitle, webRoot);
    }
    // Reached only through a break. getResourceName turns the numeric id into its
    // package:type/name form for the report.
    String missingId = rootView.getResources().getResourceName(id);
    ErrorReporter.reportError("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
