/*
 * Sends GET and form POST requests over HttpURLConnection, opening a fresh connection per request
 * with the current timeouts and user agent, then reading the status and body text and
 * disconnecting.
 */
package sdk.openapi

import java.net.HttpURLConnection
import java.net.URL
import java.net.URLEncoder

/**
 * The HTTP client on HttpURLConnection, used where the OkHttp one cannot be built.
 */
class UrlConnectionClient(private val userAgent: String) : OpenHttpClient {
    /**
     * Milliseconds; setTimeouts replaces both, and open applies them to each new connection.
     */
    private var connectTimeout = 15000
    private var socketTimeout = 30000

    override fun get(url: String, query: String): OpenHttpResponse {
        // The request size reported for a GET is the query's character count, since nothing is
        // written to a body.
        return send(open(OpenHttpClient.withQuery(url, query)), null, query.length)
    }

    override fun post(url: String, params: Map<String, *>): OpenHttpResponse {
        // Entries with a null value are left out of the form.
        val body = params.entries.filter { it.value != null }.joinToString("&") {
            // Keys and values are form-encoded in UTF-8, so a="x y" with b=null gives a=x+y.
            URLEncoder.encode(it.key, "UTF-8") + "=" + URLEncoder.encode(it.value.toString(), "UTF-8")
        }.toByteArray(Charsets.UTF_8)
        val connection = open(url)
        connection.requestMethod = "POST"
        connection.doOutput = true
        connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded")
        return send(connection, body, body.size)
    }

    override fun setTimeouts(connectTimeout: Long, socketTimeout: Long) {
        // Non-positive values leave the timeouts unchanged.
        if (connectTimeout > 0 && socketTimeout > 0) {
            this.connectTimeout = connectTimeout.toInt()
            this.socketTimeout = socketTimeout.toInt()
        }
    }

    private fun open(url: String): HttpURLConnection {
        val connection = URL(url).openConnection() as HttpURLConnection
        connection.connectTimeout = connectTimeout
        connection.readTimeout = socketTimeout
        connection.setRequestProperty("User-Agent", userAgent)
        return connection
    }

    private fun send(connection: HttpURLConnection, body: ByteArray?, requestSize: Int): OpenHttpResponse {
        try {
            if (body != null) {
                connection.outputStream.use { it.write(body) }
            }
            val code = connection.responseCode
            // Statuses of 400 and above carry their body in the error stream; a missing stream
            // gives an empty body.
            val stream = if (code >= 400) connection.errorStream else connection.inputStream
            val text = stream?.bufferedReader()?.use { it.readText() } ?: ""
            return OpenHttpResponse(code, text, requestSize)
        } finally {
            // Runs even when writing or reading throws, so the connection is released before the
            // exception goes on.
            connection.disconnect()
        }
    }
}
