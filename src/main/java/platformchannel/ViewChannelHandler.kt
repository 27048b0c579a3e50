package platformchannel

/**
 * Serves the platform-view channel: create, dispose, resize, move and touch platform views.
 */
interface ViewChannelHandler {
    fun createForPlatformViewLayer(request: ViewCreationRequest)

    fun createForTextureLayer(request: ViewCreationRequest): Long

    fun dispose(viewId: Int)

    fun resize(request: ViewResizeRequest, callback: ViewBufferResized)

    fun offset(viewId: Int, top: Double, left: Double)

    fun onTouch(touch: ViewTouch)

    fun setDirection(viewId: Int, direction: Int)

    fun clearFocus(viewId: Int)

    fun synchronizeToNativeViewHierarchy(r: Boolean)
}
