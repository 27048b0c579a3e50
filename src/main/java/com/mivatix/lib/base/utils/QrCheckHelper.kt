/*
 * Compresses a local image with Luban, uploads the result as a multipart JPEG through the qrCheck
 * request, and reports the outcome through the two callbacks. The compress listener starts the
 * upload: onSuccess sends the compressed file and onError falls back to the original path, so each
 * outcome leads to one request after launch(). success receives the response's string form, and
 * failed receives the error message.
 */
package com.mivatix.lib.base.utils

import com.mivatix.lib.base.extensions.applicationRequest
import com.mivatix.sdk.tuichat.TUIChatService
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody
import timber.log.Timber
import top.zibin.luban.Luban
import top.zibin.luban.OnCompressListener
import java.io.File

object QrCheckHelper {

    fun qrCheck(
            loadUrl: String?,
            success: (String) -> Unit,
            failed: (String) -> Unit
    ) {
        // A null or empty path only shows a toast, and neither callback runs.
        if (loadUrl.isNullOrEmpty()) {
            ToastUtil.showToast("未识别的图片地址")
            return
        }
        // 先压缩图片，再上传识别
        val imageLoader = Luban.with(TUIChatService.getAppContext())
        imageLoader.load(loadUrl)
        imageLoader.ignoreBy(500)
        imageLoader.setTargetDir(AppUtils.getImageDir(TUIChatService.getAppContext()))
        imageLoader.setCompressListener(object : OnCompressListener {
            override fun onStart() {
                Timber.d("onStart()")
            }

            override fun onSuccess(file: File) {
                reqQrCheck(file.path, success, failed)
            }

            override fun onError(e: Throwable) {
                // 压缩失败时直接上传原图
                reqQrCheck(loadUrl, success, failed)
                e.printStackTrace()
            }
        })
        imageLoader.launch()
    }

    private fun reqQrCheck(
            path: String,
            success: (String) -> Unit,
            failed: (String) -> Unit
    ) {
        // The part gets a millisecond-timestamp name and is typed image/jpeg, whatever the source
        // file's real format.
        val fileName = "${System.currentTimeMillis()}.jpg"
        val requestFile = File(path).asRequestBody("image/jpeg".toMediaTypeOrNull())
        val filePart = MultipartBody.Part.createFormData("file", fileName, requestFile)

        applicationRequest({
            qrCheck(filePart)
        }, {
            success(it.toString())
        }, {
            failed(it.errorMsg)
        })
    }
}
