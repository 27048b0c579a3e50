/*
 * Turns a stored image path into a full URL: anything starting with "http" passes through;
 * otherwise one leading slash is dropped and the bucket host from BaseApiService is prefixed.
 */
package com.mivatix.box.utils

import com.mivatix.lib.base.data.remote.api.BaseApiService

object BusinessImageUtil {
    fun imageFullUrl(url: String?): String? {
        if (url == null) return null
        return if (url.startsWith("http")) url else {
            var filePath = url
            if (!filePath.isNullOrEmpty() && filePath[0] == '/') {
                filePath = filePath.substring(1)
            }
            BaseApiService.getBASE_BUCKET_HOST() + filePath
        }
    }
}
