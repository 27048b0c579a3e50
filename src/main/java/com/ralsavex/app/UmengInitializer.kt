/*
 * Maps the caller's platform key to a Umeng SHARE_MEDIA, wraps the link, title and description in
 * a UMWeb and starts a ShareAction on the activity. The listener turns each finishing event into
 * one map for callback: "shared" is true only in onResult, and "message" is set on every failure.
 * An unknown key never reaches Umeng and is answered at once.
 */
package com.ralsavex.app

import android.app.Activity
import com.umeng.socialize.ShareAction
import com.umeng.socialize.UMShareListener
import com.umeng.socialize.bean.SHARE_MEDIA
import com.umeng.socialize.media.UMWeb

/**
 * Umeng share for the invite: the link goes to the platform that the Flutter side names, and the
 * outcome comes back once as a map.
 */
object UmengInitializer {
    /**
     * Only these four keys are accepted, and lookup is exact, so "WeChat" misses.
     */
    private val platforms = mapOf(
        "wechat" to SHARE_MEDIA.WEIXIN,
        "moments" to SHARE_MEDIA.WEIXIN_CIRCLE,
        "qq" to SHARE_MEDIA.QQ,
        "qzone" to SHARE_MEDIA.QZONE,
    )

    @JvmStatic
    fun shareInvite(
        activity: Activity,
        platform: String,
        url: String,
        title: String,
        description: String,
        callback: (Map<String, Any?>) -> Unit,
    ) {
        val media = platforms[platform]
        if (media == null) {
            callback(mapOf("shared" to false, "platform" to platform, "message" to "unsupported platform"))
            return
        }
        val web = UMWeb(url)
        web.setTitle(title)
        web.setDescription(description)
        ShareAction(activity).setPlatform(media).withMedia(web).setCallback(object : UMShareListener {
            override fun onStart(platform: SHARE_MEDIA) = Unit

            override fun onResult(platform: SHARE_MEDIA) {
                // Here and below, "platform" is the enum name, such as WEIXIN_CIRCLE for
                // "moments", while the unsupported path echoes the caller's key.
                callback(mapOf("shared" to true, "platform" to platform.name))
            }

            override fun onError(platform: SHARE_MEDIA, error: Throwable) {
                // error.message can be null, which is why the map values are Any?.
                callback(mapOf("shared" to false, "platform" to platform.name, "message" to error.message))
            }

            override fun onCancel(platform: SHARE_MEDIA) {
                callback(mapOf("shared" to false, "platform" to platform.name, "message" to "cancelled"))
            }
        }).share()
    }
}
