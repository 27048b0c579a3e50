package app.core2

import android.app.KeyguardManager
import android.content.Context
import android.os.Build
import android.util.Log
import android.util.LongSparseArray
import android.util.SparseArray
import android.view.MotionEvent
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.datastore.preferences.core.Preferences
import androidx.fragment.app.FragmentManager
import com.fc.tjcpl.sdk.TJListener
import com.liulishuo.filedownloader.model.FileDownloadModel
import com.ralsavex.app.SdkUser
import java.util.ArrayList
import java.util.HashMap
import java.util.PriorityQueue
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.atomic.AtomicInteger
import java.util.concurrent.atomic.AtomicReference
import org.json.JSONObject

/**
 * The meaning of first and second depends on kind; each method casts them to the types its kind
 * stores and fails with ClassCastException when called for another kind.
 */
class ServiceHolder: h9.e_2, TJListener, b6.b_2, h1.a_2, k0.d_2, o8.h, y9.a_2 {
    @JvmField
    val kind: Int

    @JvmField
    var first: Any? = null

    @JvmField
    var second: Any? = null

    constructor(kind: Int) {
        this.kind = kind

        // Kind 21 leaves first null until it is assigned; any other unlisted kind gets a
        // concurrent map and a counter.
        when (kind) {
            1 -> {
                first = LongSparseArray<MotionEvent>()
                second = PriorityQueue<Long>()
            }
            6 -> {
                first = SparseArray<Any>()
                second = SparseArray<Any>()
            }
            16 -> {
                first = null
                second = null
            }
            21 -> {
                second = ArrayList<Any?>()
            }
            else -> {
                first = ConcurrentHashMap<Any, Any>()
                second = AtomicInteger()
            }
        }
    }

    constructor(kind: Int, first: Any?, second: Any?) {
        this.kind = kind
        this.first = first
        this.second = second
    }

    /**
     * The flag is ignored; first and second stay null.
     */
    constructor(kind: Int, flag: Boolean) {
        this.kind = kind
    }

    constructor(view: View, imm: InputMethodManager, dispatcher: Dispatcher) {
        this.kind = 8

        if (Build.VERSION.SDK_INT >= 33) {
            androidx.media3.exoplayer.audio.a_2.s(view)
        }

        second = view
        first = imm

        // This instance is published to the dispatcher only after both fields are set.
        dispatcher.value = this
    }

    constructor(context: Context) {
        this.kind = 13
        first = context
        // Null when the service is unavailable; the keyguard methods then report failure.
        second = context.getSystemService(Context.KEYGUARD_SERVICE) as KeyguardManager?
    }

    constructor(c: m1.d_2) {
        this.kind = 15
        second = c
        val list = ArrayList<m1.f>()
        first = list

        // Five entries with indices 0 to 4, each holding this instance.
        for(i in 0 ..< 5) {
            list.add(m1.f(this, i))
        }
    }

    constructor(owner: z3.b_2, manager: FragmentManager) {
        this.kind = 22
        // first stays null until orAddFragment fills it.
        second = manager
    }

    // Registers the handler of the platform channel selected by kind.
    constructor(messenger: c5.c_2, kind: Int) {
        this.kind = kind

        // Every kind other than 11 and 12 registers the localization channel.
        when (kind) {
            11 -> {
                val handler = g4.a_2(this, 22)
                val channel = l5.h(messenger, "flutter/platform_views", l5.s_2.b)
                first = channel
                channel.b(handler)
            }
            12 -> {
                val handler = Dispatcher(this, 25)
                val channel = l5.h(messenger, "flutter/textinput", l5.k_2.a)
                first = channel
                channel.b(handler)
            }
            else -> {
                val handler = a0.c_2(this, 13)
                val channel = l5.h(messenger, "flutter/localization", l5.k_2.a)
                first = channel
                channel.b(handler)
            }
        }
    }

    constructor(call: aa.w_2, callback: aa.f) {
        this.kind = 2
        second = call
        first = callback
    }

    override fun a(b_: y9.b_2) {
        b_.onSubscribe(
            s8.d_2(
                first as o8.h,
                b_,
                second as t7.g
            )
        )
    }

    override fun accept(
        o: Any?,
        o1: Any?
    ) {
        // A duplicate key replaces the earlier value.
        val map = o as MutableMap<Any?, Any?>
        val key = (second as b6.n).apply(o1)
        val value = (first as b6.n).apply(o1)
        map[key] = value
    }

    override fun b(i: Int) {
    }

    override fun c(
        s: String?,
        i: Int,
        s1: String?,
        l: Long
    ) {
    }

    override fun clear() {
        synchronized(first as SparseArray<*>) {
            (first as SparseArray<*>).clear()
        }
    }

