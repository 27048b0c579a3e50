/*
 * Handles one of two broadcasts, depending on the `mode` given at construction. In mode 0 it
 * reacts to a finished `DownloadManager` download for `MainActivity`: it installs the pending APK
 * if the file exists, then unregisters that activity's download receiver. In any other mode it
 * builds a result `Intent` for the owning `AssistActivity` from the broadcast's `key_action` extra
 * and the parameters of its `uriData` URI. The `activity` passed in must match the mode, because
 * each branch casts it to that mode's activity type.
 */
package com.ralsavex.app

import android.app.Activity
import android.app.DownloadManager
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.net.Uri
import com.tencent.connect.common.AssistActivity
import openlog.ActivityResultHandler

class ActionReceiver(
    private val activity: Activity,
    private val mode: Int,
) : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent?) {
        when (mode) {
            0 -> {
                val act = activity as MainActivity
                // Other broadcasts, and downloads other than the one `MainActivity` started, are
                // ignored, so a stray completion never triggers an install.
                if (intent == null || intent.action != DownloadManager.ACTION_DOWNLOAD_COMPLETE) return
                val completedId = intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1L)
                if (completedId != act.downloadId) return

                val apkFile = act.pendingApkFile ?: return
                if (apkFile.exists()) {
                    act.installApk(apkFile)
                }

                // `unregisterReceiver` throws `IllegalArgumentException` for a receiver that is
                // not registered, so that case is swallowed. Clearing the flag keeps any later
                // completion from unregistering again.
                if (act.receiverRegistered) {
                    try {
                        act.unregisterReceiver(act.downloadReceiver)
                    } catch (e: IllegalArgumentException) {
                    }
                    act.receiverRegistered = false
                }
            }
            else -> {
                val i = Intent()
                val action = intent!!.getStringExtra("key_action")
                if (action != null && action.isNotEmpty()) {
                    ActivityResultHandler.info("openSDK_LOG.AssistActivity", "QQStayReceiver action: $action")
                    i.putExtra("key_action", action)
                } else {
                    // With no action supplied, the result falls back to `action_share`.
                    i.putExtra("key_action", "action_share")
                }

                try {
                    val fullUri = intent.getParcelableExtra<Uri>("uriData")!!
                    val uriS = fullUri.toString()
                    var k = uriS.indexOf("?")
                    if (uriS.contains("#")) {
                        k = uriS.indexOf("#")
                    }
                    val s = uriS.substring(k + 1).split("&".toRegex()).dropLastWhile { it.isEmpty() }
                    for (value in s) {
                        val qs = value.split("=".toRegex()).dropLastWhile { it.isEmpty() }
                        // A bare `flag` or `flag=` is stored with an empty value.
                        if (qs.isNotEmpty()) i.putExtra(qs[0], qs.getOrElse(1) { "" })
                    }
                    i.data = fullUri
                } catch (e: Exception) {
                    ActivityResultHandler.info("openSDK_LOG.AssistActivity", "QQStayReceiver parse uri error : " + e.message)
                    i.putExtra("result", "error")
                    i.putExtra("response", "parse error.")
                }
                (activity as AssistActivity).setResult(Activity.RESULT_OK, i)
            }
        }
    }
}
