/*
 * Resolves the current activity as the TJ BackPressHelper does, and keeps the MainActivity that
 * sets itself here.
 */
package com.lanlerix.sdk.view;

import android.app.Activity;
import android.app.Fragment;

public class FragmentHolder {
    public final Activity activity;
    public final Fragment fragment;
    public MainActivity mainActivity;

    public FragmentHolder(Activity activity, Fragment fragment) {
        this.activity = activity;
        this.fragment = fragment;
    }

    /**
     * An unattached fragment gives null.
     */
    public Activity getActivity() {
        return fragment != null ? fragment.getActivity() : activity;
    }
}
