/*
 * Binds a grid of picked media where view type 0 is the trailing add tile and type 1 is a picture
 * or video tile. Items enter through addData, which limits videos to three and media tiles to
 * maxSelect, and moves the add tile to the end while room remains. convert picks the binding by
 * view type. A tap on the add tile calls onClickListener, a tap on a media tile opens a preview,
 * and a delete removes the item, restores the add tile and calls onDeleteListener. imageList and
 * videoList return the paths of media tiles, split by isVideo.
 */
package com.mivatix.box.adapter

import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import androidx.core.view.updateLayoutParams
import androidx.viewbinding.ViewBinding

import com.mivatix.box.model.TaskImageBean
import com.mivatix.box.ui.store.detail.ViewPictureVideoActivity
import com.mivatix.lib.base.base.adapter.BaseMultiItemViewBindingAdapter
import com.mivatix.lib.base.base.adapter.BaseViewBindingHolder
import com.mivatix.lib.base.utils.GlideUtil
import com.mivatix.lib.base.utils.ToastUtil
import com.mivatix.lib.base.utils.toArrayList
import com.mivatix.lib.base.utils.visibleOrGone
import com.mivatix.sdk.app.databinding.XsSdkItemTaskImageAddBinding
import com.mivatix.sdk.app.databinding.XsSdkItemTaskImageBinding

open class TaskImageAdapter : BaseMultiItemViewBindingAdapter<TaskImageBean> {
    private val ratio: String
    /**
     * Null means no cap on media tiles, and it also hides the delete control on every media tile.
     */
    private val maxSelect: Int?
    private val showVideo: Boolean

    constructor(ratio: String, maxSelect: Int? = null, showVideo: Boolean = false) : super() {
        this.ratio = ratio
        this.maxSelect = maxSelect
        this.showVideo = showVideo
        // View types 0 (add tile) and 1 (media tile) are the numbers that convert, the counters
        // and the path lists test.
        addItemType(0, XsSdkItemTaskImageAddBinding::inflate)
        addItemType(1, XsSdkItemTaskImageBinding::inflate)
    }

    var onClickListener: OnClickListener? = null
    var onDeleteListener: OnDeleteListener? = null

    /**
     * Runs last in setAddItem, so a subclass can override the hint text and ratio set before it.
     */
    open fun setAddItemStyle(binding: XsSdkItemTaskImageAddBinding, bean: TaskImageBean) {}

    override fun convert(holder: BaseViewBindingHolder<ViewBinding>, bean: TaskImageBean) {
        if (holder.itemViewType == 0) {
            setAddItem(holder, bean)
        } else if (holder.itemViewType == 1) {
            setImageItem(holder, bean)
        }
    }

    private fun setAddItem(holder: BaseViewBindingHolder<ViewBinding>, bean: TaskImageBean) {
        val binding = holder.dataBinding as? XsSdkItemTaskImageAddBinding ?: return
        binding.root.setOnClickListener { onAddItemClicked(binding.root) }
        if (showVideo) {
            binding.tvAddHint.text = "添加图片/视频"
        } else {
            binding.tvAddHint.text = "添加图片"
        }
        // ratio is a ConstraintLayout dimension ratio string, so add and media tiles share one
        // aspect.
        binding.ivBg.updateLayoutParams<ConstraintLayout.LayoutParams> {
            dimensionRatio = ratio
        }
        setAddItemStyle(binding, bean)
    }

    private fun setImageItem(holder: BaseViewBindingHolder<ViewBinding>, bean: TaskImageBean) {
        val binding = holder.dataBinding as? XsSdkItemTaskImageBinding ?: return
        binding.root.setOnClickListener { previewImageItem(holder, binding.root) }
        binding.ivImage.updateLayoutParams<ConstraintLayout.LayoutParams> {
            dimensionRatio = ratio
        }
        binding.ivVideoPlay.visibleOrGone(bean.isVideo)
        binding.ivDelete.visibleOrGone(maxSelect != null)
        // The delete touch area follows the icon, so it is gone whenever maxSelect is null.
        binding.viewDelete.visibleOrGone(binding.ivDelete.isVisible)
        binding.viewDelete.setOnClickListener { deleteImageItem(bean, binding.root) }
        GlideUtil.loadImage(binding.ivImage, bean.url, null, null)
    }

    /**
     * 点击添加Item
     */
    private fun onAddItemClicked(item: View) {
        onClickListener?.onClickAdd()
    }

    /**
     * 预览图片
     */
    private fun previewImageItem(holder: BaseViewBindingHolder<ViewBinding>, item: View) {
        // The position counts over all items, while the list passed holds only media tiles.
        ViewPictureVideoActivity.jump(
            context,
            holder.bindingAdapterPosition,
            data.filter { it.itemType == 1 }.toArrayList(),
        )
    }

    private fun deleteImageItem(bean: TaskImageBean, item: View) {
        this.remove(bean)
        // A full list holds no add tile, so one is put back. With maxSelect 3 and three images,
        // deleting one leaves two images and a new add tile.
        val addItem = data.lastOrNull()
        if (addItem?.itemType != 0) {
            addData(TaskImageBean.createAdd())
        }
        this.onDeleteListener?.onDelete()
    }

    /**
     * 将列表重置为只含一个添加项
     */
    fun setListForSelect() {
        setList(listOf(TaskImageBean.createAdd()))
    }

    override fun addData(bean: TaskImageBean) {
        // Checked before the cap: with three video tiles, a fourth video is refused with a toast.
        if (bean.isVideo && videoList.size >= 3) {
            ToastUtil.showToast("最多只能上传3个视频")
            return
        }
        // 类型 0 为添加项，先移除末尾的添加项，再追加新数据
        if (bean.itemType == 0 || maxSelect == null || getImageItemCount() < maxSelect) {
            val lastIndex = data.indexOfLast { it.itemType == 0 }
            if (lastIndex >= 0) {
                removeAt(lastIndex)
            }
        } else {
            return
        }
        super.addData(bean)
        if (bean.itemType != 0) {
            // With maxSelect 2 and one image plus the add tile, adding an image gives a count of
            // 2, which is not below 2, so no add tile follows.
            if (maxSelect == null || getImageItemCount() < maxSelect) {
                super.addData(TaskImageBean.createAdd())
            }
        }
    }

    private fun getImageItemCount(): Int {
        return this.data.count { it.itemType == 1 }
    }

    val imageList: List<String>
        get() {
            return data.filter { it.itemType == 1 && !it.isVideo }.map { it.path }
        }

    val videoList: List<String>
        get() {
            return data.filter { it.itemType == 1 && it.isVideo }.map { it.path }
        }

    interface OnClickListener {
        fun onClickAdd()
    }

    companion object {
        /**
         * Static wrappers let Java callers reach the private preview and delete handlers.
         */
        @JvmStatic
        fun previewImageItem(adapter: TaskImageAdapter, holder: BaseViewBindingHolder<ViewBinding>, item: View) =
            adapter.previewImageItem(holder, item)

        @JvmStatic
        fun deleteImageItem(adapter: TaskImageAdapter, bean: TaskImageBean, item: View) = adapter.deleteImageItem(bean, item)
    }

    interface OnDeleteListener {
        fun onDelete()
    }
}
