/*
 * Holds task search screen state: a recommended list loaded apart from keyword search, and paged
 * results published to taskList as LoadMoreDataBean values, or null after a failed search. Each
 * search request reads the keyword LiveData when it runs.
 */
package com.mivatix.box.ui.hall

import androidx.lifecycle.MutableLiveData
import com.mivatix.box.model.TaskItemBean
import com.mivatix.box.model.TaskSearchBody
import com.mivatix.lib.base.base.BaseViewModel
import com.mivatix.lib.base.extensions.request
import com.mivatix.lib.base.model.LoadMoreDataBean
import com.mivatix.lib.base.utils.ToastUtil

class SearchTaskViewModel : BaseViewModel() {
    val taskList = MutableLiveData<LoadMoreDataBean<List<TaskItemBean>>?>()
    val recommendTaskList = MutableLiveData<List<TaskItemBean>?>()
    val keyword = MutableLiveData<String?>()
    /**
     * The page the next search request asks for; it starts at 1 and only moves forward after a
     * full page arrives.
     */
    private var pageNo = 1
    private val pageSize: Int = 20

    fun getRecommendTasks() {
        request(
            block = {
                taskList("-2", 1, 20)
            },
            success = {
                recommendTaskList.value = it
            },
            error = {

            }
        )
    }


    fun taskSearch(isLoadMore: Boolean = false, showLoading: Boolean = true) {
        if (showLoading) showLoading()
        if (!isLoadMore) {
            // A new search restarts from the first page, while load-more keeps the advanced page
            // number.
            pageNo = 1
        }
        request(
            block = {
                taskSearch(pageNo, pageSize, TaskSearchBody(keyword.value, null, null))
            },
            success = {
                if (showLoading) hideLoading()
                val isFull = it.size == pageSize
                if (isFull) {
                    // With pageSize 20, a 20-item page moves pageNo from 1 to 2 and reports more
                    // data, while a 7-item page keeps pageNo and reports the end.
                    ++pageNo
                }
                taskList.value =
                    LoadMoreDataBean(
                        isLoadMore,
                        it,
                        !isFull
                    )
            },
            error = {
                if (showLoading) hideLoading()
                ToastUtil.showToast(it.errorMsg)
                taskList.value = null
            }
        )
    }


}
