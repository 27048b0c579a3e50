/*
 * Binds the appeal order chat screen layout to 24 typed child views plus its root, so screen code
 * reads fields instead of calling findViewById. Either inflate overload creates the layout and
 * passes the root to bind. bind checks each child ID in turn inside a labeled block and constructs
 * the binding only after all 24 are found. The first missing ID breaks out of the block, and its
 * resource name goes to ErrorReporter.fail.
 */
package com.mivatix.sdk.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.mivatix.box.weight.ExcludeInnerLineSpaceTextView;
import com.mivatix.box.weight.TightRowLayout;
import com.mivatix.sdk.app.R;
import com.zhy.view.flowlayout.TagFlowLayout;

import util.ErrorReporter;

/**
 * 申诉聊天页面
 */
public final class XsSdkActivityAppealOrderChatBinding implements ViewBinding {
  /**
   * Returned by getRoot. It is typed as ConstraintLayout because bind casts the root view to that
   * type.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Barrier and Group are ConstraintLayout helper views. They lay out through the IDs they
   * reference, yet bind still treats them as required children, so removing either from the layout
   * makes binding fail.
   */
  @NonNull
  public final Barrier barrierNum;

  @NonNull
  public final ConstraintLayout clLayout;

  @NonNull
  public final ConstraintLayout clTaskInfo;

  @NonNull
  public final Group groupContent;

  @NonNull
  public final ImageView ivFloating;

  @NonNull
  public final ImageView ivNext;

  @NonNull
  public final ImageView ivRightMember;

  /**
   * findChildViewById returns a generic type that is cast by assignment to the declared field
   * type. If the view under this ID is not a ConstraintLayout, bind throws ClassCastException
   * instead of reporting a missing ID.
   */
  @NonNull
  public final ConstraintLayout llBottom;

  @NonNull
  public final LinearLayout llTitle;

  @NonNull
  public final ProgressBar loading;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final RecyclerView rvChat;

  @NonNull
  public final TagFlowLayout tflTask;

  @NonNull
  public final TagFlowLayout tflTaskName;

  /**
   * Typed as the AppCompat Toolbar, not CommonToolbar like the other bindings in this package, so
   * CommonToolbar methods are not available through this field.
   */
  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TightRowLayout trlName;

  @NonNull
  public final TextView tvCountdownTitle;

  @NonNull
  public final TextView tvEditReject;

  /**
   * Four fields use ExcludeInnerLineSpaceTextView. The layout must declare those IDs with that
   * class or a subclass, or bind's implicit cast fails.
   */
  @NonNull
  public final ExcludeInnerLineSpaceTextView tvRemovalTime;

  @NonNull
  public final TextView tvTaskName;

  @NonNull
  public final ExcludeInnerLineSpaceTextView tvTaskNum;

  @NonNull
  public final ExcludeInnerLineSpaceTextView tvTaskReward;

  @NonNull
  public final ExcludeInnerLineSpaceTextView tvTaskViewCount;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private, so bind is the only way to get an instance, and bind calls this only after every
   * argument has passed its null check.
   */
  private XsSdkActivityAppealOrderChatBinding(@NonNull ConstraintLayout rootView,
      @NonNull Barrier barrierNum, @NonNull ConstraintLayout clLayout,
      @NonNull ConstraintLayout clTaskInfo, @NonNull Group groupContent,
      @NonNull ImageView ivFloating, @NonNull ImageView ivNext, @NonNull ImageView ivRightMember,
      @NonNull ConstraintLayout llBottom, @NonNull LinearLayout llTitle,
      @NonNull ProgressBar loading, @NonNull SmartRefreshLayout refreshLayout,
      @NonNull RecyclerView rvChat, @NonNull TagFlowLayout tflTask,
      @NonNull TagFlowLayout tflTaskName, @NonNull Toolbar toolbar, @NonNull TightRowLayout trlName,
      @NonNull TextView tvCountdownTitle, @NonNull TextView tvEditReject,
      @NonNull ExcludeInnerLineSpaceTextView tvRemovalTime, @NonNull TextView tvTaskName,
      @NonNull ExcludeInnerLineSpaceTextView tvTaskNum,
      @NonNull ExcludeInnerLineSpaceTextView tvTaskReward,
      @NonNull ExcludeInnerLineSpaceTextView tvTaskViewCount, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.barrierNum = barrierNum;
    this.clLayout = clLayout;
    this.clTaskInfo = clTaskInfo;
    this.groupContent = groupContent;
    this.ivFloating = ivFloating;
    this.ivNext = ivNext;
    this.ivRightMember = ivRightMember;
    this.llBottom = llBottom;
    this.llTitle = llTitle;
    this.loading = loading;
    this.refreshLayout = refreshLayout;
    this.rvChat = rvChat;
    this.tflTask = tflTask;
    this.tflTaskName = tflTaskName;
    this.toolbar = toolbar;
    this.trlName = trlName;
    this.tvCountdownTitle = tvCountdownTitle;
    this.tvEditReject = tvEditReject;
    this.tvRemovalTime = tvRemovalTime;
    this.tvTaskName = tvTaskName;
    this.tvTaskNum = tvTaskNum;
    this.tvTaskReward = tvTaskReward;
    this.tvTaskViewCount = tvTaskViewCount;
    this.tvTitle = tvTitle;
  }

