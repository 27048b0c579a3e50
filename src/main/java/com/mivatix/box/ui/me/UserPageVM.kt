/*
 * Loads a user's stats and their paged tasks and publishes both as LiveData. getUserStats shows
 * the loading indicator and hides it on success or failure. taskList keeps pageNo between calls: a
 * refresh resets it to 1, and load-more reuses it. pageNo advances only after a full page comes
 * back.
 */
package com.mivatix.box.ui.me

import androidx.lifecycle.MutableLiveData
import com.mivatix.box.model.TaskItemBean
import com.mivatix.box.model.UserStatsVo
import com.mivatix.lib.base.base.BaseViewModel
import com.mivatix.lib.base.extensions.request
import com.mivatix.lib.base.extensions.requests
import com.mivatix.lib.base.model.LoadMoreDataBean
import com.mivatix.lib.base.utils.ToastUtil

class UserPageVM :BaseViewModel(){

    val userStats = MutableLiveData<UserStatsVo>()

    /**
     * The page the next taskList call will request.
     */
    private var pageNo = 1
    val taskListBean: MutableLiveData<LoadMoreDataBean<List<TaskItemBean>>> = MutableLiveData()

    fun getUserStats(userId:String) {
        showLoading()
        requests({ getUserStats(userId) }
        ,{
            hideLoading()
            userStats.value = it.data
        },{
            hideLoading()
            ToastUtil.showToast(it.errorMsg)
        })
    }

    fun taskList(userId:String,isLoadMore: Boolean = false, showLoading: Boolean = false) {
        if (showLoading) {
            showLoading()
        }
        pageNo = if (isLoadMore) pageNo else 1
        request({ userTasks(userId ,pageNo, 10) }
            ,{
                if (showLoading) {
                    hideLoading()
                }
                // a full page of 10 means more pages may follow
                val hasMore = it.isNotEmpty() && it.size == 10
                if (hasMore) {
                    pageNo++
                }
                // isLoadMore travels with the data so the observer knows whether to append or
                // replace.
                taskListBean.value = LoadMoreDataBean(isLoadMore, it, !hasMore)
            },{
                if (showLoading) {
                    hideLoading()
                }
                // The failure still posts a value, with null data, so the observer can stop its
                // spinner.
                taskListBean.value = LoadMoreDataBean(isLoadMore, null)
                ToastUtil.showToast(it.errorMsg)
            }
        )
    }

}
