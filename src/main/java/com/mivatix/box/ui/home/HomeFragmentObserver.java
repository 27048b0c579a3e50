/*
 * Delivers LiveData changes to one of three static HomeFragment handlers; the classId stored at
 * construction decides both the handler and the cast applied to the value.
 */
package com.mivatix.box.ui.home;

import androidx.lifecycle.Observer;

import java.util.List;

public final class HomeFragmentObserver implements Observer {
    public final int classId;
    public final HomeFragment fragment;

    public HomeFragmentObserver(HomeFragment homeFragment, int i) {
        this.classId = i;
        this.fragment = homeFragment;
    }

    @Override // androidx.lifecycle.Observer
    public final void onChanged(Object obj) {
        int i = this.classId;
        HomeFragment homeFragment = this.fragment;
        // Ids 0 and 1 cast the value to List and String; any other id is treated as the tabs list,
        // so a value of the wrong type throws ClassCastException.
        switch (i) {
            case 0:
                HomeFragment.onBannerListChanged(homeFragment, (List) obj);
                return;
            case 1:
                HomeFragment.onLoadFailed(homeFragment, (String) obj);
                return;
            default:
                HomeFragment.onTabsChanged(homeFragment, (List) obj);
                return;
        }
    }
}
