/*
 * Encodes and decodes method-channel messages in a tagged binary layout: every value is a type
 * byte followed by its payload, written into a growing byte stream and copied into a direct buffer
 * at the end. writeValue and readValue recurse into lists and maps and use writeSize and readSize
 * for lengths and counts, and decodeCall, encodeCall and the envelope methods each frame one
 * message from them. Both directions must agree on the type codes in the companion and on the
 * alignment of doubles, which counts bytes from the start of the message.
 */
package methodchannel

import app.core2.ServiceHolder
import java.io.ByteArrayOutputStream
import java.nio.ByteBuffer
import java.nio.ByteOrder

/**
 * Method calls in the engine's standard binary form (little-endian, type byte then value): a call
 * is the method name then its arguments, a success 0 then the result, an error 1 then code,
 * message and details. Values: null, booleans, int, long, double, String, byte[], List and Map.
 */
class BinaryCallCodec : EnvelopeEncoder {
    override fun decodeCall(message: ByteBuffer?): ServiceHolder {
        val buffer = message!!.order(ByteOrder.LITTLE_ENDIAN)
        val method = readValue(buffer)
        val args = readValue(buffer)
        // A non-string method name, or any bytes left after the arguments, means the message is
        // not exactly one call, so it is rejected.
        if (method !is String || buffer.hasRemaining()) {
            throw IllegalArgumentException("Method call corrupted")
        }
        return ServiceHolder(JsonCallCodec.METHOD_CALL_KIND, method, args)
    }

    override fun encodeCall(method: String, arguments: Any?): ByteBuffer {
        val out = ByteArrayOutputStream()
        writeValue(out, method)
        writeValue(out, arguments)
        return toBuffer(out)
    }

    override fun encodeSuccess(result: Any?): ByteBuffer {
        val out = ByteArrayOutputStream()
        out.write(0)
        writeValue(out, result)
        return toBuffer(out)
    }

    override fun encodeError(message: String?, details: Any?): ByteBuffer = encodeErrorEnvelope("error", message, details)

    override fun encodeErrorEnvelope(code: String, message: String?, details: Any?): ByteBuffer {
        val out = ByteArrayOutputStream()
        out.write(1)
        writeValue(out, code)
        writeValue(out, message)
        writeValue(out, details)
        return toBuffer(out)
    }

    /**
     * The caller's half: the result of a success envelope; an error envelope throws [ErrorEnvelope].
     */
    fun decodeEnvelope(envelope: ByteBuffer): Any? {
        val buffer = envelope.order(ByteOrder.LITTLE_ENDIAN)
        // Reading starts from the first byte whatever the current position is; toBuffer leaves the
        // position after the last byte written.
        buffer.rewind()
        // Byte 0 marks a success; any other first byte is read as an error with code, message and
        // details in that order, and a code or message that is not a string fails the cast.
        if (buffer.get().toInt() == 0) {
            return readValue(buffer)
        }
        throw ErrorEnvelope(readValue(buffer) as String, readValue(buffer) as String?, readValue(buffer))
    }

    /** An error answered to a call: its code, message and details. */
    class ErrorEnvelope(@JvmField val code: String, message: String?, @JvmField val details: Any?) : RuntimeException(message)

    private fun toBuffer(out: ByteArrayOutputStream): ByteBuffer {
        val buffer = ByteBuffer.allocateDirect(out.size())
        buffer.put(out.toByteArray())
        return buffer
    }

    private fun writeLittleEndian(out: ByteArrayOutputStream, value: Long, bytes: Int) {
        for (i in 0 until bytes) {
            // Emits the low byte first: 0x01020304 over 4 bytes becomes 04 03 02 01.
            out.write((value shr (8 * i)).toInt() and 0xff)
        }
    }

    private fun writeSize(out: ByteArrayOutputStream, size: Int) {
        when {
            // Lengths below 254 take one byte; 254 and 255 mark a following 2- or 4-byte length,
            // so 300 is written as 254, 0x2C, 0x01.
            size < 254 -> out.write(size)
            size <= 0xffff -> {
                out.write(254)
                writeLittleEndian(out, size.toLong(), 2)
            }
            else -> {
                out.write(255)
                writeLittleEndian(out, size.toLong(), 4)
            }
        }
    }

