/*
 * Binds the views of the xs_sdk_fragment_my_task layout to typed final fields so that fragment
 * code does not need its own findViewById calls. A binding is created by inflate, which builds the
 * view tree from the layout and passes its root to bind, or by calling bind directly on a root
 * that is already inflated. bind looks up each required child by resource ID in a fixed order and
 * calls the private constructor only after every lookup has succeeded. If any view is absent, bind
 * reports the first missing ID through ErrorReporter and then throws a NullPointerException. A
 * finished binding holds view references only and keeps no other state.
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

import com.coorchice.library.SuperTextView;
import com.google.android.material.appbar.AppBarLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.mivatix.box.weight.TightRowLayout;
import com.mivatix.sdk.app.R;
import com.zhy.view.flowlayout.TagFlowLayout;

import util.ErrorReporter;

/**
 * Every public field is final and is set once by the private constructor, so a binding always
 * points at the views found by the bind call that created it.
 */
public final class XsSdkFragmentMyTaskBinding implements ViewBinding {
    /**
     * This is the layout's top view, which getRoot returns; it is the same object as main, because
     * bind uses the root for both.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final AppBarLayout appbarlayout;

    @NonNull
    public final ConstraintLayout clToday;

    @NonNull
    public final ConstraintLayout clTotal;

    @NonNull
    public final CoordinatorLayout cool;

    @NonNull
    public final ImageView ivAvatar;

    @NonNull
    public final ProgressBar loading;

    /**
     * This field is not found by ID; bind fills it with the root view itself, so main and
     * getRoot() return the same ConstraintLayout.
     */
    @NonNull
    public final ConstraintLayout main;

    @NonNull
    public final SmartRefreshLayout refreshLayout;

    @NonNull
    public final RecyclerView rvTab;

    @NonNull
    public final TagFlowLayout tflStoreName;

    @NonNull
    public final TightRowLayout trlStoreName;

    @NonNull
    public final TextView tv11;

    @NonNull
    public final TextView tv12;

    @NonNull
    public final TextView tv21;

    @NonNull
    public final TextView tv22;

    @NonNull
    public final TextView tvCreditScore;

    @NonNull
    public final SuperTextView tvMessage;

    @NonNull
    public final TextView tvPublishUserName;

    @NonNull
    public final SuperTextView tvRedDot;

    @NonNull
    public final TextView tvTodayMoney;

    @NonNull
    public final TextView tvTotalMoney;

    @NonNull
    public final ViewPager viewPager;

