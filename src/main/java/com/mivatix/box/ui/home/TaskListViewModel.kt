/*
 * Loads one tab's tasks page by page and, for the quick tab only, a tip string, publishing both
 * through LiveData the fragment observes. pageNo carries over between calls: a refresh resets it
 * to 1, and each full page advances it.
 */
package com.mivatix.box.ui.home

import androidx.lifecycle.MutableLiveData
import com.mivatix.box.model.TaskItemBean
import com.mivatix.lib.base.base.BaseViewModel
import com.mivatix.lib.base.extensions.request
import com.mivatix.lib.base.model.LoadMoreDataBean
import com.mivatix.lib.base.utils.ToastUtil

class TaskListViewModel : BaseViewModel() {
    private var pageNo: Int = 1
    private val pageSize = 20
    var tabId = TaskListFragment.TAB_RECOMMEND
    val taskList = MutableLiveData<LoadMoreDataBean<List<TaskItemBean>>>()
    var fastReviewTip = MutableLiveData<String>()
    fun getFastReviewTip() {
        if (TaskListFragment.TAB_QUICK == tabId) {
            request({
                getFastReviewTip()
            }, {
                if (!it.isNullOrEmpty()) {
                    fastReviewTip.value = it
                }
            })
        }
    }

    fun getTasks(isLoadMore: Boolean = false) {
        if (isLoadMore.not()) {
            pageNo = 1
        }
        request({ taskList(tabId, pageNo, pageSize) }, {
            // A full page of 20 moves pageNo on; 13 items leaves it and flags no more data.
            val hasMore = it.size == pageSize
            if (hasMore) {
                pageNo++
            }
            taskList.value = LoadMoreDataBean(isLoadMore, it, !hasMore)
        },{
            // Null tells the fragment the request failed.
            taskList.value = null
            ToastUtil.showToast(it.errorMsg)
        })
    }
}
