package methodchannel

import messaging.MessageBus
import sdk.openapi.SdkHub

/**
 * A named method channel on a message bus, with the codec of its calls.
 */
class MethodChannelHelper(
    private val messenger: MessageBus,
    @JvmField val name: String,
    @JvmField val codec: EnvelopeEncoder,
) {
    /** A null handler unregisters the channel. */
    fun setCallHandler(handler: CallHandler?) {
        messenger.setMessageHandler(name, if (handler == null) null else SdkHub(CALL_HANDLER_KIND, handler, this))
    }

    /** Calls [method] on the engine's side; no reply is awaited. */
    fun invokeMethod(method: String, arguments: Any?, callback: Any?) {
        messenger.send(name, codec.encodeCall(method, arguments))
    }

    companion object {
        /** The hub kind that decodes a message and hands the call to its handler. */
        const val CALL_HANDLER_KIND = 12
    }
}
