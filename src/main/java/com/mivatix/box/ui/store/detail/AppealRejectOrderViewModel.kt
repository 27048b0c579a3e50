/*
 * Submits an appeal against a rejected order. uploadImageAndAppeal shows loading, uploads the
 * image and video paths together through UploadFileUtil, and splits the returned URLs back into
 * image and video lists. appealOrderSubmit then sends the request and either sets appealSuccess to
 * true or toasts the error. Loading is hidden on every ending path: submit success, submit failure
 * and upload failure.
 */
package com.mivatix.box.ui.store.detail

import androidx.lifecycle.MutableLiveData
import com.mivatix.box.request.AppealRejectEditRequest
import com.mivatix.box.ui.common.UploadFileUtil
import com.mivatix.lib.base.base.BaseViewModel
import com.mivatix.lib.base.extensions.requests
import com.mivatix.lib.base.utils.ToastUtil

class AppealRejectOrderViewModel : BaseViewModel() {

    //=========================================订单申诉===================================
    val appealSuccess = MutableLiveData<Boolean>()

    /**
     * Never calls showLoading itself, so it relies on uploadImageAndAppeal having shown it.
     */
    private fun appealOrderSubmit(request: AppealRejectEditRequest) {
        requests({
            orderAppealEdit(request)
        }, {
            hideLoading()
            appealSuccess.value = true
        }, {
            hideLoading()
            ToastUtil.showToast(it.errorMsg)
        })
    }

    fun uploadImageAndAppeal(
        acceptId: String?,
        appealReason: String?,
        imageList: List<String>,
        videoList: List<String>,
    ) {
        showLoading()
        // Images are placed first so the callback can split by imageList.size. For example, 2
        // images and 1 video give 3 paths: the first 2 URLs become images and the last one the
        // video.
        val list = imageList + videoList
        // Uploaded URLs come back in upload order: images first, then videos
        fun reviewRequestCb(list: List<String>?) {
            val request = AppealRejectEditRequest(
                appealId = null,
                acceptId = acceptId,
                reason = appealReason,
                imageList = if (imageList.isNotEmpty() && list != null) {
                    list.take(imageList.size)
                } else null,
                videoList = if (videoList.isNotEmpty() && list != null) {
                    list.drop(imageList.size)
                } else null,
            )
            appealOrderSubmit(request)
        }
        // With nothing to upload, the appeal is sent straight away with null image and video
        // lists.
        if (list.isEmpty()) {
            reviewRequestCb(null)
            return
        }
        UploadFileUtil.uploadMultipleToken(list, ::reviewRequestCb) {
            ToastUtil.showToast(it)
            hideLoading()
        }
    }
}