    private fun writeValue(out: ByteArrayOutputStream, value: Any?) {
        when (value) {
            null -> out.write(NULL)
            true -> out.write(TRUE)
            false -> out.write(FALSE)
            is Int, is Short, is Byte -> {
                out.write(INT)
                // Short and Byte are widened to a 4-byte INT, so they decode as Int.
                writeLittleEndian(out, (value as Number).toLong(), 4)
            }
            is Long -> {
                out.write(LONG)
                writeLittleEndian(out, value, 8)
            }
            is Double, is Float -> {
                out.write(DOUBLE)
                // Doubles are aligned to 8 bytes from the start of the message.
                while (out.size() % 8 != 0) {
                    out.write(0)
                }
                // For a success holding one double, the envelope byte and type byte make the size
                // 2, six zero bytes bring it to 8, then the 8 value bytes follow; a Float is
                // written this way too and decodes as Double.
                writeLittleEndian(out, java.lang.Double.doubleToLongBits((value as Number).toDouble()), 8)
            }
            is String -> writeBytes(out, STRING, value.toByteArray(Charsets.UTF_8))
            is ByteArray -> writeBytes(out, BYTES, value)
            is List<*> -> {
                out.write(LIST)
                writeSize(out, value.size)
                value.forEach { writeValue(out, it) }
            }
            is Map<*, *> -> {
                out.write(MAP)
                writeSize(out, value.size)
                // Keys and values alternate, key first, which is the order readValue reads them
                // in.
                value.forEach { (k, v) ->
                    writeValue(out, k)
                    writeValue(out, v)
                }
            }
            else -> throw IllegalArgumentException("Unsupported value: " + value.javaClass)
        }
    }

    private fun writeBytes(out: ByteArrayOutputStream, type: Int, bytes: ByteArray) {
        out.write(type)
        writeSize(out, bytes.size)
        out.write(bytes)
    }

    private fun readSize(buffer: ByteBuffer): Int {
        // The byte is masked to 0..255 because the markers 254 and 255 would be negative as signed
        // bytes; the 2-byte length is masked to stay unsigned too.
        return when (val size = buffer.get().toInt() and 0xff) {
            254 -> buffer.short.toInt() and 0xffff
            255 -> buffer.int
            else -> size
        }
    }

    private fun readValue(buffer: ByteBuffer): Any? {
        return when (buffer.get().toInt()) {
            NULL -> null
            TRUE -> true
            FALSE -> false
            INT -> buffer.int
            LONG -> buffer.long
            DOUBLE -> {
                // Skips the padding the writer added; this lines up only when position 0 of the
                // buffer is the first byte of the message.
                while (buffer.position() % 8 != 0) {
                    buffer.get()
                }
                buffer.double
            }
            STRING -> String(readBytes(buffer), Charsets.UTF_8)
            BYTES -> readBytes(buffer)
            LIST -> List(readSize(buffer)) { readValue(buffer) }
            MAP -> {
                val map = HashMap<Any?, Any?>()
                // Kotlin evaluates the index before the assigned value, so the key is read first;
                // a repeated key keeps the later value.
                repeat(readSize(buffer)) { map[readValue(buffer)] = readValue(buffer) }
                map
            }
            else -> throw IllegalArgumentException("Message corrupted")
        }
    }

    private fun readBytes(buffer: ByteBuffer): ByteArray {
        val bytes = ByteArray(readSize(buffer))
        buffer.get(bytes)
        return bytes
    }

    companion object {
        private const val NULL = 0
        private const val TRUE = 1
        private const val FALSE = 2
        private const val INT = 3
        private const val LONG = 4
        private const val DOUBLE = 6
        private const val STRING = 7
        private const val BYTES = 8
        private const val LIST = 12
        private const val MAP = 13

        /**
         * One stateless instance that callers can share.
         */
        @JvmField
        val shared = BinaryCallCodec()
    }
}
