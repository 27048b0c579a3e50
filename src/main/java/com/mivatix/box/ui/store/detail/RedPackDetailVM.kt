/*
 * Loads a red-pack task's detail with one page of its claim records, posts both to LiveData and
 * keeps the next page number between calls.
 */
package com.mivatix.box.ui.store.detail

import androidx.lifecycle.MutableLiveData
import com.mivatix.box.model.RedPackDetailVo
import com.mivatix.box.model.RedpackRecordVo
import com.mivatix.lib.base.base.BaseViewModel
import com.mivatix.lib.base.extensions.request
import com.mivatix.lib.base.model.LoadMoreDataBean
import com.mivatix.lib.base.utils.ToastUtil

/**
 * @description 红包任务领取详情页
 */
class RedPackDetailVM : BaseViewModel() {

    val redPackDetailLD = MutableLiveData<RedPackDetailVo>()
    val redPackRecordsLD = MutableLiveData<LoadMoreDataBean<List<RedpackRecordVo>>>()
    private var pageNo = 1

    fun getRedPackDetail(taskId: String, isLoadMore: Boolean = false) {
        val pageSize = 10
        // pageNo holds the next page to request; any call that is not a load-more starts over at
        // 1.
        pageNo = if (isLoadMore) pageNo else 1
        request({
            // This call takes three arguments, so it resolves to a different getRedPackDetail than
            // this two-parameter method.
            getRedPackDetail(
                taskId, pageNo, pageSize
            )
        }, { data ->
            val list = data?.records
            // a full page means there may be more to load
            val noMoreData = list.isNullOrEmpty() || list.size != pageSize
            if (!noMoreData) {
                // Example: with pageSize 10, a page of 10 records moves pageNo from 1 to 2, while
                // 7 records mark the end and leave it unchanged.
                pageNo++
            }
            if (data != null) {
                redPackDetailLD.value = data
            }
            redPackRecordsLD.value =
                LoadMoreDataBean(isLoadMore, list, noMoreData)
        }, {
            // Posts a bean with no list so the screen still stops its refresh or footer.
            redPackRecordsLD.value = LoadMoreDataBean(isLoadMore, null)
            ToastUtil.showToast(it.errorMsg)
        })
    }
}
