/*
 * Holds home screen state as LiveData and loads banners and tabs through request, which takes a
 * fetch block, a success block and a failure block.
 */
package com.mivatix.box.ui.home

import androidx.lifecycle.MutableLiveData
import com.mivatix.box.model.BannerBean
import com.mivatix.box.model.HomeTabsBean
import com.mivatix.lib.base.base.BaseViewModel
import com.mivatix.lib.base.extensions.request
import com.mivatix.lib.base.utils.RetrofitUtils
import timber.log.Timber

class HomeViewModel : BaseViewModel() {
    // 选中的TAB 的id，首页：-2
    val curFgTabId = MutableLiveData("-2")

    // 是否需要刷新子fragment
    val refreshChild = MutableLiveData<String?>()

    // 首页banner列表
    val bannerList = MutableLiveData<List<BannerBean>?>()

    // tab 列表
    val tabsLD = MutableLiveData<List<HomeTabsBean>?>()

    // 首页banner
    fun homeBanner() {
        request({
            homeBanner()
        }, {
            bannerList.value = it
        }, {
            // A failed banner load posts null, so observers see failure the same way as having no
            // banners.
            bannerList.value = null
        })
    }

    // 主页面tab栏
    fun homeTab() {
        request({
            RetrofitUtils.getMainService().homeTab()
        }, {
            tabsLD.value = it
        }, {
            // Tab failures are only logged, leaving tabsLD at its previous value.
            Timber.e(it.throwable)
        })
    }
}
