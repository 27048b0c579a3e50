/*
 * Holds a task id and the loaded task detail for a detail screen, and accepts the task through a
 * remote order call. Both calls send taskId.value, so it must be set first. After a successful
 * order it records the task locally and reloads the detail through taskDetail(), which then hides
 * the loading indicator on that path.
 */
package com.mivatix.box.ui.store.detail

import androidx.lifecycle.MutableLiveData
import com.mivatix.box.model.LastTaskEditInfo
import com.mivatix.box.model.TaskDetailBean
import com.mivatix.box.utils.SaveTaskCollectInfoUtil
import com.mivatix.box.utils.TaskTimeLimit
import com.mivatix.lib.base.base.BaseViewModel
import com.mivatix.lib.base.data.remote.exception.AppException
import com.mivatix.lib.base.extensions.request
import com.mivatix.lib.base.extensions.requests
import com.mivatix.lib.base.utils.RetrofitUtils
import com.mivatix.lib.base.utils.ToastUtil

class TaskDetailViewModel : BaseViewModel() {

     val taskId = MutableLiveData<String>()

     val taskDetailBean = MutableLiveData<TaskDetailBean>()
     val orderFilBean=MutableLiveData<AppException>()
    /**
     * A failed order hides loading and posts the exception to orderFilBean. A successful one
     * leaves loading visible until taskDetail() finishes.
     */
    fun order() {
        showLoading()
        requests({ RetrofitUtils.getMainService().order(taskId.value) }, {
            ToastUtil.showToast("接单成功\n" +
                    "请按要求完成，并在规定时间内提交。")
            SaveTaskCollectInfoUtil.saveLastTaskEditInfo(LastTaskEditInfo(taskId.value))
            TaskTimeLimit.add(taskId.value)
            taskDetail()

        }, {
            hideLoading()
                orderFilBean.value=it
        })

    }

    fun taskDetail() {
        showLoading()
        request({ taskDetail(taskId.value) }, {
            hideLoading()
            taskDetailBean.value = it
        },{
            hideLoading()
            // A failed load posts null, so observers of taskDetailBean must accept null.
            taskDetailBean.value = null
        })
    }

}
