package com.ralsavex.app

/**
 * The host's signed-in user as handed to the embedded task SDKs.
 */
class SdkUser(
    @JvmField val userId: String,
)
