/*
 * Uploads any attached files and then submits the edited appeal with the returned URLs, signalling
 * success through appealSubmitBean. Every path that starts with showLoading ends in hideLoading:
 * request success, request failure, or upload error.
 */
package com.mivatix.box.ui.appeal

import androidx.lifecycle.MutableLiveData
import com.mivatix.box.request.AppealRejectEditRequest
import com.mivatix.box.ui.common.UploadFileUtil
import com.mivatix.lib.base.base.BaseViewModel
import com.mivatix.lib.base.extensions.requests
import com.mivatix.lib.base.utils.ToastUtil

class RejectEditChatVM  : BaseViewModel() {
    val appealIdBean = MutableLiveData<String>()
    val acceptIdBean = MutableLiveData<String>()
    val taskIdBean = MutableLiveData<String>()
    val appealSubmitBean = MutableLiveData<Int>()

    private fun appealOrderSubmit(request: AppealRejectEditRequest) {
        requests({
            orderAppealEdit(request)
        }, {
            hideLoading()
            // The activity observes this value and closes on it.
            appealSubmitBean.value = 1
        }, {
            hideLoading()
            ToastUtil.showToast(it.errorMsg)
        })
    }

    fun uploadImageAndAppeal(appealReason: String, imageList: List<String>, videoList: List<String>) {
        showLoading()
        // Images come first and videos after them. The take and drop split below relies on the
        // URLs returning in this same order.
        val totalFiles = imageList + videoList
        val reviewRequestCb : (List<String>?) -> Unit = {urlList ->
            val reviewImageList = if (imageList.isEmpty() || urlList == null) null else {
                // For example, 2 images and 1 video with URLs [a, b, c] give images [a, b] and
                // videos [c]. An empty input list is sent as null, not as an empty list.
                urlList.take(imageList.size)
            }
            val reviewVideoList = if (videoList.isEmpty() || urlList == null) null else {
                urlList.drop(imageList.size)
            }
            val request = AppealRejectEditRequest(
                appealIdBean.value,
                acceptIdBean.value,
                appealReason,
                reviewImageList,
                reviewVideoList
            )
            appealOrderSubmit(request)
        }
        // With no files, the upload is skipped and the request goes out with both lists null.
        if (totalFiles.isEmpty()) {
            reviewRequestCb(null)
            return
        }
        UploadFileUtil.uploadMultipleToken(totalFiles, reviewRequestCb) { error ->
            ToastUtil.showToast(error)
            hideLoading()
        }
    }
}
