// Stand-in for the QQ Open SDK's auth agent starting a login (log tag openSDK_LOG.AuthAgent), which no registry
// here serves.
package authflow

import auth.AuthCallback
import auth.AuthError
import openlog.ActivityResultHandler

/**
 * Starts the QQ authorisation for a login. The QQ client and its auth activity are not part of
 * this build, so the request ends at once with an error for the caller.
 */
object AuthRequests {
    @JvmStatic
    fun begin(tag: String, callback: AuthCallback) {
        ActivityResultHandler.info(tag, "startAuth")
        callback.onError(AuthError(-6, "QQ authorisation is not available", null))
    }
}
