/*
 * Turns one user chat message into a standalone content view chosen by messageContent.msgType,
 * reading values from its playLoad map by fixed keys. Every builder inflates against the given
 * parent with attachToRoot false, so the caller decides where the view is attached. isSelf selects
 * the bubble colours for text and the grid direction for media. Image and video messages share one
 * layout and a three-column TaskImageAdapter grid. They differ only in the payload key and the
 * third TaskImageBean flag.
 */
package com.mivatix.box.ui.appeal.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Space
import androidx.recyclerview.widget.GridLayoutManager
import com.mivatix.box.adapter.TaskImageAdapter
import com.mivatix.box.model.AppealChatMessage
import com.mivatix.box.model.TaskImageBean
import com.mivatix.lib.base.utils.ToastUtil
import com.mivatix.lib.base.utils.getColor
import com.mivatix.sdk.app.R
import com.mivatix.sdk.app.databinding.XsSdkItemAppealChatMessageImageBinding
import com.mivatix.sdk.app.databinding.XsSdkItemAppealChatMessageRedPacketBinding
import com.mivatix.sdk.app.databinding.XsSdkItemAppealChatMessageTextBinding

class AppealChatHolderConvert {

    /**
     * 根据 msgType 展示不同的消息类型
     */
    fun getItemView(
        parent: ViewGroup,
        item: AppealChatMessage,
        isSelf: Boolean
    ): View {
        // msgType is matched as an exact string; any other value, including null, falls to the
        // unknown-message bubble, while a null messageContent yields an empty Space.
        val view = item.messageContent?.let { content ->
            when (content.msgType) {
                "RED_PACKET" -> getItemRedPacket(parent, item, isSelf)
                "TEXT" -> getItemText(parent, item, isSelf)
                "IMAGE" -> getItemImage(parent, item, isSelf)
                "VIDEO" -> getItemVideo(parent, item, isSelf)
                else -> getUnknownItemText(parent, isSelf)
            }
        }

        return view ?: Space(parent.context)
    }

    /**
     * 图片消息
     */
    private fun getItemImage(parent: ViewGroup, item: AppealChatMessage, isSelf: Boolean): View {
        val context = parent.context
        val binding = XsSdkItemAppealChatMessageImageBinding.inflate(
            LayoutInflater.from(context), parent, false
        )

        // A missing "images" key, or a value that is not a List, leaves images null.
        val images = item.messageContent?.playLoad?.get("images") as? List<String>
        val adapter = TaskImageAdapter("h,1:1")

        binding.rvImage.adapter = adapter
        binding.rvImage.itemAnimator = null
        binding.rvImage.layoutManager = GridLayoutManager(context, 3)
        // 对齐
        binding.rvImage.layoutDirection = if (isSelf) View.LAYOUT_DIRECTION_RTL else View.LAYOUT_DIRECTION_LTR
        adapter.setList(images?.map { TaskImageBean(it, false, false) })
        return binding.root
    }

    /**
     * 文字消息
     */
    private fun getItemText(parent: ViewGroup, item: AppealChatMessage, isSelf: Boolean): View {
        val context = parent.context
        val binding = XsSdkItemAppealChatMessageTextBinding.inflate(LayoutInflater.from(context), parent, false)
        // A missing or non-String "text" value leaves the bubble empty.
        binding.tvText.text = item.messageContent?.playLoad?.get("text") as? String?

        if (isSelf) {
            binding.tvText.setTextColor(R.color.xs_sdk_white.getColor(context))
            binding.flContent.setBackgroundResource(R.drawable.xs_sdk_bg_2781fd_c8)
        } else {
            binding.flContent.setBackgroundResource(R.drawable.xs_sdk_bg_ffff_c8)
            binding.tvText.setTextColor(R.color.xs_sdk_color_282828.getColor(context))
        }

        return binding.root
    }

    /**
     * 视频消息
     */
    private fun getItemVideo(parent: ViewGroup, item: AppealChatMessage, isSelf: Boolean): View {
        val context = parent.context
        val binding = XsSdkItemAppealChatMessageImageBinding.inflate(
            LayoutInflater.from(context), parent, false
        )

        val images = item.messageContent?.playLoad?.get("videos") as? List<String>
        val adapter = TaskImageAdapter("h,1:1")

        binding.rvImage.adapter = adapter
        binding.rvImage.itemAnimator = null
        binding.rvImage.layoutManager = GridLayoutManager(context, 3)
        // 对齐
        binding.rvImage.layoutDirection = if (isSelf) View.LAYOUT_DIRECTION_RTL else View.LAYOUT_DIRECTION_LTR
        adapter.setList(images?.map { TaskImageBean(it, false, true) })
        return binding.root
    }

    /**
     * 红包消息
     */
    private fun getItemRedPacket(
        parent: ViewGroup,
        item: AppealChatMessage,
        isSelf: Boolean
    ): View {
        val binding = XsSdkItemAppealChatMessageRedPacketBinding.inflate(
            LayoutInflater.from(parent.context), parent, false
        )

        // money is shown only when it is stored as a String; any other value type leaves the
        // amount field empty.
        val money = item.messageContent?.playLoad?.get("money") as? String?
        val text = item.messageContent?.playLoad?.get("text") as? String?

        binding.tvMoney.text = money
        // An optional note goes in full-width parentheses before the fixed greeting: text "abc"
        // gives "（abc）恭喜发财", while null or empty text gives just "恭喜发财".
        binding.tvText.text = "${
            if (!text.isNullOrEmpty()) {
                "（$text）"
            } else {
                ""
            }
        }恭喜发财"

        // Tapping the packet only shows a toast and starts no other action.
        binding.root.setOnClickListener {
            ToastUtil.showToast("红包已自动存入悬赏钱包")
        }

        return binding.root
    }

    /**
     * 不识别的消息
     */
    private fun getUnknownItemText(parent: ViewGroup, isSelf: Boolean): View {
        val context = parent.context
        val binding = XsSdkItemAppealChatMessageTextBinding.inflate(LayoutInflater.from(context), parent, false)
        // Fixed placeholder text, styled like a normal text bubble so unknown types still match
        // the sender's side.
        binding.tvText.text = "不识别的消息"

        if (isSelf) {
            binding.tvText.setTextColor(R.color.xs_sdk_white.getColor(context))
            binding.flContent.setBackgroundResource(R.drawable.xs_sdk_bg_2781fd_c8)
        } else {
            binding.flContent.setBackgroundResource(R.drawable.xs_sdk_bg_ffff_c8)
            binding.tvText.setTextColor(R.color.xs_sdk_color_282828.getColor(context))
        }

        return binding.root
    }
}
