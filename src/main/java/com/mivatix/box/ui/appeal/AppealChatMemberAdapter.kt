/*
 * Binds each appeal chat member to a row showing a circular avatar, nickname, role label and
 * prefixed ID. The LoadMoreModule interface from the adapter library adds load-more support to
 * this adapter.
 */
package com.mivatix.box.ui.appeal

import android.view.ViewGroup

import androidx.core.view.updateLayoutParams

import com.chad.library.adapter.base.module.LoadMoreModule
import com.mivatix.box.model.AppealChatMemberBean
import com.mivatix.box.ui.common.loadCircle
import com.mivatix.lib.base.base.adapter.BaseViewBindingAdapter
import com.mivatix.lib.base.base.adapter.BaseViewBindingHolder
import com.mivatix.lib.base.utils.ScreenUtils
import com.mivatix.sdk.app.R
import com.mivatix.sdk.app.databinding.XsSdkItemAppealChatMemberBinding

class AppealChatMemberAdapter :
    BaseViewBindingAdapter<AppealChatMemberBean, XsSdkItemAppealChatMemberBinding>(R.layout.xs_sdk_item_appeal_chat_member),
    LoadMoreModule {

    override fun convert(holder: BaseViewBindingHolder<XsSdkItemAppealChatMemberBinding>, bean: AppealChatMemberBean) {
        super.convert(holder, bean)
        // Rows are recycled, so the margin is set every time: position 0 gets 12dp on top and
        // every other row is reset to 0.
        val viewPosition = holder.bindingAdapterPosition
        // If there is no binding, the row is left unbound.
        val binding = holder.dataBinding ?: return
        binding.root.apply {
            this.updateLayoutParams<ViewGroup.MarginLayoutParams> {
                this.topMargin = if (viewPosition == 0) {
                    ScreenUtils.dip2px(12)
                } else {
                    0
                }
            }
        }

        binding.ivAvatar.loadCircle(bean.avatar)
        binding.tvNickName.text = bean.nickname
        // Types 0, 1 and 2 map to the taker, reward poster and official support labels, and any
        // other value clears the label.
        binding.tvUserType.text = when(bean.type) {
            0 -> "接单人"
            1 -> "悬赏主"
            2 -> "官方客服"
            else -> null
        }
        // A missing or empty id shows nothing, so the row never shows a bare "ID：" prefix.
        if (bean.id.isNullOrEmpty()) {
            binding.tvUserId.text = ""
        } else {
            binding.tvUserId.text = "ID：" + (bean.id ?: "")
        }
    }
}
