/*
 * Submits a task request and reports the result: success sets commitSuccess to true, failure shows
 * the error message as a toast, and loading is hidden in both cases.
 */
package com.mivatix.box.ui.store.detail

import androidx.lifecycle.MutableLiveData
import com.mivatix.box.request.CommitTaskRequestBody
import com.mivatix.lib.base.base.BaseViewModel
import com.mivatix.lib.base.extensions.requests
import com.mivatix.lib.base.utils.ToastUtil

class CommitTaskViewModel : BaseViewModel() {
    val commitSuccess = MutableLiveData<Boolean>()
    fun commitTask(body: CommitTaskRequestBody?) {
        // A null body is ignored, with no loading shown and no request made.
        body?:return
        showLoading()
        requests({
            commitTask(body)
        }, {
            hideLoading()
            commitSuccess.value = true
        }, {
            hideLoading()
            ToastUtil.showToast(it.errorMsg)
        })
    }
}
