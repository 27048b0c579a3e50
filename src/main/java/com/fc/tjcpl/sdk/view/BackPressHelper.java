/*
 * Resolves the current activity: the fragment's when a fragment was given, else the activity
 * passed in.
 */
package com.fc.tjcpl.sdk.view;

import android.app.Activity;
import android.app.Fragment;

public class BackPressHelper {
    public final Activity activity;
    public final Fragment fragment;

    public BackPressHelper(Activity activity, Fragment fragment) {
        this.activity = activity;
        this.fragment = fragment;
    }

    /**
     * A fragment not attached gives null here; DownloadHelper checks for it before installing.
     */
    public Activity getActivity() {
        return fragment != null ? fragment.getActivity() : activity;
    }
}
