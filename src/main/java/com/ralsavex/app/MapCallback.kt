package com.ralsavex.app

import methodchannel.CallResult

/**
 * Answers one channel call with the map that a task list or a share hands back; [kind] tells which
 * call: 0 jinshangshang, 1 mtzd, 2 xuanshangwa, 3 share.
 */
class MapCallback(
    private val result: CallResult,
    @JvmField val kind: Int,
) : (Map<String, Any?>) -> Unit {
    override fun invoke(map: Map<String, Any?>) {
        result.success(map)
    }
}
