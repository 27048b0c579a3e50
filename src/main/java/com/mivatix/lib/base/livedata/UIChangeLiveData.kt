package com.mivatix.lib.base.livedata

//View层UI改变LiveData
class UIChangeLiveData constructor(
    val showInitLoadViewEvent: SingleLiveEvent<Boolean> = SingleLiveEvent<Boolean>(),//显示首屏loading
    val showTransLoadingViewEvent: SingleLiveEvent<Boolean> = SingleLiveEvent<Boolean>(),//显示半透明loading
    val showNoDataViewEvent: SingleLiveEvent<Boolean> = SingleLiveEvent<Boolean>(),//显示没数据界面
    val showNetWorkErrViewEvent: SingleLiveEvent<Boolean> = SingleLiveEvent<Boolean>(),//显示无网络/错误界面
    val finishActivityEvent: SingleLiveEvent<Boolean> = SingleLiveEvent<Boolean>(),//关闭页面 UI层监听，去finish()
    val onBackPressedEvent: SingleLiveEvent<Boolean> = SingleLiveEvent<Boolean>()//模拟返回事件
)
