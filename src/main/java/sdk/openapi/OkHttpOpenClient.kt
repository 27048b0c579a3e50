package sdk.openapi

import java.util.concurrent.TimeUnit
import okhttp3.ConnectionSpec
import okhttp3.FormBody
import okhttp3.OkHttpClient
import okhttp3.Request
import openlog.ActivityResultHandler

/**
 * The open SDK's HTTP client on OkHttp: TLS or cleartext, connect timeout 15 s, read and write
 * 30 s, every request sent with the SDK's user agent.
 */
class OkHttpOpenClient(userAgent: String) : OpenHttpClient {
    private var client: OkHttpClient = OkHttpClient.Builder()
        .connectionSpecs(listOf(ConnectionSpec.MODERN_TLS, ConnectionSpec.CLEARTEXT))
        .connectTimeout(15000L, TimeUnit.MILLISECONDS)
        .readTimeout(30000L, TimeUnit.MILLISECONDS)
        .writeTimeout(30000L, TimeUnit.MILLISECONDS)
        .addInterceptor { chain ->
            chain.proceed(chain.request().newBuilder().header("User-Agent", userAgent).build())
        }
        .build()

    override fun get(url: String, query: String): OpenHttpResponse {
        ActivityResultHandler.info("OkHttpServiceImpl", "get.")
        return execute(Request.Builder().url(OpenHttpClient.withQuery(url, query)).get().build(), query.length)
    }

    /** Entries with a null value are left out; empty params still send an empty form. */
    override fun post(url: String, params: Map<String, *>): OpenHttpResponse {
        ActivityResultHandler.info("OkHttpServiceImpl", "post data")
        val form = FormBody.Builder()
        for ((name, value) in params) {
            if (value != null) {
                form.add(name, value.toString())
            }
        }
        val body = form.build()
        return execute(Request.Builder().url(url).post(body).build(), body.contentLength().toInt())
    }

    /** Non-positive values leave the client unchanged; the socket timeout sets read and write. */
    override fun setTimeouts(connectTimeout: Long, socketTimeout: Long) {
        if (connectTimeout > 0 && socketTimeout > 0 &&
            (client.connectTimeoutMillis.toLong() != connectTimeout || client.readTimeoutMillis.toLong() != socketTimeout)
        ) {
            ActivityResultHandler.info("OkHttpServiceImpl", "setTimeout changed.")
            client = client.newBuilder()
                .connectTimeout(connectTimeout, TimeUnit.MILLISECONDS)
                .readTimeout(socketTimeout, TimeUnit.MILLISECONDS)
                .writeTimeout(socketTimeout, TimeUnit.MILLISECONDS)
                .build()
        }
    }

    private fun execute(request: Request, requestSize: Int): OpenHttpResponse {
        client.newCall(request).execute().use { response ->
            return OpenHttpResponse(response.code, response.body?.string() ?: "", requestSize)
        }
    }
}