    override fun collect(collector: o8.i_2, continuation: t7.c_2): Any? {
        when (kind) {
            // Runs the stored action on a wrapped collector, then collects the stored flow.
            17 -> {
                val frame: o8.n
                // The sign bit of b marks a frame being resumed; it is cleared and the frame
                // reused, otherwise a fresh frame wraps the caller's continuation.
                if (continuation is o8.n && (continuation.b and Int.MIN_VALUE) != 0) {
                    continuation.b = continuation.b - Int.MIN_VALUE
                    frame = continuation
                } else {
                    frame = o8.n(this, continuation)
                }

                val result = frame.a
                val suspended = u7.a_2.COROUTINE_SUSPENDED
                val safeCollector: v7.c_2
                val downstream: o8.i_2
                val owner: ServiceHolder

                // Label 0 runs the stored action, 1 resumes after the action suspended, 2 resumes
                // after the upstream collection suspended.
                when (frame.b) {
                    0 -> {
                        w6.a_2.l(result)
                        val wrapper = p8.f(collector, frame.context)
                        val actionResult: Any?

                        try {
                            val action = first as c8.p_2
                            frame.d = this
                            frame.e = collector
                            frame.f = wrapper
                            frame.b = 1
                            actionResult = action.invoke(wrapper, frame)
                        } catch (e: Throwable) {
                            wrapper.releaseIntercepted()
                            throw e
                        }

                        if (actionResult === suspended) {
                            return suspended
                        }

                        owner = this
                        downstream = collector
                        safeCollector = wrapper
                    }
                    1 -> {
                        safeCollector = frame.f
                        downstream = frame.e
                        owner = frame.d

                        try {
                            w6.a_2.l(result)
                        } catch (e: Throwable) {
                            safeCollector.releaseIntercepted()
                            throw e
                        }
                    }
                    2 -> {
                        w6.a_2.l(result)
                        return p7.k_2.a
                    }
                    else -> {
                        v9.e_2.k("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                }

                // The wrapper is released on both the normal path and every failure path before
                // the upstream flow sees the downstream collector.
                safeCollector.releaseIntercepted()
                val upstream = owner.second as o8.h
                // The frame drops its references before the upstream collection so a suspended
                // frame does not keep the collector or wrapper alive.
                frame.d = null
                frame.e = null
                frame.f = null
                frame.b = 2

                if (upstream.collect(downstream, frame) === suspended) {
                    return suspended
                }

                return p7.k_2.a
            }
            // Collects the stored flow until the wrapping collector aborts it.
            18 -> {
                val frame: o8.t_2
                if (continuation is o8.t_2 && (continuation.b and Int.MIN_VALUE) != 0) {
                    continuation.b = continuation.b - Int.MIN_VALUE
                    frame = continuation
                } else {
                    frame = o8.t_2(this, continuation)
                }

                val result = frame.a

                when (frame.b) {
                    0 -> {
                        w6.a_2.l(result)
                        val upstream = first as ServiceHolder
                        val abortCollector = o8.f(second as c8.p_2, collector)
                        val collectResult: Any?

                        try {
                            frame.d = abortCollector
                            frame.b = 1
                            collectResult = upstream.collect(abortCollector, frame)
                        } catch (e: p8.a_2) {
                            if (e.a !== abortCollector) {
                                throw e
                            }
                            return p7.k_2.a
                        }

                        if (collectResult === u7.a_2.COROUTINE_SUSPENDED) {
                            return u7.a_2.COROUTINE_SUSPENDED
                        }

                        return p7.k_2.a
                    }
                    1 -> {
                        val abortCollector = frame.d

                        try {
                            w6.a_2.l(result)
                        } catch (e: p8.a_2) {
                            if (e.a !== abortCollector) {
                                throw e
                            }
                        }

                        return p7.k_2.a
                    }
                    else -> {
                        v9.e_2.k("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                }
            }
            else -> {
                val result = (first as o8.h).collect(
                    s5.l_2(collector, second as Preferences.Key<*>, 1),
                    continuation
                )

                return if (result !== u7.a_2.COROUTINE_SUSPENDED) p7.k_2.a else result
            }
        }
    }

    override fun d(i: Int) {
        remove(i)
    }

    override fun e(connection: n1.a_2) {
        val i = connection.a

        synchronized(second as SparseArray<*>) {
            val sa = second as SparseArray<MutableList<n1.a_2>>
            var list = sa[i]

            // The list for an id is created on first use.
            if (list == null) {
                list = ArrayList()
                sa.put(i, list)
            }

            list!!.add(connection)
        }
    }

    override fun f(i: Int) {
    }

    override fun h(
        i: Int,
        l: Long
    ) {
    }

    override fun i(): Boolean {
        val c = second as KeyguardManager?

        if (first as Context? == null) {
            return false
        }

        if (c == null) {
            return false
        }

        try {
            val method = c.javaClass.getDeclaredMethod("isSupported")
            val result = method.invoke(c)

            // A missing method, a failed call or a non-Boolean result all yield false.
            return java.lang.Boolean.TRUE == result as Boolean
        } catch (_: Exception) {
            return false
        }
    }

    override fun j(
        i: Int,
        l: Long,
        e: Throwable?
    ) {
    }

    override fun k(i: Int): ArrayList<n1.a_2> {
        val result = ArrayList<n1.a_2>()
        val list: List<n1.a_2>?

        synchronized(second as SparseArray<*>) {
            // The list is read under the lock and copied outside it, so callers get a snapshot and
            // an empty list for an unknown id.
            list = (second as SparseArray<List<n1.a_2>?>)[i]
        }

        if (list != null) {
            result.addAll(list)
        }

        return result
    }

    override fun l(i: Int): FileDownloadModel? {
        synchronized(first as SparseArray<*>) {
            return (first as SparseArray<FileDownloadModel?>).get(i)
        }
    }

    override fun m(
        i: Int,
        i1: Int
    ) {
    }

    override fun n(
        i: Int,
        l: Long
    ) {
    }

    override fun o(
        i: Int,
        s: String?,
        l: Long,
        l1: Long,
        i1: Int
    ) {
    }

    override fun onClose() {
        Log.i("RewardSdk", "openTaojinTask closed")
    }

    override fun onError(
        i: Int,
        s: String?
    ) {
        Log.w("RewardSdk", "openTaojinTask failed code=$i")
    }

    override fun onShow() {
        val user = first as SdkUser
        val source = second as String
        // An empty source is reported as "list".
        val scene = if (source.isEmpty()) "list" else source
        Log.i("RewardSdk", "openTaojinTask shown user=${user.userId} task=$scene")
    }

    override fun p(c_: k0.c_2) {
        val c = second as KeyguardManager?

        if (first as Context? != null) {
            if (c == null) {
                c_.onOAIDGetError(k0.e_2("KeyguardManager not found"))
            } else {
                try {
                    val method = c.javaClass.getDeclaredMethod("obtainOaid")
                    val result = method.invoke(c)

                    if (result == null) {
                        throw k0.e_2("OAID obtain failed")
                    }

                    c_.onOAIDGetComplete(result.toString())
                } catch (_: Exception) {
                }
            }
        }
    }

    override fun q(
        i: Int,
        i1: Int,
        d: Long
    ) {
        synchronized(second as SparseArray<*>) {
            val list = (second as SparseArray<MutableList<n1.a_2>>).get(i)

            if (list != null) {
                for (connection in list) {
                    // Only the first connection with a matching b is updated.
                    if (connection.b == i1) {
                        connection.d = d
                        break
                    }
                }
            }
        }
    }

    override fun r(i: Int) {
        synchronized(second as SparseArray<*>) {
            (second as SparseArray<*>).remove(i)
        }
    }

    override fun remove(i: Int): Boolean {
        synchronized(first as SparseArray<*>) {
            (first as SparseArray<*>).remove(i)
            // Reports true whether or not the id was present.
            return true
        }
    }

    override fun s(i:  Int, e: Exception?) {
    }

    override fun t(
        model: FileDownloadModel?
    ) {
        // A null model is logged and otherwise ignored.
        if (model == null) {
            j3.a_2.t(this, "update but model == null!")
            return
        }

        val key = l(model.a)
        val result = first as SparseArray<FileDownloadModel?>

        synchronized(result) {
            if (key != null) {
                result.remove(model.a)
            }

            result.put(model.a, model)
        }
    }

    fun sameEntries(): Boolean {
        val lhs = second as Dispatcher?
        val rhs = first as Dispatcher?

        if (lhs == null || rhs == null || (lhs.value as HashMap<*, *>).size != (rhs.value as HashMap<*, *>).size) {
           return false
        }

        val lhsEntries = lhs.value as HashMap<String, n4.w_2>
        val rhsEntries = rhs.value as HashMap<String, n4.w_2>

        // Equal sizes plus every key of rhs found in lhs with equal a and b means the maps match
        // on those fields.
        for ((key, rhsValue) in rhsEntries) {
            if (!lhsEntries.containsKey(key)) {
                return false
            }

            val lhsValue = lhsEntries[key]!!

            if (rhsValue.a != lhsValue.a || rhsValue.b != lhsValue.b) {
                return false
            }
        }

        return true
    }

    fun reportFailure(e: Throwable) {
        // A failure of the failure callback is reported and printed, never rethrown.
        try {
            (first as aa.f).h(second as aa.w_2, e)
        } catch (e0: Throwable) {
            aa.z0_2.o(e0)
            e0.printStackTrace()
            return
        }
    }

    fun processRequest(l0: h9.l0_2) {
        val c = second as aa.w_2
        val response: aa.q0_2

        try {
            // A failure producing the response goes to the failure callback; a failure in the
            // success callback is only reported, so the callback is never told twice.
            response = c.d(l0)
        } catch (e: Throwable) {
            aa.z0_2.o(e)
            reportFailure(e)
            return
        }

        try {
            (first as aa.f).d(c, response)
        } catch (e: Throwable) {
            aa.z0_2.o(e)
            e.printStackTrace()
            return
        }
    }

    fun dispatchPendingEvents() {
        val events = second as ArrayList<Any?>

        // With no holder the queued events stay in place for a later call.
        if (first as a0.c_2? == null) {
            return
        }

        // The size is read once, so only the events queued before the loop are delivered before
        // the list is cleared.
        val size = events.size

        for (index in 0 until size) {
            val next = events[index]
            val holder = first as a0.c_2

            if (next is t5.w_2) {
                val host = holder.b as l5.g
                val player = host.b

                // An event is sent only while the host is not flagged and the player still points
                // at this host.
                if (!host.a.get() && (player.b as AtomicReference<*>).get() === host) {
                    val c = player.c as l5.h
                    c.a.d(
                        c.b,
                        c.c.f(
                            "VideoError",
                            next.a,
                            null
                        )
                    )
                }

                continue
            }

            // Any entry that is not a t5.w_2 must be a t5.r_2, or the cast throws.
            val failure = next as t5.r_2
            val host1 = holder.b as l5.g
            val player1 = host1.b

            if (!host1.a.get() && (player1.b as AtomicReference<*>).get() === host1) {
                val c1 = player1.c as l5.h
                c1.a.d(
                    c1.b,
                    c1.c.c(failure)
                )
            }
        }

        events.clear()
    }

    fun lookup(key: String): Any? {
        // Null when nothing is stored; a missing key yields null from either a Map or
        // JSONObject.opt.
        val c = second ?: return null

        if (c is Map<*, *>) {
            return c[key]
        }

        if (c !is JSONObject) {
            // Only a Map or a JSONObject is accepted as the backing store.
            throw ClassCastException()
        }

        return c.opt(key)
    }

    fun pollMotionEvent(key: a5.t0_2): MotionEvent? {
        val timestamp = key.a
        val motionEvents = first as LongSparseArray<MotionEvent>
        val expiredMotionEventsToDispatch = second as PriorityQueue<Long>

        // Timestamps older than the requested one are discarded with their events; e.g. queue [5,
        // 7, 9] and timestamp 7 drops 5, takes 7 and leaves 9.
        while (!expiredMotionEventsToDispatch.isEmpty() && expiredMotionEventsToDispatch.peek() < timestamp) {
            motionEvents.remove(
                expiredMotionEventsToDispatch.poll()
            )
        }

        if (!expiredMotionEventsToDispatch.isEmpty() && expiredMotionEventsToDispatch.peek() == timestamp) {
            expiredMotionEventsToDispatch.poll()
        }

        // Null when no event was stored for this timestamp; a returned event is removed so it is
        // handed out at most once.
        val motionEvent = motionEvents[timestamp]
        motionEvents.remove(timestamp)

        return motionEvent
    }

    val orAddFragment: z3.c_2
        get() {
            // Locking on this keeps two threads from both adding the fragment.
            synchronized(this) {
                if (first as z3.c_2? == null) {
                    val manager = second as FragmentManager
                    // An existing fragment tagged "b" is reused so the manager never holds two of
                    // them.
                    var parentFragment = manager.findFragmentByTag("b") as z3.c_2?

                    if (parentFragment == null) {
                        parentFragment = z3.c_2()
                        manager
                            .beginTransaction()
                            .add(
                                parentFragment,
                                "b"
                            )
                            .commitNow()
                    }

                    first = parentFragment
                }

                return first as z3.c_2
            }
        }

    companion object {
        @JvmField
        var instance: ServiceHolder? = null

        @JvmField
        var secondary: ServiceHolder? = null

        @JvmStatic
        fun getInstance(): ServiceHolder {
            // Double-checked locking creates the shared instance once, with a concurrent map and a
            // counter as its fields.
            if (instance == null) {
                synchronized(ServiceHolder::class.java) {
                    if (instance == null) {
                        instance = ServiceHolder(0)
                    }
                }
            }
            return instance!!
        }

        /**
         * Builds the text editing state map with the five keys named below; ints are stored boxed.
         */
        @JvmStatic
        fun buildTextEditingState(
            text: String,
            selectionBase: Int,
            selectionExtent: Int,
            composingBase: Int,
            composingExtent: Int
        ): HashMap<String, Any> {
            val state = HashMap<String, Any>()
            state["text"] = text
            state["selectionBase"] = selectionBase
            state["selectionExtent"] = selectionExtent
            state["composingBase"] = composingBase
            state["composingExtent"] = composingExtent
            return state
        }
    }
}
