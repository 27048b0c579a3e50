/*
 * Binds the xs_sdk_header_search_recommend layout, a ConstraintLayout root holding an ImageView
 * and an ExcludeInnerLineSpaceTextView, to typed fields. inflate builds the tree and passes its
 * root to bind. bind finds the two children by ID, and only the root is cast rather than looked
 * up. When a child is missing, bind reports the first missing ID's resource name through
 * ErrorReporter and returns null.
 */
package com.mivatix.sdk.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mivatix.box.weight.ExcludeInnerLineSpaceTextView;
import com.mivatix.sdk.app.R;

import util.ErrorReporter;

public final class XsSdkHeaderSearchRecommendBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView ivSearchEmpty;

    @NonNull
    public final ExcludeInnerLineSpaceTextView tvEmpty;

    private XsSdkHeaderSearchRecommendBinding(@NonNull ConstraintLayout rootView,
            @NonNull ImageView ivSearchEmpty, @NonNull ExcludeInnerLineSpaceTextView tvEmpty) {
        this.rootView = rootView;
        this.ivSearchEmpty = ivSearchEmpty;
        this.tvEmpty = tvEmpty;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static XsSdkHeaderSearchRecommendBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static XsSdkHeaderSearchRecommendBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates with attaching set to false, so bind receives the layout's own root; a given
        // parent only supplies the layout parameters.
        View root = inflater.inflate(R.layout.xs_sdk_header_search_recommend, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static XsSdkHeaderSearchRecommendBinding bind(@NonNull View rootView) {
        int id;
        // Both lookups set id before searching, so a break leaves the failing ID in place. If both
        // views are absent, the message names ivSearchEmpty, because it is checked first, and
        // tvEmpty is never looked up.
        missingId: {
            id = R.id.ivSearchEmpty;
            ImageView ivSearchEmpty = ViewBindings.findChildViewById(rootView, id);
            if (ivSearchEmpty == null) {
                break missingId;
            }

            id = R.id.tvEmpty;
            ExcludeInnerLineSpaceTextView tvEmpty = ViewBindings.findChildViewById(rootView, id);
            if (tvEmpty == null) {
                break missingId;
            }

            // The root is cast only after both children were found, so a root that is not a
            // ConstraintLayout fails here with ClassCastException rather than being reported.
            return new XsSdkHeaderSearchRecommendBinding((ConstraintLayout) rootView, ivSearchEmpty,
                    tvEmpty);
        }
        String missingId = rootView.getResources().getResourceName(id);
        // The message combines the fixed prefix with a full name of the form package:type/entry,
        // for example ending in id/tvEmpty when only the text view is missing.
        ErrorReporter.report("Missing required view with ID: ".concat(missingId));
        // No exception follows the report, so the caller receives null instead of a binding.
        return null;
    }
}
