/*
 * Runs a block and returns its value, or null if it throws any Exception, with optional logging.
 */
package com.mivatix.lib.base.utils

import timber.log.Timber

inline fun <T> tryOrNull(
    logErrors: Boolean = true,
    block: () -> T?,
): T? {
    return try {
        block()
    } catch (e: Exception) {
        if (logErrors) {
            Timber.w(e)
        }
        null
    }
}
