/*
 * Binds the xs_sdk_fragment_order layout, a SmartRefreshLayout root that holds a RecyclerView, to
 * typed fields. inflate builds the tree and passes its root to bind. bind takes the root itself as
 * refreshLayout and looks up only rv by ID. When rv is absent, bind reports its resource name
 * through ErrorReporter and returns null, so no binding is produced.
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

public final class XsSdkFragmentOrderBinding implements ViewBinding {
    @NonNull
    private final SmartRefreshLayout rootView;

    @NonNull
    public final SmartRefreshLayout refreshLayout;

    @NonNull
    public final RecyclerView rv;

    private XsSdkFragmentOrderBinding(@NonNull SmartRefreshLayout rootView,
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
    public static XsSdkFragmentOrderBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static XsSdkFragmentOrderBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passes false so that the returned view is the layout's root and not the parent;
        // attaching is done by hand on the next lines.
        View root = inflater.inflate(R.layout.xs_sdk_fragment_order, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static XsSdkFragmentOrderBinding bind(@NonNull View rootView) {
        // The refresh layout is the root, so it is cast rather than looked up, and refreshLayout
        // and getRoot() are one object; a root of any other type throws ClassCastException.
        SmartRefreshLayout refreshLayout = (SmartRefreshLayout) rootView;

        int id = R.id.rv;
        RecyclerView rv = ViewBindings.findChildViewById(rootView, id);
        if (rv == null) {
            String missingId = rootView.getResources().getResourceName(id);
            ErrorReporter.report("Missing required view with ID: ".concat(missingId));
            // Nothing is thrown on this path, unlike the my-task binding, so the caller receives
            // null instead of a binding.
            return null;
        }

        return new XsSdkFragmentOrderBinding((SmartRefreshLayout) rootView, refreshLayout, rv);
    }
}
