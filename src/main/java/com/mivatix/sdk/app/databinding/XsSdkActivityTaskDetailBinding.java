/*
 * Wraps the inflated xs_sdk_activity_task_detail layout and holds typed references to its
 * twenty-seven child views plus the ConstraintLayout root. The two inflate overloads inflate the
 * layout, optionally add it to a parent, and hand the root to bind. bind looks up each child by id
 * in the same order as the fields and constructs the object only if every lookup succeeds, so all
 * public fields are non-null on any instance. If an id is absent, its resource name goes to
 * ErrorReporter and is then thrown in a NullPointerException. The class sets no state on the
 * views; it only holds them.
 */
package com.mivatix.sdk.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.coorchice.library.SuperTextView;
import com.mivatix.box.weight.ExcludeInnerLineSpaceTextView;
import com.mivatix.lib.base.widgets.CommonToolbar;
import com.mivatix.sdk.app.R;

import util.ErrorReporter;

public final class XsSdkActivityTaskDetailBinding implements ViewBinding {
  /**
   * Root of the layout, returned by getRoot. bind casts its argument to ConstraintLayout, so a
   * root of another type throws a ClassCastException once all lookups have passed.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A ConstraintLayout helper, but still a View with an id, so bind requires it like any other
   * child.
   */
  @NonNull
  public final Barrier barrier;

  @NonNull
  public final View bgDivide;

  @NonNull
  public final View bgMenu;

  /**
   * Nested ConstraintLayouts are found by the same id search as leaf views, because the lookup
   * covers the whole subtree under the root.
   */
  @NonNull
  public final ConstraintLayout clLeftTime;

  @NonNull
  public final ConstraintLayout clRejectInfo;

  @NonNull
  public final ConstraintLayout clRejectReasonExpand;

  /**
   * Typed as a FrameLayout in this layout, so the lookup's implicit cast requires the view with
   * this id to be a FrameLayout or a subclass of it.
   */
  @NonNull
  public final FrameLayout loading;

  /**
   * Both RecyclerViews are only referenced here; this class sets no adapter or other state on
   * them.
   */
  @NonNull
  public final RecyclerView rv;

  @NonNull
  public final RecyclerView rvRejectImages;

  @NonNull
  public final CommonToolbar toolbar;

  @NonNull
  public final TextView tvAbandonReason;

  @NonNull
  public final SuperTextView tvAbandonRejectTask;

  @NonNull
  public final TextView tvAbandonTask;

  @NonNull
  public final TextView tvAcceptOrCommit;

  @NonNull
  public final SuperTextView tvAppeal;

  @NonNull
  public final TextView tvCheckEndTime;

  @NonNull
  public final SuperTextView tvContactOrChange;

  @NonNull
  public final TextView tvExpand;

  @NonNull
  public final TextView tvFeedback;

  @NonNull
  public final TextView tvLeftTime;

  @NonNull
  public final TextView tvLeftTimeTitle;

  @NonNull
  public final TextView tvOnAppeal;

  @NonNull
  public final TextView tvPassTips;

  @NonNull
  public final TextView tvRejectReason;

  @NonNull
  public final ExcludeInnerLineSpaceTextView tvRejectReasonExpand;

  @NonNull
  public final ExcludeInnerLineSpaceTextView tvRejectReasonTitle;

  @NonNull
  public final ExcludeInnerLineSpaceTextView tvRejectTips;

