package platformchannel

/**
 * A request to create the platform view viewId of the registered type viewType.
 */
class ViewCreationRequest(@JvmField val viewId: Int, @JvmField val viewType: String)
