package com.mivatix.box.ui.home;

import android.view.View;

import androidx.viewbinding.ViewBinding;

import com.mivatix.box.model.HomeTabsBean;
import com.mivatix.box.model.OrderTabBean;
import com.mivatix.box.ui.store.publish.OrderTabAdapter;
import com.mivatix.lib.base.base.adapter.BaseViewBindingAdapter;
import com.mivatix.sdk.app.databinding.XsSdkItemHomeTabBinding;
import com.mivatix.sdk.app.databinding.XsSdkItemOrderTabBinding;

/**
 * Click listener shared by two tab adapters. The adapter, binding and item must match classId. 0
 * means HomeTabAdapter, a home-tab binding and a HomeTabsBean; any other value means the order-tab
 * types. A mismatch throws ClassCastException on click.
 */
public final class TabItemClickListener implements View.OnClickListener {
    public final int classId;
    public final BaseViewBindingAdapter adapter;
    public final ViewBinding binding;
    public final Object item;
    public final int position;

    /**
     * Mind the order: position comes before classId, so the last int picks the handler.
     */
    public TabItemClickListener(BaseViewBindingAdapter baseViewBindingAdapter, ViewBinding viewBinding, Object obj, int i, int i2) {
        this.classId = i2;
        this.adapter = baseViewBindingAdapter;
        this.binding = viewBinding;
        this.item = obj;
        this.position = i;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int i = this.classId;
        int i2 = this.position;
        Object obj = this.item;
        BaseViewBindingAdapter baseViewBindingAdapter = this.adapter;
        ViewBinding viewBinding = this.binding;
        switch (i) {
            case 0:
                HomeTabAdapter.onTabClick((HomeTabAdapter) baseViewBindingAdapter, (XsSdkItemHomeTabBinding) viewBinding, (HomeTabsBean) obj, i2, view);
                return;
            default:
                OrderTabAdapter.handleTabClick((OrderTabAdapter) baseViewBindingAdapter, (XsSdkItemOrderTabBinding) viewBinding, (OrderTabBean) obj, i2, view);
                return;
        }
    }
}
