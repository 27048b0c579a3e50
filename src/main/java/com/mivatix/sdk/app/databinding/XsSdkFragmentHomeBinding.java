/*
 * Binds the home layout, whose ConstraintLayout root contains an AppBarLayout, a
 * CoordinatorLayout, a Banner, a ViewPager, a SmartRefreshLayout, a RecyclerView, a ProgressBar
 * and several image, text and plain views. The inflate overloads build the tree from
 * R.layout.xs_sdk_fragment_home and hand the root to bind. bind takes the root itself as clHome
 * and looks up the other twelve views by id in a fixed order. Any missing view is reported and
 * thrown as a NullPointerException, so callers get either a fully populated binding or none.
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
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.appbar.AppBarLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.mivatix.lib.base.widgets.shape.ShapeConstraintLayout;
import com.mivatix.sdk.app.R;
import com.youth.banner.Banner;

import util.ErrorReporter;

public final class XsSdkFragmentHomeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppBarLayout appbarlayout;

  @NonNull
  public final Banner banner;

  /**
   * Same object as rootView. bind assigns the cast root here instead of looking it up, so this
   * field can never be the missing view.
   */
  @NonNull
  public final ConstraintLayout clHome;

  @NonNull
  public final ShapeConstraintLayout clSearch;

  @NonNull
  public final CoordinatorLayout cool;

  /**
   * Typed as a plain View, so a view of any class carrying this id satisfies the lookup.
   */
  @NonNull
  public final View dotMessagesHome;

  @NonNull
  public final ImageView imageView2;

  @NonNull
  public final ImageView ivMyTask;

  @NonNull
  public final ProgressBar loading;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final RecyclerView rvTab;

  @NonNull
  public final TextView tvSearch;

  @NonNull
  public final ViewPager viewPager;

  private XsSdkFragmentHomeBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppBarLayout appbarlayout, @NonNull Banner banner, @NonNull ConstraintLayout clHome,
      @NonNull ShapeConstraintLayout clSearch, @NonNull CoordinatorLayout cool,
      @NonNull View dotMessagesHome, @NonNull ImageView imageView2, @NonNull ImageView ivMyTask,
      @NonNull ProgressBar loading, @NonNull SmartRefreshLayout refreshLayout,
      @NonNull RecyclerView rvTab, @NonNull TextView tvSearch, @NonNull ViewPager viewPager) {
    this.rootView = rootView;
    this.appbarlayout = appbarlayout;
    this.banner = banner;
    this.clHome = clHome;
    this.clSearch = clSearch;
    this.cool = cool;
    this.dotMessagesHome = dotMessagesHome;
    this.imageView2 = imageView2;
    this.ivMyTask = ivMyTask;
    this.loading = loading;
    this.refreshLayout = refreshLayout;
    this.rvTab = rvTab;
    this.tvSearch = tvSearch;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static XsSdkFragmentHomeBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the root is attached nowhere and gets no layout
    // parameters from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static XsSdkFragmentHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A non-null parent here only supplies layout parameters for the root, and actual attachment
    // is left to the addView call below.
    View root = inflater.inflate(R.layout.xs_sdk_fragment_home, parent, false);
    // The parent may be null only when attachToParent is false, because otherwise addView is
    // invoked on null and throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static XsSdkFragmentHomeBinding bind(@NonNull View rootView) {
    int id;
    // A break from this block skips the constructor call and lands on the error path, with id
    // naming the lookup that failed.
    missingId: {
      id = R.id.appbarlayout;
      AppBarLayout appbarlayout = ViewBindings.findChildViewById(rootView, id);
      if (appbarlayout == null) {
        break missingId;
      }

      id = R.id.banner;
      Banner banner = ViewBindings.findChildViewById(rootView, id);
      if (banner == null) {
        break missingId;
      }

      // This step has no lookup and no null check because clHome is the root itself. It runs only
      // after appbarlayout and banner were found, and a root that is not a ConstraintLayout throws
      // ClassCastException here.
      ConstraintLayout clHome = (ConstraintLayout) rootView;

      // id still held R.id.banner after the cast above. Reassigning it keeps the message pointing
      // at clSearch if this lookup fails.
      id = R.id.clSearch;
      ShapeConstraintLayout clSearch = ViewBindings.findChildViewById(rootView, id);
      if (clSearch == null) {
        break missingId;
      }

      id = R.id.cool;
      CoordinatorLayout cool = ViewBindings.findChildViewById(rootView, id);
      if (cool == null) {
        break missingId;
      }

      id = R.id.dotMessagesHome;
      View dotMessagesHome = ViewBindings.findChildViewById(rootView, id);
      if (dotMessagesHome == null) {
        break missingId;
      }

      id = R.id.imageView2;
      ImageView imageView2 = ViewBindings.findChildViewById(rootView, id);
      if (imageView2 == null) {
        break missingId;
      }

      id = R.id.ivMyTask;
      ImageView ivMyTask = ViewBindings.findChildViewById(rootView, id);
      if (ivMyTask == null) {
        break missingId;
      }

      id = R.id.loading;
      ProgressBar loading = ViewBindings.findChildViewById(rootView, id);
      if (loading == null) {
        break missingId;
      }

      id = R.id.refreshLayout;
      SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.rvTab;
      RecyclerView rvTab = ViewBindings.findChildViewById(rootView, id);
      if (rvTab == null) {
        break missingId;
      }

      id = R.id.tvSearch;
      TextView tvSearch = ViewBindings.findChildViewById(rootView, id);
      if (tvSearch == null) {
        break missingId;
      }

      id = R.id.viewPager;
      ViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // All twelve lookups succeeded, and rootView and clHome end up referring to the same root
      // view.
      return new XsSdkFragmentHomeBinding((ConstraintLayout) rootView, appbarlayout, banner,
          clHome, clSearch, cool, dotMessagesHome, imageView2, ivMyTask, loading, refreshLayout,
          rvTab, tvSearch, viewPager);
    }
    // id is whichever lookup broke out, for example R.id.cool when the CoordinatorLayout is
    // absent. getResourceName turns it into its package:type/name string.
    String missingId = rootView.getResources().getResourceName(id);
    // The report is made before the throw, so it happens whether or not the caller catches the
    // exception.
    ErrorReporter.report("Missing required view with ID: ".concat(missingId));
    // Reached only when a lookup failed. No binding is returned; the missing view is thrown at
    // once.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
