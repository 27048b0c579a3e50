/*
 * Exposes logging and error-report hooks through a companion object; the private constructor and
 * throwing init block keep the class itself from being instantiated.
 */
package com.mivatix.lib.base.logger

/** A fake Crash Library. */
internal class FakeCrashLibrary private constructor() {

    init {
        throw AssertionError("No instances.")
    }

    companion object {
        fun log(priority: Int, tag: String?, message: String) {
        }

        fun logWarning(t: Throwable) {
        }

        fun logError(t: Throwable) {
        }
    }
}
