/*
 * Keeps the latest red-dot counts in LiveData, keyed by module code. refreshDot loads the counts
 * and replaces the whole map, getCount reads one count, and observerDot reruns a block on each new
 * map.
 */
package com.mivatix.box.utils

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import com.mivatix.box.model.RedDotBean
import com.mivatix.lib.base.extensions.applicationRequests

object RedDotProvider {
    private val dotListBean = MutableLiveData<Map<String, RedDotBean>?>()

    fun observerDot(lifecycleOwner: LifecycleOwner, block: () -> Unit) {
        // The block runs once at once. If a map is already set, LiveData also delivers it when the
        // owner becomes active, so the block can run twice at the start.
        block()
        dotListBean.observe(lifecycleOwner, Observer {
            block()
        })
    }

    /** A change of the counts: the observer's block runs again. */
    @JvmStatic
    fun onRedDotChanged(block: () -> Unit, dots: Map<String, RedDotBean>?) = block()

    fun getCount(moduleCode: String): Int {
        // An unknown module code, or no data yet, gives 0.
        return dotListBean.value?.get(moduleCode)?.count ?: 0
    }

    fun refreshDot() {
        applicationRequests(requestBlock = {
            readDotCount()
        }, successBlock = {
            // An empty list means every count is zero, so it replaces the old counts too.
            if (it.data != null) {
                val map = HashMap<String, RedDotBean>()
                it.data?.forEach { dot ->
                    val moduleCode = dot.moduleCode
                    // Entries without a module code are dropped. For a duplicate code, the later
                    // entry wins.
                    if (!moduleCode.isNullOrEmpty()) {
                        map[moduleCode] = dot
                    }
                }
                // Each assignment notifies observers, even when the counts are unchanged.
                dotListBean.value = map
            }

        })
    }
}
