/*
 * Captures one adapter row's state at bind time and, on click, hands it to either the home tab
 * adapter or the order tab adapter. The classId chooses the target and so fixes which concrete
 * adapter, binding and item types the stored fields must hold.
 */
package com.mivatix.box.ui.home;

import android.view.View;

import androidx.viewbinding.ViewBinding;

import com.mivatix.box.model.HomeTabsBean;
import com.mivatix.box.model.OrderTabBean;
import com.mivatix.box.ui.store.publish.OrderTabAdapter;
import com.mivatix.lib.base.base.adapter.BaseViewBindingAdapter;
import com.mivatix.sdk.app.databinding.XsSdkItemHomeTabBinding;
import com.mivatix.sdk.app.databinding.XsSdkItemOrderTabBinding;

public final class TabItemClickListener implements View.OnClickListener {
    public final int classId;
    public final BaseViewBindingAdapter adapter;
    public final ViewBinding binding;
    public final Object item;
    public final int position;

    /**
     * Here classId comes last among the arguments, and position is kept as it was when the row was
     * bound.
     */
    public TabItemClickListener(BaseViewBindingAdapter adapter, ViewBinding binding, Object item, int position, int classId) {
        this.classId = classId;
        this.adapter = adapter;
        this.binding = binding;
        this.item = item;
        this.position = position;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // Id 0 casts to the home tab types; any other id casts to the order tab types, so pairing
        // an id with the wrong adapter throws ClassCastException.
        switch (this.classId) {
            case 0:
                HomeTabAdapter.onTabClick((HomeTabAdapter) this.adapter, (XsSdkItemHomeTabBinding) this.binding, (HomeTabsBean) this.item, this.position, view);
                return;
            default:
                OrderTabAdapter.handleTabClick((OrderTabAdapter) this.adapter, (XsSdkItemOrderTabBinding) this.binding, (OrderTabBean) this.item, this.position, view);
                return;
        }
    }
}
