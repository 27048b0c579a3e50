/*
 * Polls a loaded page, one attempt at a time, for a task catalog read through the page's own Vue
 * API. Each `invoke` runs a script in the WebView and hands the result to a
 * `TaskListResultCallback` for that attempt. The callback either finishes or schedules the next
 * attempt through the shared `pollerRef`. The shared `cancelled` flag stops the loop at either
 * end. Attempts are 500 ms apart when the page is not ready, so 40 attempts give roughly twenty
 * seconds plus script time before the timeout result.
 */
package com.ralsavex.app

import android.app.Activity
import android.webkit.WebView
import kotlin.jvm.internal.Ref

class TaskListPoller(
    private val cancelled: Ref.BooleanRef,
    private val taskLoader: RalsavexSdk,
    private val webView: WebView,
    private val activity: Activity,
    private val callback: MapCallback,
    private val pollerRef: Ref.ObjectRef<(Int) -> Unit>,
) : (Int) -> Unit {
    override fun invoke(attempt: Int) {
        // Checked before doing any work, so an attempt still pending after the loader has finished
        // does nothing.
        if (cancelled.element) return
        // Attempts are numbered from the first call, so attempt 40 is the forty-first call and
        // ends polling with an unavailable result.
        if (attempt >= 40) {
            RalsavexSdk.finishOnce(
                cancelled,
                taskLoader,
                activity,
                webView,
                callback,
                RalsavexSdk.unavailableResult("xuanshangwa task list timed out"),
            )
            return
        }

        webView.evaluateJavascript(
            buildString {
                appendLine("(function() {")
                appendLine("  try {")
                appendLine("    var root = document.getElementById('app');")
                appendLine("    var visited = [];")
                // Depth-first search from the root Vue instance for the first component whose
                // `$api` exposes `taskGetList`. `visited` stops it looping if a component is
                // reached twice.
                appendLine("    function findTaskVm(vm) {")
                appendLine("      if (!vm || visited.indexOf(vm) >= 0) return null;")
                appendLine("      visited.push(vm);")
                appendLine("      if (vm.\$api && typeof vm.\$api.taskGetList === 'function') return vm;")
                appendLine("      var children = vm.\$children || [];")
                appendLine("      for (var i = 0; i < children.length; i++) {")
                appendLine("        var found = findTaskVm(children[i]);")
                appendLine("        if (found) return found;")
                appendLine("      }")
                appendLine("      return null;")
                appendLine("    }")
                appendLine("    var vm = findTaskVm(root && root.__vue__);")
                // The Vue app may not have mounted yet, so "not ready" is returned and the next
                // poll tries again.
                appendLine("    if (!vm) return JSON.stringify({ready:false});")
                // The request flag is stored on `window`, so only the first poll on a page starts
                // the fetch. Later polls, including those from a new polling run on the same page,
                // only read its payload or error.
                appendLine("    if (!window.__zzDailySimpleRequested) {")
                appendLine("      window.__zzDailySimpleRequested = true;")
                appendLine("      window.__zzDailySimplePayload = null;")
                appendLine("      window.__zzDailySimpleError = '';")
                appendLine("      var allRows = [];")
                appendLine("      var seenTaskIds = {};")
                appendLine("      var maxPages = 8;")
                // Pages are fetched one after another. Rows are de-duplicated by task id, and an
                // empty id drops the row.
                appendLine("      function loadCatalogPage(page) {")
                appendLine("        vm.\$api.taskGetList({")
                appendLine("          page: page,")
                appendLine("          sort: 2,")
                appendLine("          search_content: '',")
                appendLine("          search_task_type_list: [],")
                appendLine("          price_type: 0")
                appendLine("        }).then(function(response) {")
                appendLine("          var body = response && response.data ? response.data : response;")
                appendLine("          if (!(body && Number(body.code) === 0 && body.data)) {")
                appendLine("            window.__zzDailySimpleError = 'catalog rejected';")
                appendLine("            return;")
                appendLine("          }")
                appendLine("          var rows = Array.isArray(body.data.rows) ? body.data.rows : [];")
                appendLine("          var added = 0;")
                appendLine("          for (var rowIndex = 0; rowIndex < rows.length; rowIndex++) {")
                appendLine("            var row = rows[rowIndex] || {};")
                appendLine("            var taskId = String(row.task_id || row.taskId || row.id || '');")
                appendLine("            if (!taskId || seenTaskIds[taskId]) continue;")
                appendLine("            seenTaskIds[taskId] = true;")
                appendLine("            allRows.push(row);")
                appendLine("            added += 1;")
                appendLine("          }")
                appendLine("          var total = Number(body.data.total || body.data.count || 0);")
                // Paging stops on an empty page, a page that adds no new ids, or once `total` rows
                // are collected. With `total` 45 and 20 rows a page, pages 1 to 3 give 20, 40 and
                // 45 rows, and then it stops. Page 8 is the last in any case.
                appendLine("          var hasMore = rows.length > 0 && added > 0 &&")
                appendLine("            (total <= 0 || allRows.length < total);")
                appendLine("          if (page < maxPages && hasMore) {")
                appendLine("            loadCatalogPage(page + 1);")
                appendLine("          } else {")
                appendLine("            window.__zzDailySimplePayload = {rows: allRows};")
                appendLine("          }")
                // A rejected response or a failed request records an error. The next poll then
                // reports it as ready with no rows.
                appendLine("        }).catch(function() {")
                appendLine("          window.__zzDailySimpleError = 'catalog request failed';")
                appendLine("        });")
                appendLine("      }")
                appendLine("      loadCatalogPage(1);")
                // Starting the fetch is asynchronous, so this poll always reports not ready.
                appendLine("      return JSON.stringify({ready:false});")
                appendLine("    }")
                appendLine("    if (window.__zzDailySimpleError) {")
                appendLine("      return JSON.stringify({ready:true,rows:[],error:window.__zzDailySimpleError});")
                appendLine("    }")
                appendLine("    var payload = window.__zzDailySimplePayload;")
                // Still fetching: neither a payload nor an error is set yet.
                appendLine("    if (!payload || !Array.isArray(payload.rows)) return JSON.stringify({ready:false});")
                appendLine("    return JSON.stringify({ready:true,rows:payload.rows});")
                appendLine("  } catch (error) {")
                // Any exception in the script is treated as "not ready", so the poller retries
                // until its timeout.
                appendLine("    return JSON.stringify({ready:false});")
                appendLine("  }")
                append("})();")
            },
            TaskListResultCallback(
                cancelled,
                taskLoader,
                activity,
                webView,
                callback,
                pollerRef,
                attempt,
            ),
        )
    }
}