  /**
   * Returns the same root object on every call. The binding never inflates or replaces views after
   * construction.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root carries no layout parameters until it is added to a
   * container.
   */
  @NonNull
  public static XsSdkActivityAppealOrderChatBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passes false to inflate so a non-null parent still produces layout parameters for the root
   * without attaching it, then attaches by hand when asked. attachToParent true with a null parent
   * throws NullPointerException at addView.
   */
  @NonNull
  public static XsSdkActivityAppealOrderChatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.xs_sdk_activity_appeal_order_chat, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Does not inflate anything: it only looks up views under rootView, so it also works on a root
   * inflated elsewhere from the same layout. A root that is not a ViewGroup yields no children and
   * fails at the first ID.
   */
  @NonNull
  public static XsSdkActivityAppealOrderChatBinding bind(@NonNull View rootView) {
    // Declared outside the block so the failure path after it can read which ID was being checked
    // when the break happened.
    int id;
    // A labeled block gives one shared failure path: any break jumps past the return to the
    // reporting code below. Falling through the block without a break never happens, because it
    // ends in a return.
    missingId: {
      // Lookups follow the field order. For example, if both rvChat and tvTitle are missing,
      // rvChat is reported because it is checked first.
      id = R.id.barrierNum;
      Barrier barrierNum = ViewBindings.findChildViewById(rootView, id);
      if (barrierNum == null) {
        break missingId;
      }

      id = R.id.clLayout;
      ConstraintLayout clLayout = ViewBindings.findChildViewById(rootView, id);
      if (clLayout == null) {
        break missingId;
      }

      id = R.id.clTaskInfo;
      ConstraintLayout clTaskInfo = ViewBindings.findChildViewById(rootView, id);
      if (clTaskInfo == null) {
        break missingId;
      }

      id = R.id.groupContent;
      Group groupContent = ViewBindings.findChildViewById(rootView, id);
      if (groupContent == null) {
        break missingId;
      }

      id = R.id.ivFloating;
      ImageView ivFloating = ViewBindings.findChildViewById(rootView, id);
      if (ivFloating == null) {
        break missingId;
      }

      id = R.id.ivNext;
      ImageView ivNext = ViewBindings.findChildViewById(rootView, id);
      if (ivNext == null) {
        break missingId;
      }

      id = R.id.ivRightMember;
      ImageView ivRightMember = ViewBindings.findChildViewById(rootView, id);
      if (ivRightMember == null) {
        break missingId;
      }

      id = R.id.llBottom;
      ConstraintLayout llBottom = ViewBindings.findChildViewById(rootView, id);
      if (llBottom == null) {
        break missingId;
      }

      id = R.id.llTitle;
      LinearLayout llTitle = ViewBindings.findChildViewById(rootView, id);
      if (llTitle == null) {
        break missingId;
      }

      id = R.id.loading;
      ProgressBar loading = ViewBindings.findChildViewById(rootView, id);
      if (loading == null) {
        break missingId;
      }

      // Each check must set id before its lookup. Otherwise a missing view would be reported under
      // the previous, found view's name.
      id = R.id.refreshLayout;
      SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.rvChat;
      RecyclerView rvChat = ViewBindings.findChildViewById(rootView, id);
      if (rvChat == null) {
        break missingId;
      }

      id = R.id.tflTask;
      TagFlowLayout tflTask = ViewBindings.findChildViewById(rootView, id);
      if (tflTask == null) {
        break missingId;
      }

      id = R.id.tflTaskName;
      TagFlowLayout tflTaskName = ViewBindings.findChildViewById(rootView, id);
      if (tflTaskName == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.trlName;
      TightRowLayout trlName = ViewBindings.findChildViewById(rootView, id);
      if (trlName == null) {
        break missingId;
      }

      id = R.id.tvCountdownTitle;
      TextView tvCountdownTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvCountdownTitle == null) {
        break missingId;
      }

      id = R.id.tvEditReject;
      TextView tvEditReject = ViewBindings.findChildViewById(rootView, id);
      if (tvEditReject == null) {
        break missingId;
      }

      id = R.id.tvRemovalTime;
      ExcludeInnerLineSpaceTextView tvRemovalTime = ViewBindings.findChildViewById(rootView, id);
      if (tvRemovalTime == null) {
        break missingId;
      }

      id = R.id.tvTaskName;
      TextView tvTaskName = ViewBindings.findChildViewById(rootView, id);
      if (tvTaskName == null) {
        break missingId;
      }

      id = R.id.tvTaskNum;
      ExcludeInnerLineSpaceTextView tvTaskNum = ViewBindings.findChildViewById(rootView, id);
      if (tvTaskNum == null) {
        break missingId;
      }

      id = R.id.tvTaskReward;
      ExcludeInnerLineSpaceTextView tvTaskReward = ViewBindings.findChildViewById(rootView, id);
      if (tvTaskReward == null) {
        break missingId;
      }

      id = R.id.tvTaskViewCount;
      ExcludeInnerLineSpaceTextView tvTaskViewCount = ViewBindings.findChildViewById(rootView, id);
      if (tvTaskViewCount == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Several arguments share a type, such as the three ImageViews, the two TagFlowLayouts and
      // the many TextViews. Swapping two of them still compiles, so this order must match the
      // constructor's parameter order by position.
      return new XsSdkActivityAppealOrderChatBinding((ConstraintLayout) rootView, barrierNum,
          clLayout, clTaskInfo, groupContent, ivFloating, ivNext, ivRightMember, llBottom, llTitle,
          loading, refreshLayout, rvChat, tflTask, tflTaskName, toolbar, trlName, tvCountdownTitle,
          tvEditReject, tvRemovalTime, tvTaskName, tvTaskNum, tvTaskReward, tvTaskViewCount, tvTitle
          );
    }
    // Gives the full resource name, for example "com.mivatix.sdk.app:id/rvChat" when rvChat is
    // missing.
    String missingId = rootView.getResources().getResourceName(id);
    // Only a break reaches this point, so the message always names an ID that findChildViewById
    // could not resolve. If fail returns, the method returns null.
    ErrorReporter.fail("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
