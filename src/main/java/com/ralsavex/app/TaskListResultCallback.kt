/*
 * Receives one poll's script result, decides whether to retry, fail or finish, and turns catalog
 * rows into task maps. It shares the `cancelled` flag and `pollerRef` with `TaskListPoller`. It
 * retries by posting the next attempt on `taskLoader.mainHandler`, and it ends every other path by
 * passing a result to `RalsavexSdk.finishOnce`.
 */
package com.ralsavex.app

import android.app.Activity
import android.util.Log
import android.webkit.ValueCallback
import android.webkit.WebView
import java.math.BigDecimal
import java.math.BigInteger
import java.math.RoundingMode
import kotlin.jvm.internal.Ref
import org.json.JSONArray
import org.json.JSONObject
import org.json.JSONTokener

class TaskListResultCallback(
    private val cancelled: Ref.BooleanRef,
    private val taskLoader: RalsavexSdk,
    private val activity: Activity,
    private val webView: WebView,
    private val callback: MapCallback,
    private val pollerRef: Ref.ObjectRef<(Int) -> Unit>,
    private val attempt: Int,
) : ValueCallback<String> {
    override fun onReceiveValue(value: String) {
        if (cancelled.element) return

        // `evaluateJavascript` delivers the script's return value JSON-encoded. The script returns
        // a string, so the result arrives quoted, and decoding it once gives the inner JSON text.
        // Anything that is not a JSON string is parsed as it came.
        val unwrapped = runCatching {
            when (val decoded = JSONTokener(value).nextValue()) {
                is String -> decoded
                else -> value
            }
        }.getOrDefault(value)
        val payload = runCatching { JSONObject(unwrapped) }.getOrNull()
        // Unparseable output counts as not ready, so it is retried after 500 ms with the next
        // attempt number. `TaskListPoller` enforces the 40-attempt limit.
        if (payload == null || !payload.optBoolean("ready")) {
            taskLoader.mainHandler.postDelayed({ pollerRef.element.invoke(attempt + 1) }, 500L)
            return
        }

        // `optString` on a JSON null would give the text "null", so nulls are mapped to empty
        // first.
        val error = if (payload.isNull("error")) "" else payload.optString("error")
        if (error.isNotBlank()) {
            Log.w("RalsaVexSdk", "listXuanshangwaTasks failed error=$error")
            RalsavexSdk.finishOnce(
                cancelled,
                taskLoader,
                activity,
                webView,
                callback,
                RalsavexSdk.unavailableResult(error),
            )
            return
        }

        val rows = payload.optJSONArray("rows") ?: JSONArray()
        // Keyed by task id, in first-seen order. A repeated id replaces the earlier map but keeps
        // its position.
        val tasksByExternalId = linkedMapOf<String, Map<String, Any?>>()
        for (index in 0 until rows.length()) {
            val item = rows.optJSONObject(index) ?: continue
            val externalTaskId = RalsavexSdk.optFirstNonBlank(item, "task_id", "taskId", "id")
            // Rows without any id under the three keys are skipped.
            if (externalTaskId.isEmpty()) continue
            val tabNames = buildList {
                val tabs = item.optJSONArray("tab_list")
                if (tabs != null) {
                    for (tabIndex in 0 until tabs.length()) {
                        val name = tabs.optJSONObject(tabIndex)?.optString("name") ?: ""
                        if (!name.isBlank()) add(name)
                    }
                }
            }
            tasksByExternalId[externalTaskId] = mapOf(
                "externalTaskId" to externalTaskId,
                "source" to "xuanshangwa",
                "title" to RalsavexSdk.optFirstNonBlank(item, "title", "task_name", "taskName"),
                "categoryName" to RalsavexSdk.optFirstNonBlank(item, "type_name", "project_tag")
                    .ifEmpty { tabNames.joinToString(" ") },
                "taskTypeName" to RalsavexSdk.optFirstNonBlank(item, "type_name", "task_type"),
                "productName" to RalsavexSdk.optFirstNonBlank(item, "project_tag", "project_name"),
                "tabName" to "简单",
                "rewardMoney" to RalsavexSdk.optFirstNonBlank(
                    item,
                    "user_amount",
                    "userAmount",
                    "user_money",
                    "userMoney",
                    "reward_money",
                ).ifEmpty {
                    // Fallback: 80% of the listed amount, rounded to two decimals
                    val allowanceSource = RalsavexSdk.optFirstNonBlank(item, "amount", "money")
                    val amount = allowanceSource.toBigDecimalOrNull()
                    // For an `amount` of `5`, 5×80/100 = `4.00`, which is shown as `4`. For `0.5`,
                    // it is `0.40`, shown as `0.4`. A zero result is written as `0`, and `1.255`
                    // becomes `1.004`, which rounds to `1`.
                    if (amount != null) {
                        val scaled = amount
                            .multiply(BigDecimal.valueOf(80))
                            .divide(BigDecimal.valueOf(100), 2, RoundingMode.HALF_UP)
                        (if (scaled.signum() == 0) BigDecimal(BigInteger.ZERO, 0) else scaled.stripTrailingZeros())
                            .toPlainString()
                    } else {
                        // A non-numeric or empty amount is passed through unchanged.
                        allowanceSource
                    }
                },
                "remainingCount" to RalsavexSdk.optFirstNonBlank(item, "lave_num", "num", "remain_num"),
                "projectIcon" to RalsavexSdk.optFirstNonBlank(item, "task_icon", "user_icon"),
            )
        }
        val taskList = tasksByExternalId.values.toList()
        Log.i("RalsaVexSdk", "listXuanshangwaTasks loaded tasks=${taskList.size}")

        RalsavexSdk.finishOnce(
            cancelled,
            taskLoader,
            activity,
            webView,
            callback,
            mapOf(
                "available" to true,
                "message" to "loaded xuanshangwa task catalog",
                "tasks" to taskList,
            ),
        )
    }
}
