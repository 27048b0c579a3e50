/*
 * Routes LiveData updates to OrderFragment's static handlers. Tag 0 casts the value to a
 * LoadMoreDataBean page of orders, and any other tag casts it to a String that tells the fragment
 * to refresh.
 */
package com.mivatix.box.ui.store.publish;

import androidx.lifecycle.Observer;

import com.mivatix.lib.base.model.LoadMoreDataBean;

public final class OrderDataObserver implements Observer {
    public final int type;
    public final OrderFragment fragment;

    public OrderDataObserver(OrderFragment exp, int i) {
        this.type = i;
        this.fragment = exp;
    }

    @Override
    public final void onChanged(Object obj) {
        switch (this.type) {
            case 0:
                OrderFragment.onOrderListChanged(this.fragment, (LoadMoreDataBean) obj);
                return;
            default:
                OrderFragment.onRefreshChildChanged(this.fragment, (String) obj);
                return;
        }
    }
}
