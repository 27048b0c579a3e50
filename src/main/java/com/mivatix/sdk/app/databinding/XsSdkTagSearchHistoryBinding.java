/*
 * View binding for the xs_sdk_tag_search_history layout, whose root is a single SuperTextView with
 * no child views to hold. Both inflate overloads inflate the layout unattached, add it to the
 * parent by hand when asked, and then hand the root to bind, which wraps it; getRoot returns that
 * same view.
 */
package com.mivatix.sdk.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.coorchice.library.SuperTextView;
import com.mivatix.sdk.app.R;

import util.ErrorReporter;

public final class XsSdkTagSearchHistoryBinding implements ViewBinding {
    @NonNull
    private final SuperTextView rootView;

    private XsSdkTagSearchHistoryBinding(@NonNull SuperTextView rootView) {
        this.rootView = rootView;
    }

    @NonNull
    public static XsSdkTagSearchHistoryBinding bind(@NonNull View rootView) {
        if (rootView != null) {
            // The cast throws ClassCastException if the layout root is not a SuperTextView.
            return new XsSdkTagSearchHistoryBinding((SuperTextView) rootView);
        }
        // A null view is reported under the name rootView, and null is returned.
        ErrorReporter.report("rootView");
        return null;
    }

    @NonNull
    public static XsSdkTagSearchHistoryBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static XsSdkTagSearchHistoryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.xs_sdk_tag_search_history, parent, false);
        if (attachToParent) {
            // When attachToParent is true, parent must be non-null.
            parent.addView(root);
        }
        return bind(root);
    }

    @Override
    @NonNull
    public SuperTextView getRoot() {
        return this.rootView;
    }
}
