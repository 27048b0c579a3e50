package com.mivatix.box.ui.common

import com.alibaba.sdk.android.oss.ClientConfiguration
import com.alibaba.sdk.android.oss.ClientException
import com.alibaba.sdk.android.oss.OSSClient
import com.alibaba.sdk.android.oss.ServiceException
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback
import com.alibaba.sdk.android.oss.common.auth.OSSStsTokenCredentialProvider
import com.alibaba.sdk.android.oss.model.PutObjectRequest
import com.alibaba.sdk.android.oss.model.PutObjectResult
import com.alibaba.sdk.android.oss.signer.SignVersion
import com.mivatix.box.model.AliYunOSSTokenBean
import com.mivatix.lib.base.app.MivaTixUtil
import com.mivatix.lib.base.extensions.applicationRequest
import com.mivatix.lib.base.helper.UserUtils
import com.mivatix.lib.base.utils.AppUtils
import com.mivatix.lib.base.utils.SPManager
import java.util.Date
import timber.log.Timber

/**
 * Both public entry points first obtain a token through applicationRequest, then pass its three
 * credential fields to uploadFile, which does the actual asynchronous upload.
 */
object UploadFileUtil {
    private const val region = "cn-hangzhou"
    /** The OSS endpoint that uploads go to; a host on another storage (the start, the tests) sets its own. */
    @JvmStatic
    var endpoint = "oss-cn-hangzhou.aliyuncs.com"

    /**
     * 上传数据
     */
    internal fun uploadMultipleFile(
        bean: AliYunOSSTokenBean,
        partUrlPathList: MutableList<String>,
        localPathList: MutableList<String>,
        onSuccess: (List<String>) -> Unit,
        onError: (e: String) -> Unit
    ) {
        Timber.d("uploadPathAndName List : $partUrlPathList")
        // Uploads run one at a time: each call removes the first local path from the caller's list
        // and recurses from the success callback of the previous upload. Once the list is empty,
        // onSuccess receives the object keys gathered so far. After a failure the chain stops, and
        // only the error message reaches the caller.
        val localPath = if (localPathList.isEmpty()) null else localPathList.removeAt(0)
        if (localPath == null) {
            onSuccess(partUrlPathList)
            return
        }
        // The extension is everything after the last dot; with no dot, lastIndexOf gives -1, so
        // "/a/b" becomes the whole "/a/b".
        val extName = localPath.substring(
            localPath.lastIndexOf(".") + 1,
            localPath.length
        )
        // The key name joins user id, epoch millis and a signed random int, e.g.
        // "42-<millis>-7.png", or "42-<millis>--7.png" when the int is negative.
        val uploadPathAndName =
            "${UserUtils.getUserId()}-${Date().time}-${kotlin.random.Random.nextInt()}.$extName"
        // Release builds write under app/img, all others under app/img-test.
        val objectKey = "app/" + (if (SPManager.isRelease())
            "img" else "img-test") + "/" + uploadPathAndName
        // This is checked on every recursive step even though the bean is the same throughout, so
        // a missing field after earlier uploads reports an error while those objects stay stored.
        if (bean.accessKeyId == null || bean.accessKeySecret == null || bean.securityToken == null) {
            onError("服务器异常")
            return
        }
        // The !! operators rely on the null check just above.
        uploadFile(bean.accessKeyId!!,bean.accessKeySecret!!,bean.securityToken!!, objectKey, localPath, {
            partUrlPathList.add(objectKey)
            uploadMultipleFile(bean,partUrlPathList, localPathList, onSuccess, onError)
        }, onError)
    }

