/*
 * Binds the xs_sdk_fragment_task_list layout, whose SmartRefreshLayout root holds a single
 * RecyclerView, to typed fields. Its flow is the same as the order binding: inflate builds the
 * tree, and bind uses the root as refreshLayout and finds rv by ID. If rv cannot be found, bind
 * reports the resource name of the missing ID to ErrorReporter and then returns null.
 */
package com.mivatix.sdk.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.mivatix.sdk.app.R;

import util.ErrorReporter;

public final class XsSdkFragmentTaskListBinding implements ViewBinding {
    @NonNull
    private final SmartRefreshLayout rootView;

    @NonNull
    public final SmartRefreshLayout refreshLayout;

    @NonNull
    public final RecyclerView rv;

    private XsSdkFragmentTaskListBinding(@NonNull SmartRefreshLayout rootView,
            @NonNull SmartRefreshLayout refreshLayout, @NonNull RecyclerView rv) {
        this.rootView = rootView;
        this.refreshLayout = refreshLayout;
        this.rv = rv;
    }

    @Override
    @NonNull
    public SmartRefreshLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static XsSdkFragmentTaskListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static XsSdkFragmentTaskListBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The false argument keeps the layout's own root as the result; when attachToParent is
        // set, the root is added to the parent afterward, and that requires a non-null parent.
        View root = inflater.inflate(R.layout.xs_sdk_fragment_task_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static XsSdkFragmentTaskListBinding bind(@NonNull View rootView) {
        // The root doubles as refreshLayout without any lookup, so the cast throws
        // ClassCastException if the layout's root is not a SmartRefreshLayout.
        SmartRefreshLayout refreshLayout = (SmartRefreshLayout) rootView;

        int id = R.id.rv;
        RecyclerView rv = ViewBindings.findChildViewById(rootView, id);
        if (rv == null) {
            String missingId = rootView.getResources().getResourceName(id);
            ErrorReporter.report("Missing required view with ID: ".concat(missingId));
            // This returns null rather than throwing, so the caller gets no binding at all when
            // the list view is missing.
            return null;
        }

        return new XsSdkFragmentTaskListBinding((SmartRefreshLayout) rootView, refreshLayout, rv);
    }
}
