/*
 * Fetches orders for one code in pages of 10 and publishes each result, or null on error, through
 * orderList. pageNo holds the next page to request and advances only after a full page arrives.
 */
package com.mivatix.box.ui.store.publish

import androidx.lifecycle.MutableLiveData
import com.mivatix.box.model.OrderBean
import com.mivatix.box.utils.RedDotProvider
import com.mivatix.lib.base.base.BaseViewModel
import com.mivatix.lib.base.extensions.request
import com.mivatix.lib.base.model.LoadMoreDataBean
import com.mivatix.lib.base.utils.ToastUtil

class OrderViewModel : BaseViewModel() {

    var code: String? = null
    private var pageNo = 1
    private val pageSize: Int = 10

    val orderList = MutableLiveData<LoadMoreDataBean<List<OrderBean>>?>()

    /**
     * Example: a first load returning 10 items moves pageNo to 2 with noMoreData false; a
     * following load-more returning 4 items keeps pageNo at 2 and sets noMoreData true.
     */
    fun orderList(isLoadMore: Boolean = false) {
        if (!isLoadMore) {
            // A call that is not a load-more always restarts from page 1, dropping any earlier
            // paging progress.
            pageNo = 1
        }
        // On success the red dot is refreshed after the result is posted. On error, null is
        // posted, which the fragment reads as a failure, and a toast shows the error message.
        request(
            block = {
                acceptOrderList(
                    pageNum = pageNo,
                    pageSize = pageSize,
                    code = code
                )
            },
            success = {
                val hasMore = it.size == pageSize
                if (hasMore) {
                    pageNo += 1
                }
                orderList.value = LoadMoreDataBean(
                    isLoadMore = isLoadMore,
                    data = it,
                    noMoreData = !hasMore
                )
                RedDotProvider.refreshDot()
            },
            error = {
                orderList.value = null
                ToastUtil.showToast(it.errorMsg)
            }
        )
    }
}
