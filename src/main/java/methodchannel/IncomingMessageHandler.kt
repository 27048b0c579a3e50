package methodchannel

import java.nio.ByteBuffer
import messaging.ReplySink

/**
 * Handles one binary message on a channel and answers through the reply sink.
 */
interface IncomingMessageHandler {
    fun onMessage(message: ByteBuffer?, reply: ReplySink)
}
