package com.ralsavex.app

import methodchannel.CallResult

/** Answers a method call of the Flutter side with a map (kind: which call it answers). */
class MapCallback(private val result: CallResult, val kind: Int) : (Map<String, Any?>) -> Unit {
    override fun invoke(value: Map<String, Any?>) {
        result.success(value)
    }
}
