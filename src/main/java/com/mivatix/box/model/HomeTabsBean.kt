/*
 * Tab data whose getIconResId maps the display name, not type or icon, to a bundled drawable.
 */
package com.mivatix.box.model

import com.mivatix.sdk.app.R

/**
 * 顶部tab栏目数据
 */
data class HomeTabsBean(
    val type: String?, val name: String?, val icon: String?
) {

    /**
     * 根据名称，返回资源Id
     */
    fun getIconResId(): Int {
        // Exact, case-sensitive match on five fixed names; null or any other name yields 0, which
        // is not a valid resource id.
        return when (name) {
            "推荐任务" -> {
                R.drawable.xs_sdk_ic_home_tabs_recommend
            }

            "简单任务" -> {
                R.drawable.xs_sdk_ic_home_tabs_easy
            }

            "最新发布" -> {
                R.drawable.xs_sdk_ic_home_tabs_new
            }

            "价格最高" -> {
                R.drawable.xs_sdk_ic_home_tabs_highest_price
            }

            "极速审核" -> {
                R.drawable.xs_sdk_ic_home_tabs_quick_check
            }

            else -> 0
        }
    }
}
