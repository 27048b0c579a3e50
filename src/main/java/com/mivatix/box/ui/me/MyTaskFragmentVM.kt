package com.mivatix.box.ui.me

import androidx.lifecycle.MutableLiveData
import com.mivatix.box.model.MyTaskUserInfo
import com.mivatix.lib.base.base.BaseViewModel
import com.mivatix.lib.base.extensions.request
import com.mivatix.lib.base.utils.ToastUtil

/**
 * Shared by MyTaskFragment and its order pages: the code of the selected page, and a refresh
 * signal that only the page with that code acts on.
 */
class MyTaskFragmentVM : BaseViewModel() {
    // 选中的页面的code
    val curFgCodeLD = MutableLiveData<String?>()

    // 是否需要刷新子fragment
    val refreshChildLD = MutableLiveData<String?>()

    val userInfoLD = MutableLiveData<MyTaskUserInfo>()

    fun getUserInfo() {
        request({ getUserInfo() }, {
            userInfoLD.value = it
        }, {
            ToastUtil.showToast(it.errorMsg)
        })
    }
}
