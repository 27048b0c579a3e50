package methodchannel

import app.core2.ServiceHolder
import java.nio.ByteBuffer

/**
 * A method codec: decodes incoming calls and encodes the success and error envelopes.
 */
interface EnvelopeEncoder {
    fun decodeCall(message: ByteBuffer?): ServiceHolder

    fun encodeCall(method: String, arguments: Any?): ByteBuffer

    fun encodeSuccess(result: Any?): ByteBuffer

    fun encodeError(message: String?, details: Any?): ByteBuffer

    /** An error envelope with the handler's own error code. */
    fun encodeErrorEnvelope(code: String, message: String?, details: Any?): ByteBuffer
}
