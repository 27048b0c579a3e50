package platformchannel

/**
 * The system UI overlays that SystemChrome can show, by their encoded names.
 */
enum class OverlayType(@JvmField val encoded: String) {
    TOP_OVERLAYS("SystemUiOverlay.top"),
    BOTTOM_OVERLAYS("SystemUiOverlay.bottom"),
}
