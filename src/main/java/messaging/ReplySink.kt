package messaging

import java.nio.ByteBuffer

/**
 * Takes the encoded reply to one incoming message.
 */
interface ReplySink {
    fun reply(reply: ByteBuffer?)
}
