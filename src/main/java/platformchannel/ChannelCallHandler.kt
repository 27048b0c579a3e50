package platformchannel

import android.content.Intent
import android.content.pm.PackageManager
import app.core2.ServiceHolder
import methodchannel.CallHandler
import methodchannel.CallResult
import sdk.openapi.SdkHub

/**
 * Serves the engine's system channels of a hub. Kind 22 is flutter/processtext: it lists the
 * activities that can process text, through the hub's PackageManager. Kind 21 is flutter/platform.
 * Running a text action and the platform calls need an Activity-bound platform plugin, which this
 * app does not attach; as in the engine, such calls then stay unanswered.
 */
class ChannelCallHandler(private val hub: SdkHub, @JvmField val kind: Int) : CallHandler {
    override fun onMethodCall(call: ServiceHolder, result: CallResult) {
        if (kind == 22 && call.method == "ProcessText.queryTextActions") {
            val packageManager = hub.secondary as PackageManager
            val intent = Intent().setAction(Intent.ACTION_PROCESS_TEXT).setType("text/plain")
            val actions = HashMap<String, String>()
            for (info in packageManager.queryIntentActivities(intent, 0)) {
                actions[info.activityInfo.name] = info.loadLabel(packageManager).toString()
            }
            result.success(actions)
        }
    }
}
