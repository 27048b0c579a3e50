/*
 * Forwards a click, with the clicked view, to one of two static HomeFragment handlers, picked by
 * the classId given at construction.
 */
package com.mivatix.box.ui.home;

import android.view.View;

public final class HomeFragmentClickListener implements View.OnClickListener {
    public final int classId;
    public final HomeFragment fragment;

    public HomeFragmentClickListener(HomeFragment homeFragment, int i) {
        this.classId = i;
        this.fragment = homeFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // Only id 0 reaches onSearchClick; any other id, not just 1, goes to onMyTaskClick.
        switch (this.classId) {
            case 0:
                HomeFragment.onSearchClick(this.fragment, view);
                return;
            default:
                HomeFragment.onMyTaskClick(this.fragment, view);
                return;
        }
    }
}
