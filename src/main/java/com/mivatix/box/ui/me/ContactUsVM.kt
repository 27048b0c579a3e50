/*
 * Loads the contact config: serviceConfig() runs the request and posts the response data to the
 * LiveData of the same name.
 */
package com.mivatix.box.ui.me

import androidx.lifecycle.MutableLiveData
import com.mivatix.box.api.MainService
import com.mivatix.box.model.ServiceConfig
import com.mivatix.lib.base.base.BaseViewModel
import com.mivatix.lib.base.extensions.requests
import com.mivatix.lib.base.utils.ToastUtil

class ContactUsVM : BaseViewModel() {
    val serviceConfig = MutableLiveData<ServiceConfig>()

    fun serviceConfig() {
        requests(block = {
            serviceConfig()
        }, success = {
            serviceConfig.value = it.data
        }, error = { e ->
            hideLoading()
            ToastUtil.showToast(e.errorMsg)
        })
    }
}
