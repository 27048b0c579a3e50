/*
 * Wraps the Tencent IM SDK for the signed-in app user. loginIM logs in, records the id and pushes
 * the user's nickname and avatar. isLogin and updateAvatar rely on that recorded id and the SDK's
 * own login state, and logoutIM clears the recorded id. The startChatPage overloads pack a Bundle
 * for TUIC2CChatActivity, using peer ids prefixed with "jss_". searchTimMessage looks up local
 * history and hands its first hit to the message-locating startChatPage.
 */
package com.mivatix.box.utils

import android.os.Bundle
import android.os.SystemClock
import com.tencent.imsdk.v2.V2TIMCallback
import com.tencent.imsdk.v2.V2TIMManager
import com.tencent.imsdk.v2.V2TIMMessage
import com.tencent.imsdk.v2.V2TIMMessageListGetOption
import com.tencent.imsdk.v2.V2TIMUserFullInfo
import com.tencent.imsdk.v2.V2TIMValueCallback
import com.mivatix.box.model.IMChatSearchMessageBean
import com.mivatix.box.model.IMConversationBean
import com.mivatix.box.model.IMCreateSessionBean
import com.mivatix.lib.base.helper.UserUtils
import com.mivatix.lib.base.utils.ToastUtil
import com.mivatix.sdk.tuicore.TUICore
import timber.log.Timber

object ChatUtil {

    /**
     * Set only when a login succeeds and cleared by logoutIM. isLogin needs it to equal the
     * current user's prefixed id, so after an account switch isLogin stays false until the new
     * account logs in.
     */
    private var isLastLoginId: String? = null

    fun loginIM(
        userSig: String,
        userId: String?,
        onLoginCallback: () -> Unit,
    ) {
        Timber.d("sign333")
        val before = SystemClock.elapsedRealtime()
        // With no explicit userId, user 42 logs in as "jss_42", the form isLogin expects. An
        // explicit id in another form leaves isLogin false even after a successful login.
        val currentUserId = userId ?: "jss_${UserUtils.getUserId()}"
        V2TIMManager.getInstance().login(
            currentUserId,
            userSig,
            object : V2TIMCallback {
                override fun onSuccess() {
                    // Recorded before the profile push starts, so isLogin can already be true
                    // while setSelfInfo is still pending.
                    isLastLoginId = currentUserId
                    val endTime = SystemClock.elapsedRealtime() - before
                    Timber.d("login ,login time:$endTime")
                    Timber.d("imsdk success")
                    val v2TIMUserFullInfo = V2TIMUserFullInfo()
                    // A null user bean leaves nickname and faceUrl null in the pushed profile.
                    v2TIMUserFullInfo.nickname = UserUtils.getUserBean()?.nickname
                    v2TIMUserFullInfo.faceUrl = BusinessImageUtil.imageFullUrl(UserUtils.getUserBean()?.headPortrait)
                    V2TIMManager.getInstance().setSelfInfo(
                        v2TIMUserFullInfo,
                        object : V2TIMCallback {
                            override fun onError(code: Int, desc: String?) {
                                Timber.d("setSelfInfo onError, desc:$desc")
                            }

                            override fun onSuccess() {
                                Timber.d("setSelfInfo onSuccess")
                            }
                        }
                    )
                    // Runs as soon as setSelfInfo is issued, not when it completes, so the profile
                    // may not be updated yet inside the callback.
                    onLoginCallback()

                }

                // Failure is only logged; onLoginCallback is never called on this path.
                override fun onError(code: Int, desc: String) {
                    Timber.d("imsdk failure, code:$code, desc:$desc")
                }
            }
        )

    }

    fun updateAvatar() {
        if (!isLogin()) {
            return
        }
        val loginUserId = V2TIMManager.getInstance().loginUser
        // A plain substring check: the SDK login id must contain the app user id as text, e.g.
        // "jss_42" for user 42. If it does not, the profile push is skipped.
        if (loginUserId == null || !loginUserId.contains(UserUtils.getUserId().toString())) {
            return
        }
        val v2TIMUserFullInfo = V2TIMUserFullInfo()
        v2TIMUserFullInfo.nickname = UserUtils.getUserBean()?.nickname
        v2TIMUserFullInfo.faceUrl = BusinessImageUtil.imageFullUrl(UserUtils.getUserBean()?.headPortrait)

        V2TIMManager.getInstance().setSelfInfo(
            v2TIMUserFullInfo,
            object : V2TIMCallback {
                override fun onError(code: Int, desc: String?) {
                    Timber.d("setSelfInfo onError, desc:$desc")

                }

                override fun onSuccess() {
                    Timber.d("setSelfInfo onSuccess")
                }
            }
        )
    }


