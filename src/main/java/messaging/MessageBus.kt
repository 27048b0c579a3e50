package messaging

import methodchannel.IncomingMessageHandler

/**
 * Carries binary messages between the host and the engine, by channel name.
 */
interface MessageBus {
    /** A null handler unregisters the channel. */
    fun setMessageHandler(channel: String, handler: IncomingMessageHandler?)
}
