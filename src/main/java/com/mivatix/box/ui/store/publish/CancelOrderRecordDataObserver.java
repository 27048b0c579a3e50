/*
 * Routes LiveData updates to CancelOrderRecordFragment's static handlers. Tag 0 treats the value
 * as a LoadMoreDataBean page of cancel records, and any other tag treats it as a String refresh
 * signal.
 */
package com.mivatix.box.ui.store.publish;

import androidx.lifecycle.Observer;

import com.mivatix.lib.base.model.LoadMoreDataBean;

public final class CancelOrderRecordDataObserver implements Observer {
    public final int type;
    public final CancelOrderRecordFragment fragment;

    public CancelOrderRecordDataObserver(
            CancelOrderRecordFragment exp, int i) {
        this.type = i;
        this.fragment = exp;
    }

    @Override
    public final void onChanged(Object obj) {
        // The tag is fixed at construction, so each LiveData source needs its own instance with
        // the matching tag.
        switch (this.type) {
            case 0:
                CancelOrderRecordFragment.onDataLoaded(this.fragment, (LoadMoreDataBean) obj);
                return;
            default:
                CancelOrderRecordFragment.onRefreshChild(this.fragment, (String) obj);
                return;
        }
    }
}
