/*
 * Frames method-channel messages as UTF-8 JSON text in direct buffers, with org.json's
 * JSONObject.wrap turning values such as maps, collections and null into JSON types.
 */
package methodchannel

import app.core2.ServiceHolder
import java.nio.ByteBuffer
import java.nio.ByteOrder
import org.json.JSONArray
import org.json.JSONObject

/**
 * Method calls as UTF-8 JSON: a call is {"method": name, "args": value}, a success [result], an
 * error ["error", message, details].
 */
class JsonCallCodec : EnvelopeEncoder {
    override fun decodeCall(message: ByteBuffer?): ServiceHolder {
        val bytes = ByteArray(message!!.remaining())
        message.get(bytes)
        // Malformed text fails here with a JSONException, and getString fails the same way when
        // "method" is absent; a missing or JSON-null "args" becomes a null argument.
        val json = JSONObject(String(bytes, Charsets.UTF_8))
        val args = json.opt("args")
        return ServiceHolder(METHOD_CALL_KIND, json.getString("method"), if (args == JSONObject.NULL) null else args)
    }

    override fun encodeCall(method: String, arguments: Any?): ByteBuffer =
        encode(JSONObject().put("method", method).put("args", JSONObject.wrap(arguments)))

    /**
     * A success is a one-element array, so a null result is written as [null].
     */
    override fun encodeSuccess(result: Any?): ByteBuffer = encode(JSONArray().put(JSONObject.wrap(result)))

    override fun encodeError(message: String?, details: Any?): ByteBuffer = encodeErrorEnvelope("error", message, details)

    private fun encode(json: Any): ByteBuffer {
        val bytes = json.toString().toByteArray(Charsets.UTF_8)
        // The native byte order set here does not change the content, since the bytes are copied
        // as they are.
        val buffer = ByteBuffer.allocateDirect(bytes.size).order(ByteOrder.nativeOrder())
        buffer.put(bytes)
        return buffer
    }

    override fun encodeErrorEnvelope(code: String, message: String?, details: Any?): ByteBuffer =
        encode(JSONArray().put(code).put(JSONObject.wrap(message)).put(JSONObject.wrap(details)))

    companion object {
        /** The ServiceHolder kind of a decoded method call. */
        const val METHOD_CALL_KIND = 0

        @JvmField
        val shared = JsonCallCodec()
    }
}
