package methodchannel

/**
 * The answer to one method call.
 */
interface CallResult {
    fun success(result: Any?)

    fun error(errorCode: String, errorMessage: String?, errorDetails: Any?)

    /** The channel has no such method: the reply is empty. */
    fun notImplemented()
}
