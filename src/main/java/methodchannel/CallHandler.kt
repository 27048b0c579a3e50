package methodchannel

import app.core2.ServiceHolder

/**
 * Serves the method calls of a channel; the call holds the method name and its arguments.
 */
interface CallHandler {
    fun onMethodCall(call: ServiceHolder, result: CallResult)
}
