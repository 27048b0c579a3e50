/*
 * Binds the appeal-detail chat list, where each row uses one of three layouts registered by type
 * key: 0 for user messages, 1 for platform notices and 2 for rule text. convert first sets the
 * row's bottom margin and then dispatches on the item's class. User messages are placed left or
 * right by the subclass's isSelf, and their inner view comes from AppealChatHolderConvert on every
 * bind. Platform and rule rows only copy one string into a TextView.
 */
package com.mivatix.box.ui.appeal.adapter

import android.view.Gravity
import android.widget.FrameLayout
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import com.mivatix.box.model.AppealChatMessage
import com.mivatix.box.ui.common.loadCircle
import com.mivatix.lib.base.base.adapter.BaseMultiItemViewBindingAdapter
import com.mivatix.lib.base.base.adapter.BaseViewBindingHolder
import com.mivatix.lib.base.utils.gone
import com.mivatix.lib.base.utils.invisible
import com.mivatix.lib.base.utils.visible
import com.mivatix.lib.base.utils.ScreenUtils
import com.mivatix.sdk.app.databinding.XsSdkItemAppealChatNormalBinding
import com.mivatix.sdk.app.databinding.XsSdkItemAppealChatPlatformBinding
import com.mivatix.sdk.app.databinding.XsSdkItemAppealChatRuleBinding

/**
 * 申诉详情聊天消息
 */
abstract class AppealChatAdapter : BaseMultiItemViewBindingAdapter<IAppealChatMessage>() {
    /**
     * One converter serves every row; it holds no fields, so reusing it across binds carries
     * nothing over.
     */
    private val holderConvert = AppealChatHolderConvert()
    /**
     * Pixel sizes are computed once per adapter: an 8dp gap beside the content and 30dp of space
     * after the last row.
     */
    private val dp8 = ScreenUtils.dip2px(8)
    private val dp30 = ScreenUtils.dip2px(30)

    init {
        addItemType(0) { layoutInflater, parent, attachToRoot ->
            XsSdkItemAppealChatNormalBinding.inflate(layoutInflater, parent, attachToRoot)
        }
        addItemType(1) { layoutInflater, parent, attachToRoot ->
            XsSdkItemAppealChatPlatformBinding.inflate(layoutInflater, parent, attachToRoot)
        }
        addItemType(2) { layoutInflater, parent, attachToRoot ->
            XsSdkItemAppealChatRuleBinding.inflate(layoutInflater, parent, attachToRoot)
        }
    }

    /**
     * @return 消息是否是自己的
     */
    abstract fun isSelf(message: AppealChatMessage): Boolean

    /**
     * Only the last row gets the 30dp bottom margin (position + 1 >= data.size, e.g. position 4 of
     * 5 items gives 5 >= 5). Every other row is set back to 0 because holders are recycled and may
     * still carry the margin from an earlier last row.
     */
    override fun convert(holder: BaseViewBindingHolder<ViewBinding>, item: IAppealChatMessage) {
        // 底部留白处理
        val isLast = (holder.bindingAdapterPosition + 1) >= data.size

        (holder.dataBinding?.root?.layoutParams as? ViewGroup.MarginLayoutParams)?.apply {
            bottomMargin = if (isLast) dp30 else 0
        }

        if (item is AppealChatMessage) {
            setBaseMessage(holder, item)
        } else if (item is AppealChatPlatform) {
            setPlatformMessage(holder, item)
        } else if (item is AppealChatRule) {
            setRuleMessage(holder, item)
        }
    }

    private fun setBaseMessage(
        holder: BaseViewBindingHolder<ViewBinding>,
        item: AppealChatMessage
    ) {
        // Returns without binding if the holder's layout is not the normal message layout.
        val binding = holder.dataBinding as? XsSdkItemAppealChatNormalBinding ?: return

        // 是否是我自己的 发出的消息
        val isSelf = isSelf(item)

        // 处理用户头像和昵称
        if (isSelf) {
            // Own messages show the right avatar and name, with an 8dp gap on the content's right;
            // other messages mirror this to the left. Both branches set every view and margin
            // because a recycled row may last have been bound for the other side.
            binding.ivLeftAvatar.invisible()
            binding.tvLeftUserName.gone()

            binding.ivRightAvatar.visible()
            binding.ivRightAvatar.loadCircle(item.user?.avatar)
            binding.tvRightUserName.visible()
            binding.tvRightUserName.text = item.user?.nickname
            binding.flContent.layoutParams = (binding.flContent.layoutParams as ViewGroup.MarginLayoutParams).apply {
                leftMargin = 0
                rightMargin = dp8
            }
        } else {
            binding.ivLeftAvatar.visible()
            binding.ivLeftAvatar.loadCircle(item.user?.avatar)
            binding.tvLeftUserName.visible()
            binding.tvLeftUserName.text = item.user?.nickname

            binding.ivRightAvatar.invisible()
            binding.tvRightUserName.gone()
            binding.flContent.layoutParams = (binding.flContent.layoutParams as ViewGroup.MarginLayoutParams).apply {
                leftMargin = dp8
                rightMargin = 0
            }
        }

        // A new content view is built on each bind, and removeAllViews before addView keeps
        // exactly one child in flContent.
        val view = holderConvert.getItemView(parent = binding.flContent, item, isSelf)
        // A view without FrameLayout params, such as the bare Space returned for a message with no
        // content, gets WRAP_CONTENT params so the gravity below can still be set.
        val flParams = view.layoutParams as? FrameLayout.LayoutParams
            ?: FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT)
        // 根据是否是自己的消息布局在左侧还是右侧
        flParams.gravity = if (isSelf) Gravity.END else Gravity.START
        view.layoutParams = flParams
        binding.flContent.removeAllViews()
        binding.flContent.addView(view)
    }

    private fun setPlatformMessage(
        holder: BaseViewBindingHolder<ViewBinding>,
        item: AppealChatPlatform
    ) {
        val binding = holder.dataBinding as? XsSdkItemAppealChatPlatformBinding ?: return
        binding.tvMessage.text = item.message
    }

    private fun setRuleMessage(
        holder: BaseViewBindingHolder<ViewBinding>,
        item: AppealChatRule
    ) {
        val binding = holder.dataBinding as? XsSdkItemAppealChatRuleBinding ?: return
        binding.tvRule.text = item.rule
    }
}
