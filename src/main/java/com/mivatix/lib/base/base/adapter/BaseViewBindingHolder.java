/*
 * A list view holder that keeps a ViewBinding, either given up front or created from the item view
 * on demand.
 */
package com.mivatix.lib.base.base.adapter;

import android.view.View;

import androidx.viewbinding.ViewBinding;

import kotlin.jvm.functions.Function1;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;

public class BaseViewBindingHolder<VB extends ViewBinding> extends BaseViewHolder {

    private VB _binding;

    public BaseViewBindingHolder(VB binding) {
        this(binding.getRoot());
        this._binding = binding;
    }

    public BaseViewBindingHolder(View view) {
        super(view);
    }

    /**
     * Only the first call with no binding runs bindingInit. Later calls return the cached binding
     * and ignore their argument.
     */
    public final VB getBinding(Function1<? super View, ? extends VB> bindingInit) {
        VB vb = this._binding;
        if (vb == null) {
            View itemView = this.itemView;
            return this._binding = bindingInit.invoke(itemView);
        }
        return vb;
    }

    /**
     * Returns null if the holder was built from a bare view and getBinding has not run yet.
     */
    public final VB getDataBinding() {
        return _binding;
    }
}
