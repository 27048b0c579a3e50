package sdk.openapi

/**
 * The open SDK's HTTP client. The query is already encoded; timeouts are in milliseconds.
 */
interface OpenHttpClient {
    fun get(url: String, query: String): OpenHttpResponse

    fun post(url: String, params: Map<String, *>): OpenHttpResponse

    fun setTimeouts(connectTimeout: Long, socketTimeout: Long)
}
