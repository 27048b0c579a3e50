package platformchannel

/**
 * Told the buffer size of a platform view once a resize is done.
 */
fun interface ViewBufferResized {
    fun run(width: Int, height: Int)
}
