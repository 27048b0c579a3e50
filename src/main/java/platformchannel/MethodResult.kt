package platformchannel

import messaging.ReplySink
import methodchannel.CallResult
import methodchannel.MethodChannelHelper
import sdk.openapi.SdkHub

/**
 * Replies to one call that the hub received: the result goes back encoded with the codec of the
 * hub's channel.
 */
class MethodResult(@JvmField val kind: Int, private val hub: SdkHub, private val reply: ReplySink) : CallResult {
    override fun success(result: Any?) {
        reply.reply((hub.primary as MethodChannelHelper).codec.encodeSuccess(result))
    }

    override fun error(errorCode: String, errorMessage: String?, errorDetails: Any?) {
        reply.reply((hub.primary as MethodChannelHelper).codec.encodeErrorEnvelope(errorCode, errorMessage, errorDetails))
    }

    override fun notImplemented() {
        reply.reply(null)
    }
}
