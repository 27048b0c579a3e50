/*
 * Binds each IMConversationBean to a conversation row with its avatar, title, time, a last-message
 * preview and an unread marker. The preview depends on msgStatus. Status 2 shows one of two revoke
 * strings, chosen by the self flag. Any other status maps the first message's MsgType to a fixed
 * placeholder string. When no placeholder applies, it falls back to the last message's text,
 * passed through FaceManager's emoji handling. LoadMoreModule lets the fragment drive paging
 * through this adapter.
 */
package com.mivatix.box.ui.conversation

import com.chad.library.adapter.base.module.LoadMoreModule
import com.mivatix.box.model.IMConversationBean
import com.mivatix.box.ui.common.loadCircle
import com.mivatix.lib.base.base.adapter.BaseViewBindingAdapter
import com.mivatix.lib.base.base.adapter.BaseViewBindingHolder
import com.mivatix.lib.base.utils.visibleOrGone
import com.mivatix.sdk.app.R
import com.mivatix.sdk.app.databinding.XsSdkItemConversationBinding
import com.mivatix.sdk.timcommon.component.face.FaceManager

class ConversationAdapter: BaseViewBindingAdapter<IMConversationBean,XsSdkItemConversationBinding>(R.layout.xs_sdk_item_conversation), LoadMoreModule {
    override fun convert(holder: BaseViewBindingHolder<XsSdkItemConversationBinding>, item: IMConversationBean) {
        super.convert(holder, item)
        // When dataBinding is null, the row is left unbound.
        holder.dataBinding?.let { binding ->
            binding.conversationIcon.loadCircle(item.headImg)
            binding.conversationTitle.text = item.title
            binding.conversationTime.text = item.msgTime
            if (item.msgStatus != 2) {
                // Status 3 shows the failed icon, and every other status that reaches this branch
                // hides it.
                binding.ivFailed.visibleOrGone(item.msgStatus == 3)
                // Only the first entry's MsgType picks the placeholder, so with several entries
                // the type check and the fallback text can come from different messages.
                val lastMsg = item.lastMsg?.firstOrNull()?.MsgType
                var text: String? = null
                when (lastMsg) {
                    "TIMVideoElem" -> {
                        text = context.getString(com.mivatix.sdk.tuichat.R.string.xs_tuichat_video_extra)
                    }
                    "TIMVideoFileElem" -> {
                        text = context.getString(com.mivatix.sdk.tuichat.R.string.xs_tuichat_video_extra)
                    }
                    "TIMImageElem" -> {
                        text = context.getString(com.mivatix.sdk.tuichat.R.string.xs_tuichat_picture_extra)
                    }
                    "TIMFileElem" -> {
                        text = context.getString(com.mivatix.sdk.tuichat.R.string.xs_tuichat_file_extra)
                    }
                    "TIMSoundElem" -> {
                        text = context.getString(com.mivatix.sdk.tuichat.R.string.xs_tuichat_audio_extra)
                    }
                    "TIMFaceElem" -> {
                        text = context.getString(com.mivatix.sdk.tuichat.R.string.xs_tuichat_custom_emoji)
                    }
                    "TIMMergerElem" -> {
                        text = context.getString(com.mivatix.sdk.tuichat.R.string.xs_tuichat_forward_extra)
                    }
                    "TIMCustomElem" -> {
                        val data = item.lastMsg?.firstOrNull()?.MsgContent?.getBusinessIdId()
                        text = "[自定义消息]"
                    }
                }
                // A type not listed above, a null type or an empty lastMsg leaves text null, so
                // the row shows the raw text instead, or an empty string if there is none.
                if (text == null) {
                    // 收到多条连续消息，显示最后一条消息
                    val `val`: String = item.lastMsg?.lastOrNull()?.MsgContent?.Text ?: ""
                    binding.conversationLastMsg.text = FaceManager.emojiJudge(StringBuilder(`val`)).toString()
                } else {
                    binding.conversationLastMsg.text = text
                }
            } else {
                val isSelf = item.self
                // A null self does not equal false, so it takes the second branch and shows the
                // revoke_tips_you string.
                if (isSelf == false) {
                    binding.conversationLastMsg.text =
                        context.getString(com.mivatix.sdk.tuichat.R.string.xs_tuichat_revoke_tips_other)
                } else {
                    binding.conversationLastMsg.text =
                        context.getString(com.mivatix.sdk.tuichat.R.string.xs_tuichat_revoke_tips_you)
                }
            }
            // A null unreadCount is treated as 0, which hides the marker.
            binding.conversationUnread.visibleOrGone((item.unreadCount ?: 0) > 0)
        }
    }
}
