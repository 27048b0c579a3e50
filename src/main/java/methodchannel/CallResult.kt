package methodchannel

/**
 * The answer to one method call.
 */
interface CallResult {
    fun success(result: Any?)
}
