package platformchannel

/**
 * A touch event for the platform view viewId.
 */
class ViewTouch(@JvmField val viewId: Int)
