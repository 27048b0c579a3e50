/*
 * View binding for the xs_sdk_tag_task layout, whose root is a single SuperTextView. The inflate
 * overloads inflate the layout unattached, add it to the parent only when asked, and pass the root
 * to bind, which casts and wraps it for getRoot.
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

public final class XsSdkTagTaskBinding implements ViewBinding {
    @NonNull
    private final SuperTextView rootView;

    private XsSdkTagTaskBinding(@NonNull SuperTextView rootView) {
        this.rootView = rootView;
    }

    @NonNull
    public static XsSdkTagTaskBinding bind(@NonNull View rootView) {
        if (rootView != null) {
            // Any root that is not a SuperTextView fails here with ClassCastException.
            return new XsSdkTagTaskBinding((SuperTextView) rootView);
        }
        ErrorReporter.report("rootView");
        return null;
    }

    @NonNull
    public static XsSdkTagTaskBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static XsSdkTagTaskBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.xs_sdk_tag_task, parent, false);
        if (attachToParent) {
            // This branch needs a non-null parent.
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
