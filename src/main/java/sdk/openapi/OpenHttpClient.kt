package sdk.openapi

/**
 * The open SDK's HTTP client. The query is already encoded; timeouts are in milliseconds.
 */
interface OpenHttpClient {
    fun get(url: String, query: String): OpenHttpResponse

    fun post(url: String, params: Map<String, *>): OpenHttpResponse

    fun setTimeouts(connectTimeout: Long, socketTimeout: Long)

    companion object {
        /**
         * Appends the query to the url: "h/p" + "a=1" gives "h/p?a=1", "h/p?" gives "h/p?a=1" and
         * "h/p?x=2" gives "h/p?x=2&a=1". An empty query leaves the url unchanged.
         */
        @JvmStatic
        fun withQuery(url: String, query: String): String {
            return when {
                query.isEmpty() -> url
                !url.contains("?") -> "$url?$query"
                url.endsWith("?") -> url + query
                else -> "$url&$query"
            }
        }
    }
}
