package openutil

import android.os.Build

/**
 * Facts about the device that the open SDK reports.
 */
class DeviceProfile {
    val model: String
        get() = Build.MODEL

    companion object {
        @JvmField
        val current = DeviceProfile()
    }
}