  /**
   * Private, so the only way to get an instance is through bind, which passes nothing unchecked.
   */
  private XsSdkActivityTaskDetailBinding(@NonNull ConstraintLayout rootView,
      @NonNull Barrier barrier, @NonNull View bgDivide, @NonNull View bgMenu,
      @NonNull ConstraintLayout clLeftTime, @NonNull ConstraintLayout clRejectInfo,
      @NonNull ConstraintLayout clRejectReasonExpand, @NonNull FrameLayout loading,
      @NonNull RecyclerView rv, @NonNull RecyclerView rvRejectImages, @NonNull CommonToolbar toolbar,
      @NonNull TextView tvAbandonReason, @NonNull SuperTextView tvAbandonRejectTask,
      @NonNull TextView tvAbandonTask, @NonNull TextView tvAcceptOrCommit,
      @NonNull SuperTextView tvAppeal, @NonNull TextView tvCheckEndTime,
      @NonNull SuperTextView tvContactOrChange, @NonNull TextView tvExpand,
      @NonNull TextView tvFeedback, @NonNull TextView tvLeftTime, @NonNull TextView tvLeftTimeTitle,
      @NonNull TextView tvOnAppeal, @NonNull TextView tvPassTips, @NonNull TextView tvRejectReason,
      @NonNull ExcludeInnerLineSpaceTextView tvRejectReasonExpand,
      @NonNull ExcludeInnerLineSpaceTextView tvRejectReasonTitle,
      @NonNull ExcludeInnerLineSpaceTextView tvRejectTips) {
    this.rootView = rootView;
    this.barrier = barrier;
    this.bgDivide = bgDivide;
    this.bgMenu = bgMenu;
    this.clLeftTime = clLeftTime;
    this.clRejectInfo = clRejectInfo;
    this.clRejectReasonExpand = clRejectReasonExpand;
    this.loading = loading;
    this.rv = rv;
    this.rvRejectImages = rvRejectImages;
    this.toolbar = toolbar;
    this.tvAbandonReason = tvAbandonReason;
    this.tvAbandonRejectTask = tvAbandonRejectTask;
    this.tvAbandonTask = tvAbandonTask;
    this.tvAcceptOrCommit = tvAcceptOrCommit;
    this.tvAppeal = tvAppeal;
    this.tvCheckEndTime = tvCheckEndTime;
    this.tvContactOrChange = tvContactOrChange;
    this.tvExpand = tvExpand;
    this.tvFeedback = tvFeedback;
    this.tvLeftTime = tvLeftTime;
    this.tvLeftTimeTitle = tvLeftTimeTitle;
    this.tvOnAppeal = tvOnAppeal;
    this.tvPassTips = tvPassTips;
    this.tvRejectReason = tvRejectReason;
    this.tvRejectReasonExpand = tvRejectReasonExpand;
    this.tvRejectReasonTitle = tvRejectReasonTitle;
    this.tvRejectTips = tvRejectTips;
  }

  /**
   * Returns the view bind received, already cast, so callers need no cast of their own.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Equivalent to inflate(inflater, null, false). With no parent, the root's layout attributes are
   * not turned into layout params.
   */
  @NonNull
  public static XsSdkActivityTaskDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static XsSdkActivityTaskDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False is passed so the inflater only uses parent to build layout params; attaching is done
    // by the explicit addView below. A true attachToParent with a null parent throws a
    // NullPointerException at addView.
    View root = inflater.inflate(R.layout.xs_sdk_activity_task_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding happens after the view may already be in parent, so a missing child throws with the
    // root still attached.
    return bind(root);
  }

