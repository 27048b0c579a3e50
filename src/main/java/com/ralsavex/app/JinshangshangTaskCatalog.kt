/*
 * Builds a task catalog from a remote service. It fetches the home tabs, pages through each tab's
 * task list, and flattens each item into a map keyed by its external id. load is the suspend entry
 * point: it runs loadTasks and turns any thrown failure into an unavailable result. It then posts
 * the map to onResult through the owner's main handler, so the callback runs on that handler's
 * thread, not on the coroutine's.
 */
package com.ralsavex.app

import android.util.Log
import com.mivatix.box.api.MainService
import com.mivatix.box.model.HomeTabsBean
import com.mivatix.box.model.TaskItemBean
import com.mivatix.lib.base.utils.RetrofitUtils
import kotlin.coroutines.cancellation.CancellationException

internal class JinshangshangTaskCatalog(
    private val owner: RalsavexSdk,
    private val onResult: MapCallback,
) {
    suspend fun load() {
        // Any failure other than cancellation, including a non-success response, becomes an
        // "available" = false map with no tasks. The caller gets a result unless the load is cancelled.
        val out = try {
            loadTasks()
        } catch (error: CancellationException) {
            throw error
        } catch (error: Throwable) {
            Log.w("RalsaVexSdk", "listJinshangshangTasks failed", error)
            mapOf(
                "available" to false,
                "message" to (error.message ?: "jinshangshang task list failed"),
                "tasks" to emptyList<Any>(),
            )
        }
        owner.mainHandler.post { onResult(out) }
    }

    private suspend fun loadTasks(): Map<String, Any?> {
        val mainService: MainService = RetrofitUtils.getMainService()
        val tabsResponse = mainService.homeTab()
        if (!tabsResponse.isSuccess) {
            val msg = tabsResponse.msg
            throw IllegalStateException(if (msg.isNullOrBlank()) "jinshangshang tabs unavailable" else msg)
        }
        // The items are read from the list field first, falling back to the data field, and are
        // treated as empty when both are null.
        val tabs: List<HomeTabsBean> = (tabsResponse.getList() ?: tabsResponse.getData()).orEmpty()
        // Tabs without a non-blank type are skipped; entries are (tabId, tabName).
        val tabEntries = tabs.mapNotNull { tab ->
            val type = tab.type?.trim()?.takeIf { it.isNotEmpty() } ?: return@mapNotNull null
            type to tab.name.orEmpty().trim()
        }
        // Duplicate tab ids keep the first name seen. When no tab has a type, a single tab id "-2"
        // with an empty name is queried instead.
        val availableTabs = tabEntries
            .distinctBy { tab -> tab.first }
            .ifEmpty { listOf("-2" to "") }
        val taskByExternalId = mutableMapOf<String, Map<String, Any?>>()
        availableTabs.forEach { (tabId, tabName) ->
            for (page in 1..4) {
                // The loop fetches at most 4 pages of 50 per tab, so each tab yields at most 200
                // items.
                val response = mainService.taskList(tabId, page, 50)
                if (!response.isSuccess) {
                    val msg = response.msg
                    throw IllegalStateException(if (msg.isNullOrBlank()) "jinshangshang task list unavailable" else msg)
                }
                val list: List<TaskItemBean> = (response.getList() ?: response.getData()).orEmpty()
                list.forEach { item ->
                    val externalId = item.id?.trim().orEmpty()
                    // Items with a missing or blank id are dropped.
                    if (externalId.isBlank()) return@forEach
                    val normalized = mapOf(
                        "externalTaskId" to externalId,
                        "source" to "jinshangshang",
                        "title" to item.title.orEmpty(),
                        "categoryName" to item.taskTypeName.orEmpty(),
                        "taskTypeName" to item.taskTypeName.orEmpty(),
                        "productName" to item.productName.orEmpty(),
                        "tabName" to tabName,
                        "rewardMoney" to item.money.orEmpty(),
                        "remainingCount" to item.lastAmount.orEmpty(),
                        "projectIcon" to item.icons?.firstOrNull().orEmpty(),
                        "taskType" to item.taskType.orEmpty(),
                        "tabId" to tabId,
                    )
                    // Entries from a "简单" tab replace ones already collected from other tabs.
                    if (!taskByExternalId.containsKey(externalId) || tabName.contains("简单")) {
                        // Outside a "简单" tab, the first tab that lists an id wins. LinkedHashMap
                        // keeps a replaced entry in its original position.
                        taskByExternalId[externalId] = normalized
                    }
                }
                val total = response.getCount().toInt()
                // The loop stops on a short page or once the reported total is covered. With a
                // total of 120, pages 1 and 2 cover 50 and 100, and page 3 reaches 150 >= 120. A
                // total of 0 leaves only the short-page check.
                val reachedTotal = total > 0 && page * 50 >= total
                if (list.size < 50 || reachedTotal) break
            }
        }
        val tasks = taskByExternalId.values.toList()
        Log.i("RalsaVexSdk", "listJinshangshangTasks loaded tabs=${availableTabs.size} tasks=${tasks.size}")
        // tabCount counts the tabs that were queried, including the "-2" fallback.
        return mapOf(
            "available" to true,
            "message" to "loaded jinshangshang task catalog",
            "tasks" to tasks,
            "tabCount" to availableTabs.size,
        )
    }
}
