/*
 * Loads the evaluation words and submits a task comment, publishing each result to LiveData that
 * the activity observes. Both calls show loading first and hide it on the success and failure
 * branches alike. A failure only toasts the server message and leaves the LiveData unchanged.
 */
package com.mivatix.box.ui.store.detail

import androidx.lifecycle.MutableLiveData
import com.mivatix.box.request.CommentRequest
import com.mivatix.lib.base.base.BaseViewModel
import com.mivatix.lib.base.extensions.request
import com.mivatix.lib.base.extensions.requests
import com.mivatix.lib.base.utils.ToastUtil

class TaskCommentViewModel: BaseViewModel() {
    val commentWords = MutableLiveData<List<String>>()
    val addCommentSuccess = MutableLiveData<Boolean?>()

    fun commentWords() {
        showLoading()
        request(
            { commentWords() },
            {
                hideLoading()
                commentWords.value = it
            },
            {
                hideLoading()
                ToastUtil.showToast(it.errorMsg)
            })
    }

    fun addComment(request: CommentRequest) {
        showLoading()
        requests(
            { addComment(request) },
            {
                hideLoading()
                // Only a success sets this, and always to true.
                addCommentSuccess.value = true
            },
            {
                hideLoading()
                ToastUtil.showToast(it.errorMsg)
            })
    }
}
