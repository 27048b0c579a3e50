package com.ralsavex.app

import android.app.Activity

/**
 * Opens the mtzd my-task page once the lookup has run: the URL it found, else (an empty URL) the
 * SDK's own my-task page, which asks the control parameters itself.
 */
class MyTaskOpener(
    private val sdk: RalsavexSdk,
    private val url: String,
    private val activity: Activity,
    private val user: SdkUser,
    private val oaId: String?,
) : Runnable {
    override fun run() {
        if (url.isEmpty()) {
            sdk.mtzdEntranceFor(activity, user, oaId).openMyTask()
        } else {
            RalsavexSdk.openMtzdPage(activity, url)
        }
    }
}
