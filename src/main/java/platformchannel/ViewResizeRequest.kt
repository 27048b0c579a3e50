package platformchannel

/**
 * A request to give the platform view viewId a new logical size.
 */
class ViewResizeRequest(@JvmField val viewId: Int, @JvmField val newLogicalWidth: Double, @JvmField val newLogicalHeight: Double)
