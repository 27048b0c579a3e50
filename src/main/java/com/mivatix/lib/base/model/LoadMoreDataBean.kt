package com.mivatix.lib.base.model

/**
 * @param isLoadMore 是否是加载更多数据
 * @param data        数据实体
 * @param noMoreData 是否没有更多数据
 * @param extraData  额外数据
 */
data class LoadMoreDataBean<T>(
    val isLoadMore: Boolean,
    val data: T? = null,
    val noMoreData: Boolean? = false,
    val extraData: Any? = null
)