  /**
   * Lookups run in field order. id holds the current target at each break, so the reported id is
   * the earliest missing one in this order. For example, if tvAppeal and tvRejectTips are both
   * absent, only tvAppeal is reported.
   */
  @NonNull
  public static XsSdkActivityTaskDetailBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    // The block ends in a return, so the statements after it run only when a break has fired.
    missingId: {
      id = R.id.barrier;
      // findChildViewById is generic in its return type, so each assignment casts to the declared
      // field type. A view with this id but an incompatible class throws a ClassCastException here
      // instead of returning null.
      Barrier barrier = ViewBindings.findChildViewById(rootView, id);
      if (barrier == null) {
        break missingId;
      }

      id = R.id.bgDivide;
      View bgDivide = ViewBindings.findChildViewById(rootView, id);
      if (bgDivide == null) {
        break missingId;
      }

      id = R.id.bgMenu;
      View bgMenu = ViewBindings.findChildViewById(rootView, id);
      if (bgMenu == null) {
        break missingId;
      }

      id = R.id.clLeftTime;
      ConstraintLayout clLeftTime = ViewBindings.findChildViewById(rootView, id);
      if (clLeftTime == null) {
        break missingId;
      }

      id = R.id.clRejectInfo;
      ConstraintLayout clRejectInfo = ViewBindings.findChildViewById(rootView, id);
      if (clRejectInfo == null) {
        break missingId;
      }

      id = R.id.clRejectReasonExpand;
      ConstraintLayout clRejectReasonExpand = ViewBindings.findChildViewById(rootView, id);
      if (clRejectReasonExpand == null) {
        break missingId;
      }

      id = R.id.loading;
      // Here the view must be a FrameLayout; a view of another class under this id fails at this
      // assignment.
      FrameLayout loading = ViewBindings.findChildViewById(rootView, id);
      if (loading == null) {
        break missingId;
      }

      id = R.id.rv;
      RecyclerView rv = ViewBindings.findChildViewById(rootView, id);
      if (rv == null) {
        break missingId;
      }

      id = R.id.rvRejectImages;
      // Must resolve to its own view, separate from rv, since both are looked up and stored
      // independently.
      RecyclerView rvRejectImages = ViewBindings.findChildViewById(rootView, id);
      if (rvRejectImages == null) {
        break missingId;
      }

      id = R.id.toolbar;
      CommonToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tvAbandonReason;
      TextView tvAbandonReason = ViewBindings.findChildViewById(rootView, id);
      if (tvAbandonReason == null) {
        break missingId;
      }

      id = R.id.tvAbandonRejectTask;
      SuperTextView tvAbandonRejectTask = ViewBindings.findChildViewById(rootView, id);
      if (tvAbandonRejectTask == null) {
        break missingId;
      }

      id = R.id.tvAbandonTask;
      TextView tvAbandonTask = ViewBindings.findChildViewById(rootView, id);
      if (tvAbandonTask == null) {
        break missingId;
      }

      id = R.id.tvAcceptOrCommit;
      TextView tvAcceptOrCommit = ViewBindings.findChildViewById(rootView, id);
      if (tvAcceptOrCommit == null) {
        break missingId;
      }

      id = R.id.tvAppeal;
      SuperTextView tvAppeal = ViewBindings.findChildViewById(rootView, id);
      if (tvAppeal == null) {
        break missingId;
      }

      id = R.id.tvCheckEndTime;
      TextView tvCheckEndTime = ViewBindings.findChildViewById(rootView, id);
      if (tvCheckEndTime == null) {
        break missingId;
      }

      id = R.id.tvContactOrChange;
      SuperTextView tvContactOrChange = ViewBindings.findChildViewById(rootView, id);
      if (tvContactOrChange == null) {
        break missingId;
      }

      id = R.id.tvExpand;
      TextView tvExpand = ViewBindings.findChildViewById(rootView, id);
      if (tvExpand == null) {
        break missingId;
      }

      id = R.id.tvFeedback;
      TextView tvFeedback = ViewBindings.findChildViewById(rootView, id);
      if (tvFeedback == null) {
        break missingId;
      }

      id = R.id.tvLeftTime;
      TextView tvLeftTime = ViewBindings.findChildViewById(rootView, id);
      if (tvLeftTime == null) {
        break missingId;
      }

      id = R.id.tvLeftTimeTitle;
      TextView tvLeftTimeTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvLeftTimeTitle == null) {
        break missingId;
      }

      id = R.id.tvOnAppeal;
      TextView tvOnAppeal = ViewBindings.findChildViewById(rootView, id);
      if (tvOnAppeal == null) {
        break missingId;
      }

      id = R.id.tvPassTips;
      TextView tvPassTips = ViewBindings.findChildViewById(rootView, id);
      if (tvPassTips == null) {
        break missingId;
      }

      id = R.id.tvRejectReason;
      TextView tvRejectReason = ViewBindings.findChildViewById(rootView, id);
      if (tvRejectReason == null) {
        break missingId;
      }

      id = R.id.tvRejectReasonExpand;
      ExcludeInnerLineSpaceTextView tvRejectReasonExpand = ViewBindings.findChildViewById(rootView, id);
      if (tvRejectReasonExpand == null) {
        break missingId;
      }

      id = R.id.tvRejectReasonTitle;
      ExcludeInnerLineSpaceTextView tvRejectReasonTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvRejectReasonTitle == null) {
        break missingId;
      }

      id = R.id.tvRejectTips;
      ExcludeInnerLineSpaceTextView tvRejectTips = ViewBindings.findChildViewById(rootView, id);
      if (tvRejectTips == null) {
        break missingId;
      }

      // Reached only after all twenty-seven lookups returned non-null; the constructor arguments
      // follow the same order as the fields.
      return new XsSdkActivityTaskDetailBinding((ConstraintLayout) rootView, barrier, bgDivide,
          bgMenu, clLeftTime, clRejectInfo, clRejectReasonExpand, loading, rv, rvRejectImages,
          toolbar, tvAbandonReason, tvAbandonRejectTask, tvAbandonTask, tvAcceptOrCommit, tvAppeal,
          tvCheckEndTime, tvContactOrChange, tvExpand, tvFeedback, tvLeftTime, tvLeftTimeTitle,
          tvOnAppeal, tvPassTips, tvRejectReason, tvRejectReasonExpand, tvRejectReasonTitle,
          tvRejectTips);
    }
    // Converts the numeric id of the first missing view into its "package:type/entry" resource
    // name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // The report happens before the throw, so the missing id is passed on even when a caller
    // catches the NullPointerException.
    ErrorReporter.report("Missing required view with ID: ".concat(missingId));
    // Thrown for a layout mismatch rather than a null argument, so callers see it as soon as bind
    // or inflate is called.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

}
