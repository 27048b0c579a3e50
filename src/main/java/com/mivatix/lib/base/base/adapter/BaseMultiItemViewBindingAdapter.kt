/*
 * Adapts a list of MultiItemEntity items to a RecyclerView in which each item type has its own
 * ViewBinding. Call addItemType for every type before holders are created. getDefItemViewType
 * reads the type from the item, and onCreateDefViewHolder uses that type to pick the creator and
 * inflate the view. The base class gets layout id 0 because the creators supply the views.
 */
package com.mivatix.lib.base.base.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.entity.MultiItemEntity
import java.util.HashMap

abstract class BaseMultiItemViewBindingAdapter<T : MultiItemEntity>(dataList: MutableList<T>? = null)
    : BaseQuickAdapter<T, BaseViewBindingHolder<ViewBinding>>(0, dataList) {

    private val creators = HashMap<Int,
            (inflater: LayoutInflater, parent: ViewGroup, attachToParent: Boolean) -> ViewBinding>()

    fun addItemType(
        itemType: Int,
        creator: (inflater: LayoutInflater, parent: ViewGroup, attachToParent: Boolean) -> ViewBinding,
    ) {
        // Registering the same type again replaces the earlier creator.
        creators[itemType] = creator
    }

    public override fun getDefItemViewType(position: Int): Int {
        return data[position].itemType
    }

    public override fun onCreateDefViewHolder(parent: ViewGroup, viewType: Int): BaseViewBindingHolder<ViewBinding> {
        val layoutInflater = LayoutInflater.from(parent.context)
        val creator = creators[viewType]
        val viewBinding = creator?.invoke(layoutInflater, parent, false)
        if (viewBinding != null) {
            return BaseViewBindingHolder(viewBinding)
        }
        // Reached when no creator is registered for viewType.
        throw IllegalStateException("unknown viewType=$viewType")
    }

    open fun convert(holder: ViewBinding, item: T, position: Int) {

    }
}