    /**
     * The constructor is private so that bind is the only way in, and bind guarantees that every
     * argument was found before it calls this; the body only stores references.
     */
    private XsSdkFragmentMyTaskBinding(@NonNull ConstraintLayout rootView, @NonNull AppBarLayout appbarlayout,
            @NonNull ConstraintLayout clToday, @NonNull ConstraintLayout clTotal,
            @NonNull CoordinatorLayout cool, @NonNull ImageView ivAvatar, @NonNull ProgressBar loading,
            @NonNull ConstraintLayout main, @NonNull SmartRefreshLayout refreshLayout,
            @NonNull RecyclerView rvTab, @NonNull TagFlowLayout tflStoreName, @NonNull TightRowLayout trlStoreName,
            @NonNull TextView tv11, @NonNull TextView tv12, @NonNull TextView tv21, @NonNull TextView tv22,
            @NonNull TextView tvCreditScore, @NonNull SuperTextView tvMessage,
            @NonNull TextView tvPublishUserName, @NonNull SuperTextView tvRedDot,
            @NonNull TextView tvTodayMoney, @NonNull TextView tvTotalMoney, @NonNull ViewPager viewPager) {
        this.rootView = rootView;
        this.appbarlayout = appbarlayout;
        this.clToday = clToday;
        this.clTotal = clTotal;
        this.cool = cool;
        this.ivAvatar = ivAvatar;
        this.loading = loading;
        this.main = main;
        this.refreshLayout = refreshLayout;
        this.rvTab = rvTab;
        this.tflStoreName = tflStoreName;
        this.trlStoreName = trlStoreName;
        this.tv11 = tv11;
        this.tv12 = tv12;
        this.tv21 = tv21;
        this.tv22 = tv22;
        this.tvCreditScore = tvCreditScore;
        this.tvMessage = tvMessage;
        this.tvPublishUserName = tvPublishUserName;
        this.tvRedDot = tvRedDot;
        this.tvTodayMoney = tvTodayMoney;
        this.tvTotalMoney = tvTotalMoney;
        this.viewPager = viewPager;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static XsSdkFragmentMyTaskBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates without a parent, so the root gets no layout parameters from a container and is
        // not attached to one.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static XsSdkFragmentMyTaskBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Always passes false for attaching, so the returned view is the layout's own root rather
        // than the parent; a given parent only supplies the root's layout parameters.
        View root = inflater.inflate(R.layout.xs_sdk_fragment_my_task, parent, false);
        if (attachToParent) {
            // Attachment is done here instead, after inflation, which puts the root at the end of
            // the parent's children; this branch requires a non-null parent.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static XsSdkFragmentMyTaskBinding bind(@NonNull View rootView) {
        // id is declared outside the labelled block so that, after a break, it still holds the ID
        // whose lookup just failed for the error path to name.
        int id;
        // Each step sets id before searching and breaks out at the first null, so later views are
        // never checked. For example, if both clTotal and rvTab are absent, the message names
        // clTotal, because it comes earlier in this order.
        missingId: {
            id = R.id.appbarlayout;
            AppBarLayout appbarlayout = ViewBindings.findChildViewById(rootView, id);
            if (appbarlayout == null) {
                break missingId;
            }

            id = R.id.clToday;
            ConstraintLayout clToday = ViewBindings.findChildViewById(rootView, id);
            if (clToday == null) {
                break missingId;
            }

            id = R.id.clTotal;
            ConstraintLayout clTotal = ViewBindings.findChildViewById(rootView, id);
            if (clTotal == null) {
                break missingId;
            }

            id = R.id.cool;
            CoordinatorLayout cool = ViewBindings.findChildViewById(rootView, id);
            if (cool == null) {
                break missingId;
            }

            id = R.id.ivAvatar;
            ImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
            if (ivAvatar == null) {
                break missingId;
            }

            id = R.id.loading;
            ProgressBar loading = ViewBindings.findChildViewById(rootView, id);
            if (loading == null) {
                break missingId;
            }

            // The root itself serves as main, so there is no lookup or null check here. A root
            // that is not a ConstraintLayout fails with a ClassCastException instead of the
            // missing-view message.
            ConstraintLayout main = (ConstraintLayout) rootView;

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

            id = R.id.tflStoreName;
            TagFlowLayout tflStoreName = ViewBindings.findChildViewById(rootView, id);
            if (tflStoreName == null) {
                break missingId;
            }

            id = R.id.trlStoreName;
            TightRowLayout trlStoreName = ViewBindings.findChildViewById(rootView, id);
            if (trlStoreName == null) {
                break missingId;
            }

            id = R.id.tv11;
            TextView tv11 = ViewBindings.findChildViewById(rootView, id);
            if (tv11 == null) {
                break missingId;
            }

            id = R.id.tv12;
            TextView tv12 = ViewBindings.findChildViewById(rootView, id);
            if (tv12 == null) {
                break missingId;
            }

            id = R.id.tv21;
            TextView tv21 = ViewBindings.findChildViewById(rootView, id);
            if (tv21 == null) {
                break missingId;
            }

            id = R.id.tv22;
            TextView tv22 = ViewBindings.findChildViewById(rootView, id);
            if (tv22 == null) {
                break missingId;
            }

            id = R.id.tvCreditScore;
            TextView tvCreditScore = ViewBindings.findChildViewById(rootView, id);
            if (tvCreditScore == null) {
                break missingId;
            }

            id = R.id.tvMessage;
            SuperTextView tvMessage = ViewBindings.findChildViewById(rootView, id);
            if (tvMessage == null) {
                break missingId;
            }

            id = R.id.tvPublishUserName;
            TextView tvPublishUserName = ViewBindings.findChildViewById(rootView, id);
            if (tvPublishUserName == null) {
                break missingId;
            }

            id = R.id.tvRedDot;
            SuperTextView tvRedDot = ViewBindings.findChildViewById(rootView, id);
            if (tvRedDot == null) {
                break missingId;
            }

            id = R.id.tvTodayMoney;
            TextView tvTodayMoney = ViewBindings.findChildViewById(rootView, id);
            if (tvTodayMoney == null) {
                break missingId;
            }

            id = R.id.tvTotalMoney;
            TextView tvTotalMoney = ViewBindings.findChildViewById(rootView, id);
            if (tvTotalMoney == null) {
                break missingId;
            }

            id = R.id.viewPager;
            ViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
            if (viewPager == null) {
                break missingId;
            }

            // This is reached only when all lookups succeeded; the root is cast again for the
            // private rootView field, and it is the same object that is passed as main.
            return new XsSdkFragmentMyTaskBinding((ConstraintLayout) rootView, appbarlayout, clToday,
                    clTotal, cool, ivAvatar, loading, main, refreshLayout, rvTab, tflStoreName,
                    trlStoreName, tv11, tv12, tv21, tv22, tvCreditScore, tvMessage,
                    tvPublishUserName, tvRedDot, tvTodayMoney, tvTotalMoney, viewPager);
        }
        // Converts the numeric ID to its resource name for the message. The method then reports it
        // and throws instead of returning a binding.
        String missingId = rootView.getResources().getResourceName(id);
        // getResourceName gives a full name of the form package:type/entry, so a missing clToday
        // appears with id/clToday at the end of the text.
        ErrorReporter.report("Missing required view with ID: ".concat(missingId));
        // Unlike the order, task list and search header bindings, which return null after
        // reporting, this binding always ends a failed lookup by throwing.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
