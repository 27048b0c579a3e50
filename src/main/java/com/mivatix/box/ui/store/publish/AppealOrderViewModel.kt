/*
 * Fetches appeal orders for one code in pages of 20 and publishes each result through orderList. A
 * call without load-more resets to page 1. A page that comes back full moves the counter on. A
 * failure publishes null and shows a toast.
 */
package com.mivatix.box.ui.store.publish

import androidx.lifecycle.MutableLiveData
import com.mivatix.box.api.MainService
import com.mivatix.box.model.AppealOrderBean
import com.mivatix.box.utils.RedDotProvider
import com.mivatix.lib.base.base.BaseViewModel
import com.mivatix.lib.base.extensions.request
import com.mivatix.lib.base.model.LoadMoreDataBean
import com.mivatix.lib.base.utils.ToastUtil

class AppealOrderViewModel : BaseViewModel() {
    var code: String? = null
    private var pageNo = 1
    private val pageSize = 20
    val orderList = MutableLiveData<LoadMoreDataBean<List<AppealOrderBean>>>()

    fun orderList(isLoadMore: Boolean = false) {
        // pageNo moves forward only after a full page, so a failed load-more asks for the same
        // page again.
        if (!isLoadMore) pageNo = 1
        request({ appealOrderList(pageNo, pageSize, code) }, { it: List<AppealOrderBean> ->
            // a full page means more data may follow
            val hasMore = it.size == pageSize
            if (hasMore) {
                // For example, 20 rows move page 1 to 2 with noMoreData false, while 7 rows leave
                // pageNo unchanged and set noMoreData true.
                pageNo++
            }
            orderList.value = LoadMoreDataBean(isLoadMore, it, !hasMore)
            RedDotProvider.refreshDot()
        }, { e ->
            orderList.value = null
            ToastUtil.showToast(e.errorMsg)
        })
    }
}
