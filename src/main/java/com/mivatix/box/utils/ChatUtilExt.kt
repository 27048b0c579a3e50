/*
 * Opens a chat with a friend. If IM reports a login, it creates the session right away; otherwise
 * it fetches a user signature, logs into IM and creates the session in the login callback.
 */
package com.mivatix.box.utils

import com.mivatix.lib.base.extensions.applicationRequest
import com.mivatix.lib.base.utils.ToastUtil

/**
 * 创建会话并去聊天,如果未登录IM,则先登录，再去创建会话，最后再去聊天
 *
 * @param friendId
 * @param taskId
 */
fun createSessionAndChat(friendId: String,taskId: String?,sucChatCallback: (() -> Unit)? = null) {

    // Held as a lambda so both branches run the same session request.
    val createChatSessionFun = {
        applicationRequest({
            this.createSession(friendId, taskId)
        }, success = {
            sucChatCallback?.invoke()
            ChatUtil.startChatPage(it)
        },error={
            ToastUtil.showToast(it.errorMsg)
        })
    }

    // A null result takes the login branch.
    if (ChatUtil.isLogin() == true) {
        createChatSessionFun.invoke()
    } else {
        applicationRequest({
            this.imUserSign()
        }, success = {
            ChatUtil.loginIM(it.userSig, it.imUserId)  {
                createChatSessionFun.invoke()
            }
        },error={
            ToastUtil.showToast(it.errorMsg)
        })
    }
}
