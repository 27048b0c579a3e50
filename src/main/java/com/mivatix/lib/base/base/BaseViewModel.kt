package com.mivatix.lib.base.base

import android.os.Message
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.mivatix.lib.base.livedata.SingleLiveEvent

/**
 * Base of the SDK's ViewModels: loading state, activity events (1 = finish, 0 = back) and one-shot
 * messages, observed by the BaseVM* screens.
 */
open class BaseViewModel : ViewModel() {

    val mLoadingEvent = MutableLiveData<Boolean>()
    val loadingEvent: LiveData<Boolean> get() = mLoadingEvent

    val mActivityEvent = SingleLiveEvent<Int>()
    val activityEvent: LiveData<Int> get() = mActivityEvent

    val mSingleLiveEvent = SingleLiveEvent<Message>()
    val singleLiveEvent: LiveData<Message> get() = mSingleLiveEvent

    fun showLoading() {
        mLoadingEvent.postValue(true)
    }

    fun hideLoading() {
        mLoadingEvent.postValue(false)
    }

    open fun reFreshData() {
    }

    open fun onDestroy() {
    }
}
