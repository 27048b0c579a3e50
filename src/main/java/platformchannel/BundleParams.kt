package platformchannel

/**
 * A decoded SystemChrome style. Icon brightness is 0 when not given, else 1 light or 2 dark.
 */
class BundleParams(
    @JvmField val statusBarColor: Int?,
    @JvmField val statusBarIconBrightness: Int,
    @JvmField val statusBarContrastEnforced: Boolean?,
    @JvmField val navigationBarColor: Int?,
    @JvmField val navigationBarIconBrightness: Int,
    @JvmField val navigationBarDividerColor: Int?,
    @JvmField val navigationBarContrastEnforced: Boolean?,
)
