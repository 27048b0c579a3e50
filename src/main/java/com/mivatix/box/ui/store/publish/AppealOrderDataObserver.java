/*
 * Routes LiveData updates to AppealOrderFragment's static handlers. One class serves two
 * observers, told apart by the integer tag: tag 0 casts the value to a LoadMoreDataBean page of
 * orders, and any other tag casts it to a String refresh signal.
 */
package com.mivatix.box.ui.store.publish;

import androidx.lifecycle.Observer;

import com.mivatix.lib.base.model.LoadMoreDataBean;

public final class AppealOrderDataObserver implements Observer {
    public final int type;
    public final AppealOrderFragment fragment;

    public AppealOrderDataObserver(AppealOrderFragment exp, int i) {
        this.type = i;
        this.fragment = exp;
    }

    @Override
    public final void onChanged(Object obj) {
        // Any tag other than 0 takes the String branch, so a wrong tag fails here with a
        // ClassCastException.
        switch (this.type) {
            case 0:
                AppealOrderFragment.onOrderListChanged(this.fragment, (LoadMoreDataBean) obj);
                return;
            default:
                AppealOrderFragment.onRefreshChildChanged(this.fragment, (String) obj);
                return;
        }
    }
}