    /**
     * 上传文件
     * @param accessKeyId String
     * @param accessKeySecret String
     * @param securityToken String
     * @param objectKey String
     * @param filePath String
     * @param onSuccess Function0<Unit>
     * @param onError Function1<String, Unit>
     */
    fun uploadFile(
        accessKeyId:String,
        accessKeySecret:String,
        securityToken:String,
        objectKey:String,
        filePath:String,
        onSuccess: () -> Unit,
        onError: (String) -> Unit
    )
    {
        val credentialProvider = OSSStsTokenCredentialProvider(
            accessKeyId, accessKeySecret, securityToken
        )

        val conf = ClientConfiguration()
        conf.signVersion = SignVersion.V4

        // A new client is built on every call and reads endpoint at that moment, so changing
        // endpoint affects only later uploads.
        val ossClient = OSSClient(MivaTixUtil.getContext(), endpoint, credentialProvider)

        ossClient.setRegion(region)
        // The bucket name is fixed here; the put returns at once and the result arrives on a
        // callback off the UI thread.
        ossClient.asyncPutObject(
            PutObjectRequest(
                "sy-bounty",
                objectKey,
                filePath
            ),
            object : OSSCompletedCallback<PutObjectRequest, PutObjectResult> {
                override fun onSuccess(request: PutObjectRequest?, result: PutObjectResult) {
                    Timber.d("PutObject UploadSuccess")
                    // Callbacks are posted to the UI thread, so the next recursive upload in
                    // uploadMultipleFile also starts from there.
                    AppUtils.runInUiThread { onSuccess() }
                }

                // Only one of the two exceptions is set, depending on where the failure happened
                override fun onFailure(
                    request: PutObjectRequest?,
                    clientExcepion: ClientException?,
                    serviceException: ServiceException?
                ) {
                    Timber.d("onFailure")
                    clientExcepion?.printStackTrace()
                    Timber.d("ErrorCode " + serviceException?.errorCode)
                    Timber.d("RequestId " + serviceException?.requestId)
                    Timber.d("HostId " + serviceException?.hostId)
                    Timber.d("RawMessage " + serviceException?.rawMessage)
                    // The caller gets only a fixed message; the details above go only to the log.
                    AppUtils.runInUiThread { onError("上传失败") }
                }

            })
    }


    /**
     * 上传多图token
     * @param localPathList List<String>?
     * @param onSuccess Function1<List<String>, Unit>
     * @param onError Function1<String, Unit>
     */
    fun uploadMultipleToken(
        localPathList: List<String>?,
        onSuccess: (List<String>) -> Unit,
        onError: (String) -> Unit
    ) {
        // A null or empty list returns without calling either callback.
        if (localPathList == null || localPathList.isEmpty())
            return
        applicationRequest({
            // This one-argument call is not this object's three-argument uploadToken; it runs
            // inside applicationRequest with an empty key.
            uploadToken("")
        }, {
            // The copy is what uploadMultipleFile drains, so the caller's list is never changed.
            val mutableList = mutableListOf<String>()
            localPathList.forEach{
                mutableList.add(it)
            }
            uploadMultipleFile(it, mutableListOf(), mutableList, onSuccess, onError)
        },{onError("文件上传失败，请检查网络是否连接成功")})
    }

    /**
     * 上传token
     * @param localPath String?
     * @param onSuccess Function1<String, Unit>
     * @param onError Function1<String, Unit>
     */
    fun uploadToken(
        localPath: String?,
        onSuccess: (String) -> Unit,
        onError: (String) -> Unit
    ) {
        // A null or empty path returns without calling either callback.
        if (localPath == null || localPath.isEmpty())
            return
        val extName = localPath.substring(
            localPath.lastIndexOf(".") + 1,
            localPath.length
        )
        // The key is built before the token request and passed to it, and onSuccess later returns
        // this same key.
        val uploadPathAndName = "${UserUtils.getUserId()}-${Date().time}-${kotlin.random.Random.nextInt()}.$extName"
        val objectKey =
            "app/" + (if (SPManager.isRelease()) "img" else "img-test") + "/" + uploadPathAndName
        applicationRequest({
            uploadToken(objectKey)
        }, {
            if (it.accessKeyId == null || it.accessKeySecret == null || it.securityToken == null) {
                onError("服务器异常")
                // This leaves only the lambda, so no upload is started.
                return@applicationRequest
            }
            uploadFile(it.accessKeyId!!,it.accessKeySecret!!,it.securityToken!!, objectKey, localPath, {
                onSuccess(objectKey)
            }, onError)
        },{onError("文件上传失败，请检查网络是否连接成功")})
    }

}
