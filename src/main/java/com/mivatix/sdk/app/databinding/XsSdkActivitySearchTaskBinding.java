/*
 * Binds the xs_sdk_activity_search_task layout to a ConstraintLayout root and eleven children: a
 * divider, an edit text, a ConstraintLayout Group, two image views, a progress bar, two
 * RecyclerViews, a TagFlowLayout, a text view and an ExcludeInnerLineSpaceTextView. The inflate
 * overloads inflate the layout and pass its root to bind. bind finds each child by ID in a fixed
 * order and builds the binding only when none is missing. Otherwise it reports the first missing
 * ID's resource name through ErrorReporter and throws a NullPointerException with the same
 * message.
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
import androidx.appcompat.widget.AppCompatEditText;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mivatix.box.weight.ExcludeInnerLineSpaceTextView;
import com.mivatix.sdk.app.R;
import com.zhy.view.flowlayout.TagFlowLayout;

import util.ErrorReporter;

public final class XsSdkActivitySearchTaskBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View divide;

  @NonNull
  public final AppCompatEditText etSearch;

  /**
   * A ConstraintLayout Group is a helper that is found by ID like the other views, so it must be
   * present in the layout for bind to succeed.
   */
  @NonNull
  public final Group groupHistory;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivClear;

  @NonNull
  public final ProgressBar loading;

  @NonNull
  public final RecyclerView rvRecommendTask;

  @NonNull
  public final RecyclerView rvTask;

  @NonNull
  public final TagFlowLayout tflHistory;

  @NonNull
  public final TextView tvSearch;

  /**
   * Uses a widget class from the box package; bind only needs the view with this ID to be of that
   * type.
   */
  @NonNull
  public final ExcludeInnerLineSpaceTextView tvSearchHistory;

  /**
   * Private, so a binding exists only once bind has located all eleven children.
   */
  private XsSdkActivitySearchTaskBinding(@NonNull ConstraintLayout rootView, @NonNull View divide,
      @NonNull AppCompatEditText etSearch, @NonNull Group groupHistory, @NonNull ImageView ivBack,
      @NonNull ImageView ivClear, @NonNull ProgressBar loading,
      @NonNull RecyclerView rvRecommendTask, @NonNull RecyclerView rvTask,
      @NonNull TagFlowLayout tflHistory, @NonNull TextView tvSearch,
      @NonNull ExcludeInnerLineSpaceTextView tvSearchHistory) {
    this.rootView = rootView;
    this.divide = divide;
    this.etSearch = etSearch;
    this.groupHistory = groupHistory;
    this.ivBack = ivBack;
    this.ivClear = ivClear;
    this.loading = loading;
    this.rvRecommendTask = rvRecommendTask;
    this.rvTask = rvTask;
    this.tflHistory = tflHistory;
    this.tvSearch = tvSearch;
    this.tvSearchHistory = tvSearchHistory;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static XsSdkActivitySearchTaskBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null because the root is added to it directly.
   */
  @NonNull
  public static XsSdkActivitySearchTaskBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflater returns this layout's root, which bind must receive;
    // with true it would return the parent.
    View root = inflater.inflate(R.layout.xs_sdk_activity_search_task, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static XsSdkActivitySearchTaskBinding bind(@NonNull View rootView) {
    // Set before each lookup so that, after a break out of the labeled block, it still holds the
    // ID of the view that was not found.
    int id;
    missingId: {
      // Lookups run in this order and stop at the first null; for example, if both ivClear and
      // rvTask are missing, only ivClear is reported.
      id = R.id.divide;
      View divide = ViewBindings.findChildViewById(rootView, id);
      if (divide == null) {
        break missingId;
      }

      id = R.id.etSearch;
      AppCompatEditText etSearch = ViewBindings.findChildViewById(rootView, id);
      if (etSearch == null) {
        break missingId;
      }

      id = R.id.groupHistory;
      // Looked up among the root's descendants like the visible views, and subject to the same
      // null check.
      Group groupHistory = ViewBindings.findChildViewById(rootView, id);
      if (groupHistory == null) {
        break missingId;
      }

      id = R.id.ivBack;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.ivClear;
      ImageView ivClear = ViewBindings.findChildViewById(rootView, id);
      if (ivClear == null) {
        break missingId;
      }

      id = R.id.loading;
      ProgressBar loading = ViewBindings.findChildViewById(rootView, id);
      if (loading == null) {
        break missingId;
      }

      id = R.id.rvRecommendTask;
      RecyclerView rvRecommendTask = ViewBindings.findChildViewById(rootView, id);
      if (rvRecommendTask == null) {
        break missingId;
      }

      id = R.id.rvTask;
      RecyclerView rvTask = ViewBindings.findChildViewById(rootView, id);
      if (rvTask == null) {
        break missingId;
      }

      id = R.id.tflHistory;
      TagFlowLayout tflHistory = ViewBindings.findChildViewById(rootView, id);
      if (tflHistory == null) {
        break missingId;
      }

      id = R.id.tvSearch;
      TextView tvSearch = ViewBindings.findChildViewById(rootView, id);
      if (tvSearch == null) {
        break missingId;
      }

      id = R.id.tvSearchHistory;
      ExcludeInnerLineSpaceTextView tvSearchHistory = ViewBindings.findChildViewById(rootView, id);
      if (tvSearchHistory == null) {
        break missingId;
      }

      // Reached only when every lookup returned non-null; the root is cast here, so a root of
      // another type throws ClassCastException.
      return new XsSdkActivitySearchTaskBinding((ConstraintLayout) rootView, divide, etSearch,
          groupHistory, ivBack, ivClear, loading, rvRecommendTask, rvTask, tflHistory, tvSearch,
          tvSearchHistory);
    }
    // Resolves the failing ID to its package:type/name string, so the report and the exception
    // name the view.
    String missingId = rootView.getResources().getResourceName(id);
    ErrorReporter.report("Missing required view with ID: ".concat(missingId));
    // Throws after reporting, so bind never hands back a partial binding; the caller gets the
    // exception instead.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
