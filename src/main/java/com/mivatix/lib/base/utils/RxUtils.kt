/*
 * Null-safe disposal helper for RxJava subscriptions.
 */
package com.mivatix.lib.base.utils

import io.reactivex.disposables.Disposable

class RxUtils {

    companion object {
        /**
         * 取消RxJava  Disposable 订阅
         *
         * @param disposable 可订阅源
         */
        @JvmStatic
        fun unDisposable(disposable: Disposable?) {
            // A null or already disposed input is a no-op, so repeated calls do no harm.
            if (disposable != null && !disposable.isDisposed) {
                disposable.dispose()
            }
        }
    }
}
