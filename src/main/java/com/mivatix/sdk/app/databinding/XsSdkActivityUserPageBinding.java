/*
 * Wraps the views of the xs_sdk_activity_user_page layout in one object with a typed field for
 * each. Both inflate overloads inflate that layout and pass the root to bind; bind can also take
 * an already inflated view. bind looks up nineteen child ids in a fixed order and stops at the
 * first one that is missing. The main field is not looked up: it is the root view itself, so main
 * and getRoot() return the same object.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.mivatix.box.weight.TightRowLayout;
import com.mivatix.lib.base.widgets.CommonToolbar;
import com.mivatix.lib.base.widgets.shape.ShapeConstraintLayout;
import com.mivatix.lib.base.widgets.shape.ShapeRecyclerView;
import com.mivatix.sdk.app.R;
import com.zhy.view.flowlayout.TagFlowLayout;

import util.ErrorReporter;

public final class XsSdkActivityUserPageBinding implements ViewBinding {
  /**
   * The view bind received, cast to ConstraintLayout; the same reference is also stored in main.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ShapeConstraintLayout clStatistics;

  @NonNull
  public final ImageView ivAvatar;

  @NonNull
  public final ImageView ivCreditLevel;

  @NonNull
  public final LinearLayout llComplaint;

  @NonNull
  public final LinearLayout llDeal;

  @NonNull
  public final LinearLayout llDeposit;

  @NonNull
  public final LinearLayout llPublishTask;

  /**
   * Holds the root view and not a child, so layout changes made through main affect the whole
   * screen.
   */
  @NonNull
  public final ConstraintLayout main;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final ShapeRecyclerView rv;

  @NonNull
  public final TagFlowLayout tflStoreName;

  @NonNull
  public final CommonToolbar toolbar;

  @NonNull
  public final TightRowLayout trlStoreName;

  @NonNull
  public final TextView tvComplaint;

  @NonNull
  public final TextView tvCreditScore;

  @NonNull
  public final TextView tvDeal;

  @NonNull
  public final TextView tvDeposit;

  @NonNull
  public final TextView tvDepositTitle;

  @NonNull
  public final TextView tvPublishTask;

  @NonNull
  public final TextView tvPublishUserName;

  /**
   * Private, so only bind creates instances. The parameter order matches the argument list at the
   * end of bind, where main sits between llPublishTask and refreshLayout.
   */
  private XsSdkActivityUserPageBinding(@NonNull ConstraintLayout rootView,
      @NonNull ShapeConstraintLayout clStatistics, @NonNull ImageView ivAvatar,
      @NonNull ImageView ivCreditLevel, @NonNull LinearLayout llComplaint,
      @NonNull LinearLayout llDeal, @NonNull LinearLayout llDeposit,
      @NonNull LinearLayout llPublishTask, @NonNull ConstraintLayout main,
      @NonNull SmartRefreshLayout refreshLayout, @NonNull ShapeRecyclerView rv,
      @NonNull TagFlowLayout tflStoreName, @NonNull CommonToolbar toolbar,
      @NonNull TightRowLayout trlStoreName, @NonNull TextView tvComplaint,
      @NonNull TextView tvCreditScore, @NonNull TextView tvDeal, @NonNull TextView tvDeposit,
      @NonNull TextView tvDepositTitle, @NonNull TextView tvPublishTask,
      @NonNull TextView tvPublishUserName) {
    this.rootView = rootView;
    this.clStatistics = clStatistics;
    this.ivAvatar = ivAvatar;
    this.ivCreditLevel = ivCreditLevel;
    this.llComplaint = llComplaint;
    this.llDeal = llDeal;
    this.llDeposit = llDeposit;
    this.llPublishTask = llPublishTask;
    this.main = main;
    this.refreshLayout = refreshLayout;
    this.rv = rv;
    this.tflStoreName = tflStoreName;
    this.toolbar = toolbar;
    this.trlStoreName = trlStoreName;
    this.tvComplaint = tvComplaint;
    this.tvCreditScore = tvCreditScore;
    this.tvDeal = tvDeal;
    this.tvDeposit = tvDeposit;
    this.tvDepositTitle = tvDepositTitle;
    this.tvPublishTask = tvPublishTask;
    this.tvPublishUserName = tvPublishUserName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Passes no parent, so the root is inflated with no container layout params and stays detached
   * until the caller adds getRoot() somewhere.
   */
  @NonNull
  public static XsSdkActivityUserPageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static XsSdkActivityUserPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false but a real parent makes LayoutInflater build layout params
    // from that parent while returning the layout root itself, which bind needs. Attaching is done
    // by hand below.
    View root = inflater.inflate(R.layout.xs_sdk_activity_user_page, parent, false);
    // When attachToParent is true, parent has to be non-null, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    // The id checks live only in bind, so both entry points report a missing view the same way.
    return bind(root);
  }

  @NonNull
  public static XsSdkActivityUserPageBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing id is reported below.
    int id;
    // Success returns from inside this labelled block; every failed check breaks out with id set
    // to the id that failed. For example, if tvDeal is missing, the fourteen earlier checks from
    // clStatistics through tvCreditScore have passed and id equals R.id.tvDeal when the code after
    // the block runs.
    missingId: {
      id = R.id.clStatistics;
      // findChildViewById walks only the descendants of rootView and never matches rootView
      // itself, which is why main is taken by casting and not by lookup.
      ShapeConstraintLayout clStatistics = ViewBindings.findChildViewById(rootView, id);
      if (clStatistics == null) {
        break missingId;
      }

      id = R.id.ivAvatar;
      ImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.ivCreditLevel;
      ImageView ivCreditLevel = ViewBindings.findChildViewById(rootView, id);
      if (ivCreditLevel == null) {
        break missingId;
      }

      id = R.id.llComplaint;
      LinearLayout llComplaint = ViewBindings.findChildViewById(rootView, id);
      if (llComplaint == null) {
        break missingId;
      }

      id = R.id.llDeal;
      LinearLayout llDeal = ViewBindings.findChildViewById(rootView, id);
      if (llDeal == null) {
        break missingId;
      }

      id = R.id.llDeposit;
      LinearLayout llDeposit = ViewBindings.findChildViewById(rootView, id);
      if (llDeposit == null) {
        break missingId;
      }

      id = R.id.llPublishTask;
      LinearLayout llPublishTask = ViewBindings.findChildViewById(rootView, id);
      if (llPublishTask == null) {
        break missingId;
      }

      // This cast runs before the remaining twelve lookups, so a root that is not a
      // ConstraintLayout throws ClassCastException here, even if later views would also be
      // missing.
      ConstraintLayout main = (ConstraintLayout) rootView;

      id = R.id.refreshLayout;
      SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.rv;
      ShapeRecyclerView rv = ViewBindings.findChildViewById(rootView, id);
      if (rv == null) {
        break missingId;
      }

      id = R.id.tflStoreName;
      TagFlowLayout tflStoreName = ViewBindings.findChildViewById(rootView, id);
      if (tflStoreName == null) {
        break missingId;
      }

      id = R.id.toolbar;
      CommonToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.trlStoreName;
      TightRowLayout trlStoreName = ViewBindings.findChildViewById(rootView, id);
      if (trlStoreName == null) {
        break missingId;
      }

      id = R.id.tvComplaint;
      TextView tvComplaint = ViewBindings.findChildViewById(rootView, id);
      if (tvComplaint == null) {
        break missingId;
      }

      id = R.id.tvCreditScore;
      TextView tvCreditScore = ViewBindings.findChildViewById(rootView, id);
      if (tvCreditScore == null) {
        break missingId;
      }

      id = R.id.tvDeal;
      TextView tvDeal = ViewBindings.findChildViewById(rootView, id);
      if (tvDeal == null) {
        break missingId;
      }

      id = R.id.tvDeposit;
      TextView tvDeposit = ViewBindings.findChildViewById(rootView, id);
      if (tvDeposit == null) {
        break missingId;
      }

      id = R.id.tvDepositTitle;
      TextView tvDepositTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvDepositTitle == null) {
        break missingId;
      }

      id = R.id.tvPublishTask;
      TextView tvPublishTask = ViewBindings.findChildViewById(rootView, id);
      if (tvPublishTask == null) {
        break missingId;
      }

      id = R.id.tvPublishUserName;
      TextView tvPublishUserName = ViewBindings.findChildViewById(rootView, id);
      if (tvPublishUserName == null) {
        break missingId;
      }

      // rootView is cast again and passed alongside main, so the private rootView field and the
      // public main field hold the same reference.
      return new XsSdkActivityUserPageBinding((ConstraintLayout) rootView, clStatistics, ivAvatar,
          ivCreditLevel, llComplaint, llDeal, llDeposit, llPublishTask, main, refreshLayout, rv,
          tflStoreName, toolbar, trlStoreName, tvComplaint, tvCreditScore, tvDeal, tvDeposit,
          tvDepositTitle, tvPublishTask, tvPublishUserName);
    }
    // Reached only after a break, with id holding the first absent view's id. getResourceName
    // turns that id into its package:type/name form for the error message.
    String missingId = rootView.getResources().getResourceName(id);
    ErrorReporter.reportError("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
