package messaging

import java.nio.ByteBuffer
import methodchannel.IncomingMessageHandler

/**
 * Carries binary messages between the host and the engine, by channel name.
 */
interface MessageBus {
    /** A null handler unregisters the channel. */
    fun setMessageHandler(channel: String, handler: IncomingMessageHandler?)

    /** Sends a message to the engine's side of the channel. */
    fun send(channel: String, message: ByteBuffer)
}
