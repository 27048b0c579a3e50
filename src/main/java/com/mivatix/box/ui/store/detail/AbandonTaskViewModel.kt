/*
 * Sends an abandon request for a task with the user's reason and reports the outcome back to
 * AbandonTaskDialog.
 */
package com.mivatix.box.ui.store.detail

import androidx.lifecycle.MutableLiveData
import com.mivatix.lib.base.base.BaseViewModel
import com.mivatix.lib.base.extensions.requests
import com.mivatix.lib.base.utils.ToastUtil

class AbandonTaskViewModel : BaseViewModel() {
    val abandonSuccess = MutableLiveData<Boolean>()

    fun abandonOrder(acceptId: String?, reason: String) {
        showLoading()
        requests({
            abandonOrder(acceptId, reason)
        }, {
            // Both outcomes hide the loading indicator. Only success sets abandonSuccess, which
            // the dialog observes; failure toasts errorMsg instead.
            hideLoading()
            abandonSuccess.value = true
        }, {
            hideLoading()
            ToastUtil.showToast(it.errorMsg)
        })
    }
}
