/*
 * Fetches the members of one appeal chat into memberList, using whatever appealIdBean holds when
 * appealChatMember runs; a failure sets memberList to null and shows the error text.
 */
package com.mivatix.box.ui.appeal

import androidx.lifecycle.MutableLiveData
import com.mivatix.box.model.AppealChatMemberBean
import com.mivatix.lib.base.base.BaseViewModel
import com.mivatix.lib.base.extensions.request
import com.mivatix.lib.base.utils.ToastUtil

class AppealChatMemberVM : BaseViewModel() {
    val appealIdBean = MutableLiveData<String>()
    val memberList = MutableLiveData<List<AppealChatMemberBean>>()

    /**
     * Passing withLoading = false lets a silent refresh skip showing and hiding the loading
     * indicator, on both success and error.
     */
    fun appealChatMember(withLoading: Boolean = true) {
        if (withLoading) {
            showLoading()
        }
        request({ appealChatMember(appealIdBean.value) }, {
            if (withLoading) {
                hideLoading()
            }
            memberList.value = it
        }, error = {
            memberList.value = null
            if (withLoading) {
                hideLoading()
            }
            ToastUtil.showToast(it.errorMsg)
        })
    }
}
