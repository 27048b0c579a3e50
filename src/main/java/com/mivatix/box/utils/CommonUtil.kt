/*
 * Logs into IM only while the stored first-login flag is set, and clears the flag once login
 * succeeds, so later calls do nothing.
 */
package com.mivatix.box.utils

import com.mivatix.lib.base.extensions.applicationRequest
import com.mivatix.lib.base.utils.SPManager
import timber.log.Timber

object CommonUtil {
    fun loginIm() {
        if (SPManager.getIsFirstLoginIm()) {
            applicationRequest({
                this.imUserSign()
            }, success = {
                ChatUtil.loginIM(it.userSig, it.imUserId) {
                    Timber.d("IM Login Success")
                    SPManager.setIsFirstLoginIm(false)
                }
            }, error = {
                Timber.d("IM Login Error")
            })
        }
    }
}
