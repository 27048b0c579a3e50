package com.mivatix.box.ui.common

/** The end of an upload of UploadFileUtil.uploadFile: its success callback, run on the UI thread. */
object UploadFileUtilUploadFile1 {
    @JvmStatic
    fun invokeCallback(onSuccess: () -> Unit) = onSuccess()
}