    fun logoutIM(callback: V2TIMCallback? = null) {
        // The recorded id is cleared without waiting for the logout callback, so isLogin turns
        // false at once, even if the SDK logout later fails.
        V2TIMManager.getInstance().logout(callback)
        isLastLoginId = null
    }

    /**
     * Both conditions must hold: the SDK status must differ from 3, and the recorded id must match
     * the current user.
     */
    fun isLogin(): Boolean =
        V2TIMManager.getInstance().loginStatus != 3
                && isLastLoginId == "jss_${UserUtils.getUserId()}"

    /**
     * Opens a one-to-one chat with bean.targetId; e.g. a targetId of 7 gives chatId "jss_7" and
     * friend_id "7". The bean also supplies the title, avatar and conversation ids.
     */
    fun startChatPage(bean: IMCreateSessionBean) {
        val chatId = "jss_${bean.targetId}"

        // 直接调用聊天界面
        val chatBundle = Bundle()

        chatBundle.run {
            putInt("chatType", 1) //会话类型
            // 单聊填写对方的userid，群聊填写群组id
            putString("chatId", chatId)
            putString("chatName", bean.title)
            putString("friend_id", bean.targetId.toString())
            putBoolean("isTopChat", false)
            putString("faceUrl", bean.headImg)
            putString("conversationID", bean.conversationId)
            putString("conversationGroupId", bean.conversationGroupId)
            putString("guildUserId", bean.guildUserId)
            putString("taskId", bean.taskId)
        }
        TUICore.startActivity("TUIC2CChatActivity", chatBundle)
    }
    /**
     * Same keys as the overload above, except guildUserId is always put as null.
     */
    fun startChatPage(bean: IMConversationBean) {
        val chatId = "jss_${bean.targetId}"

        // 直接调用聊天界面
        val chatBundle = Bundle()

        chatBundle.run {
            putInt("chatType", 1) //会话类型
            // 单聊填写对方的userid，群聊填写群组id
            putString("chatId", chatId)
            putString("chatName", bean.title)
            putString("friend_id", bean.targetId.toString())
            putBoolean("isTopChat", false)
            putString("faceUrl", bean.headImg)
            putString("conversationID", bean.conversationId)
            putString("conversationGroupId", bean.conversationGroupId)
            putString("guildUserId", null)
            putString("taskId", bean.taskId)
        }
        TUICore.startActivity("TUIC2CChatActivity", chatBundle)
    }


    /**
     * Puts no chatName or faceUrl. Instead it passes the message under "locateMessage". A null
     * friendId becomes chatId "jss_null".
     */
    fun startChatPage(
        conversationId: String?,
        conversationGroupId: String?,
        guildUserId: String?,
        friendId: String?,
        message: V2TIMMessage,
    ) {
        val chatBundle = Bundle()
        val chatId = "jss_${friendId}"
        chatBundle.run {
            putInt("chatType", 1) //会话类型
            // 单聊填写对方的userid，群聊填写群组id
            putString("chatId", chatId)
            putString("friend_id", friendId)
            putBoolean("isTopChat", false)
            putSerializable("locateMessage", message)
            putString("conversationID", conversationId)
            putString("conversationGroupId", conversationGroupId)
            putString("guildUserId", guildUserId)
        }

        TUICore.startActivity("TUIC2CChatActivity", chatBundle)
    }

    fun searchTimMessage(
        bean: IMChatSearchMessageBean,
        conversationId: String?,
        conversationGroupId: String?,
        guildUserId: String?,
        friendId: String?,
    ) {
        val chatId = "jss_${friendId}"
        val option = V2TIMMessageListGetOption()
        // The query runs from bean.time, or 0 when that is null, over a period of 3*60. The count
        // is Int.MAX_VALUE, so it is not capped by this option.
        option.getType = 1
        option.getTimeBegin = bean.time ?: 0L
        option.getTimePeriod = 3 * 60L
        option.count = Int.MAX_VALUE
        //单聊传userId（单聊传用户id），群聊传groupId（群聊传群id）
        option.userID = chatId

        V2TIMManager.getMessageManager().getHistoryMessageList(
            option,
            object : V2TIMValueCallback<List<V2TIMMessage>?> {
                override fun onSuccess(messages: List<V2TIMMessage>?) {
                    // Only the first returned message is used. A null or empty result shows a
                    // toast and opens nothing.
                    val message = messages?.firstOrNull()
                    if (message == null) {
                        ToastUtil.showToast("未查询到本机历史聊天记录")
                    } else {
                        startChatPage(
                            conversationId,
                            conversationGroupId,
                            guildUserId,
                            friendId,
                            message
                        )
                    }
                }

                override fun onError(code: Int, desc: String?) {
                    // The SDK's error description is shown as-is, and no chat page is opened.
                    ToastUtil.showToast(desc)
                }
            })
    }


}
