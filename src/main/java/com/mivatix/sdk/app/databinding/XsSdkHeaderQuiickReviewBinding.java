/*
 * Wraps the xs_sdk_header_quiick_review layout, whose whole tree is a single TextView, so the root
 * and tvFastReviewTip are the same view. inflate passes that root to bind. bind performs no ID
 * lookups: it only checks the root for null and casts it.
 */
package com.mivatix.sdk.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.mivatix.sdk.app.R;

import util.ErrorReporter;

public final class XsSdkHeaderQuiickReviewBinding implements ViewBinding {
    @NonNull
    private final TextView rootView;

    @NonNull
    public final TextView tvFastReviewTip;

    private XsSdkHeaderQuiickReviewBinding(@NonNull TextView rootView,
            @NonNull TextView tvFastReviewTip) {
        this.rootView = rootView;
        this.tvFastReviewTip = tvFastReviewTip;
    }

    @Override
    @NonNull
    public TextView getRoot() {
        return rootView;
    }

    @NonNull
    public static XsSdkHeaderQuiickReviewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static XsSdkHeaderQuiickReviewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passes false so that the TextView root, and not the parent, reaches bind; attaching is
        // done by hand when requested.
        View root = inflater.inflate(R.layout.xs_sdk_header_quiick_review, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static XsSdkHeaderQuiickReviewBinding bind(@NonNull View rootView) {
        // For a null root, bind reports the plain text rootView to ErrorReporter and returns null
        // instead of throwing.
        if (rootView == null) {
            ErrorReporter.report("rootView");
            return null;
        }

        // The cast throws ClassCastException if the view is not a TextView; both constructor
        // arguments then receive this one object.
        TextView tvFastReviewTip = (TextView) rootView;

        return new XsSdkHeaderQuiickReviewBinding((TextView) rootView, tvFastReviewTip);
    }
}
