/*
 * Holds one appeal's chat detail for the screen: appealChat loads it by appealIdBean into
 * appealChatBean, and appealChatAbandon abandons the appeal and then reloads the detail.
 * appealIdBean must be set before either call.
 */
package com.mivatix.box.ui.appeal

import androidx.lifecycle.MutableLiveData
import com.mivatix.box.model.AppealChatBean
import com.mivatix.lib.base.base.BaseViewModel
import com.mivatix.lib.base.extensions.request
import com.mivatix.lib.base.extensions.requests
import com.mivatix.lib.base.utils.ToastUtil

/**
 *
 * @description 申诉详情
 */
class AppealOrderChatVM : BaseViewModel() {
    val appealIdBean = MutableLiveData<String>()
    val taskIdBean = MutableLiveData<String>()

    val appealChatBean = MutableLiveData<AppealChatBean>()

    fun appealChat(withLoading: Boolean = true) {
        if (withLoading) {
            showLoading()
        }
        request({
            appealChat(appealIdBean.value)
        }, { data ->
            if (withLoading) {
                hideLoading()
            }
            // Falls back to the requested id when the response has none, so observers of
            // appealChatBean still know which appeal the data belongs to.
            if (data.appealId.isNullOrEmpty()) {
                data.appealId = appealIdBean.value
            }
            appealChatBean.value = data
        }, error = {
            appealChatBean.value = null
            if (withLoading) {
                hideLoading()
            }
            ToastUtil.showToast(it.errorMsg)
        })
    }

    //申诉放弃申诉
    fun appealChatAbandon(){
        showLoading()
        requests({
            appealOrderAbandon(appealIdBean.value)
        }, {
            // Reloads with the default withLoading = true, so showLoading runs again and only the
            // reload's callbacks hide the indicator.
            appealChat()
        }, error = {
            hideLoading()
            ToastUtil.showToast(it.errorMsg)
        })
    }
}
