/*
 * Wraps a Retrofit Call so that enqueue's callbacks run on the given executor; every other method
 * forwards to the delegate. The callbacks receive the wrapper rather than the delegate as their
 * call, so the receiver can cancel or clone it.
 */
package calladapter

import java.util.concurrent.Executor
import okhttp3.Request
import okio.Timeout
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * A Retrofit call whose asynchronous callbacks run on the given executor.
 */
class ExecutorBoundCall(private val executor: Executor, private val delegate: Call<Any?>) : Call<Any?> {
    override fun enqueue(callback: Callback<Any?>) {
        delegate.enqueue(object : Callback<Any?> {
            override fun onResponse(call: Call<Any?>, response: Response<Any?>) {
                // Cancellation is checked inside the executor task, so a cancel made after the
                // network answer but before the hop still becomes a failure.
                executor.execute {
                    // A call cancelled meanwhile reports a failure, as OkHttp does.
                    if (delegate.isCanceled) {
                        callback.onFailure(this@ExecutorBoundCall, java.io.IOException("Canceled"))
                    } else {
                        callback.onResponse(this@ExecutorBoundCall, response)
                    }
                }
            }

            override fun onFailure(call: Call<Any?>, t: Throwable) {
                executor.execute { callback.onFailure(this@ExecutorBoundCall, t) }
            }
        })
    }

    /**
     * Runs synchronously on the caller's thread; the executor plays no part.
     */
    override fun execute(): Response<Any?> = delegate.execute()

    override fun isExecuted(): Boolean = delegate.isExecuted

    override fun cancel() = delegate.cancel()

    override fun isCanceled(): Boolean = delegate.isCanceled

    /**
     * The clone wraps the delegate's clone with the same executor, so a retried call keeps its
     * callback thread.
     */
    override fun clone(): Call<Any?> = ExecutorBoundCall(executor, delegate.clone())

    override fun request(): Request = delegate.request()

    override fun timeout(): Timeout = delegate.timeout()
}
