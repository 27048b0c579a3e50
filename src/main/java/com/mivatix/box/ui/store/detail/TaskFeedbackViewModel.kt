/*
 * Loads the list of feedback reasons and submits task feedback, each wrapping a `request` call
 * between showLoading and hideLoading. Results reach the UI only through the two LiveData fields:
 * the reasons go into feedbackReasonOptions, and a successful submit posts true to
 * feedbackSuccess. A failed submit shows its error message as a toast, while a failed options load
 * only hides the loading state.
 */
package com.mivatix.box.ui.store.detail

import androidx.lifecycle.MutableLiveData
import com.mivatix.box.model.CommonDictBean
import com.mivatix.box.request.TaskFeedbackRequestBody
import com.mivatix.lib.base.base.BaseViewModel
import com.mivatix.lib.base.extensions.request
import com.mivatix.lib.base.utils.ToastUtil

class TaskFeedbackViewModel : BaseViewModel() {
    //反馈原因
    val feedbackReasonOptions = MutableLiveData<List<CommonDictBean>>()

    fun feedback(body: TaskFeedbackRequestBody) {
        showLoading()
        request({ feedback(body) },
            success = {
                hideLoading()
                feedbackSuccess.value = true
            },
            error = {
                hideLoading()
                ToastUtil.showToast(it.errorMsg)
            }
        )
    }

    /**
     * Only ever set to true, so observers learn of success here and of failure only through the
     * toast.
     */
    val feedbackSuccess = MutableLiveData<Boolean>()

    fun feedbackOptions() {
        showLoading()
        request({ feedbackOptions() },
            success = {
                hideLoading()
                feedbackReasonOptions.value = it
            },
            error = {
                hideLoading()
            }
        )
    }
}
