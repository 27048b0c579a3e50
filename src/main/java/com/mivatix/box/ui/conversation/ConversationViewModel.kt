/*
 * Holds the conversation screen's state as LiveData fed by network calls and IM SDK events.
 * conversationList pages through the server's conversation list, while createSession and
 * imUserSign publish their results for the screen to act on. loginIM signs into IM, reloads the
 * list once login succeeds, and registers a conversation listener whose events trigger further
 * reloads. removeIMListener undoes that registration and logs out, so it should pair with loginIM.
 */
package com.mivatix.box.ui.conversation

import androidx.lifecycle.MutableLiveData
import com.tencent.imsdk.v2.V2TIMConversation
import com.tencent.imsdk.v2.V2TIMConversationListener
import com.tencent.imsdk.v2.V2TIMManager
import com.mivatix.box.api.MainService
import com.mivatix.box.model.IMConversationBean
import com.mivatix.box.model.IMCreateSessionBean
import com.mivatix.box.model.UserSignBean
import com.mivatix.box.request.ConversationRequest
import com.mivatix.box.utils.ChatUtil
import com.mivatix.lib.base.base.BaseViewModel
import com.mivatix.lib.base.extensions.request
import com.mivatix.lib.base.model.LoadMoreDataBean
import com.mivatix.lib.base.utils.ToastUtil

class ConversationViewModel : BaseViewModel() {
    /**
     * Next page to request; it only advances after a full page arrives.
     */
    private var pageNo: Int = 1
    val conversationListBean = MutableLiveData<LoadMoreDataBean<List<IMConversationBean>>>()
    val imSignInfo = MutableLiveData<UserSignBean>()
    val startChatBean = MutableLiveData<Pair<IMConversationBean, IMCreateSessionBean>>()
    private var conversationListener: V2TIMConversationListener? = null
    var syncFinished: Boolean = false

    fun conversationList(isLoadMore: Boolean = false) {
        // A fresh load restarts at page 1; load-more reuses the page advanced by the previous full
        // result.
        pageNo = if (isLoadMore) pageNo else 1
        request(
            { imConversationList(ConversationRequest(), pageNo) },
            {
                // A full page of 10 means there may be more to load
                val hasMore = it.isNotEmpty() && it.size == 10
                if (hasMore) pageNo += 1
                // Example: page 1 returns 10 items, so pageNo becomes 2; if page 2 then returns 4,
                // the third argument is true and pageNo stays 2.
                conversationListBean.value = LoadMoreDataBean(isLoadMore, it, !hasMore)
            },
            {
                // Failure publishes a null list with the same load-more flag, so the observer can
                // end its loading state.
                conversationListBean.value = LoadMoreDataBean(isLoadMore, null)
                ToastUtil.showToast(it.errorMsg)
            }
        )
    }

    /**
     * 会话创建
     */
    fun createSession(bean: IMConversationBean) {
        showLoading()
        request(
            {
                createSession(
                    bean.targetId?.toString(),
                    bean.taskId
                )
            },
            {
                hideLoading()
                // Pairs the tapped conversation with the server's session response so the observer
                // has both when opening the chat.
                startChatBean.value = Pair(bean, it)
            },
            {
                hideLoading()
                ToastUtil.showToast(it.errorMsg)
            }
        )
    }

    /**
     * IM用户签名获取
     */
    fun imUserSign() {
        showLoading()
        request(
            { imUserSign() },
            {
                hideLoading()
                imSignInfo.value = it
            },
            {
                hideLoading()
                ToastUtil.showToast(it.errorMsg)
            }
        )
    }

    /**
     * IM登录
     */
    fun loginIM(userId: String, userSign: String?) {
        // The list is fetched only after login completes.
        ChatUtil.loginIM(userId, userSign, {
            conversationList()
        })
        // Registered immediately, without waiting for the login result.
        addIMListener()
    }

    /**
     * 会话监听
     */
    fun addIMListener() {
        // Built once and reused, so removeIMListener unregisters the same instance that was added.
        if (null == conversationListener) {
            conversationListener = object : V2TIMConversationListener() {
                override fun onSyncServerStart() {
                    // syncFinished is true only between a finished sync and the next start or
                    // failure.
                    syncFinished = false
                }

                override fun onSyncServerFinish() {
                    syncFinished = true
                }

                override fun onSyncServerFailed() {
                    syncFinished = false
                }

                override fun onNewConversation(conversationList: List<V2TIMConversation>) {
                    // Every conversation event reloads from page 1, which discards any load-more
                    // position.
                    conversationList()
                }

                override fun onConversationChanged(conversationList: List<V2TIMConversation>) {
                    conversationList()
                }

                override fun onTotalUnreadMessageCountChanged(totalUnreadCount: Long) {
                    conversationList()
                }

                override fun onConversationDeleted(conversationIDList: List<String>) {
                    conversationList()
                }
            }
        }
        V2TIMManager.getConversationManager().addConversationListener(conversationListener)
    }

    fun removeIMListener() {
        // Nothing is removed and there is no logout if no listener was ever created.
        if (null == conversationListener) return
        V2TIMManager.getConversationManager().removeConversationListener(conversationListener)
        ChatUtil.logoutIM()
        // Clearing the field lets the next addIMListener build a new listener.
        conversationListener = null
    }
}
