package openutil

import android.content.Context

/**
 * Paths of the running app's package.
 */
object PackagePaths {
    /** The installed APK of the app, or null when the package is unknown. */
    @JvmStatic
    fun apkPath(context: Context): String? {
        return try {
            context.packageManager.getApplicationInfo(context.packageName, 0).sourceDir
        } catch (e: Exception) {
            null
        }
    }
}
