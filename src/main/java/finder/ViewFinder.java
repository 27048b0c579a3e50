/*
 * Finds a child view by resource id, searching from the View or the Activity given to the
 * constructor (the View wins if both are set).
 */
package finder;

import android.app.Activity;
import android.view.View;

/**
 * 在Activity或View中查找另一个View
 */
public final class ViewFinder {


    public Activity activity;
    public View view;

    public ViewFinder(View view) {
        this.view = view;
    }

    public ViewFinder(Activity activity) {
        this.activity = activity;
    }

    public View findView(int resId, int groupResId) {
        View groupInstance = null;
        // A positive groupResId narrows the search to that container first. If the container is
        // not found, or the id is zero or below, the lookup falls back to the whole root.
        if (groupResId > 0) {
            if (view != null) {
                groupInstance = view.findViewById(groupResId);
            } else if (activity != null) {
                groupInstance = activity.findViewById(groupResId);
            }
        }
        View tempInstance = null;
        if (groupInstance != null) {
            tempInstance = groupInstance.findViewById(resId);
        } else if (view != null) {
            tempInstance = view.findViewById(resId);
        } else if (activity != null) {
            tempInstance = activity.findViewById(resId);
        }

        return tempInstance;
    }
}
