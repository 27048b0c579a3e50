package sdk.openapi

/**
 * The answer to one request: status code, body text, and the size of what was sent.
 */
class OpenHttpResponse(@JvmField val code: Int, @JvmField val body: String, @JvmField val requestSize: Int)
