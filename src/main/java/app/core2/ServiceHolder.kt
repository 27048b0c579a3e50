/*
 * A general-purpose holder whose integer kind, chosen at construction, decides what the untyped
 * slots first and second contain and so which methods may be called. By kind it acts as a per-id
 * store of download models and connection lists in SparseArrays, a queue of pending touch events
 * keyed by timestamp, a lazily created permission request fragment, a flow adapter or Reactive
 * Streams publisher, a map-building BiConsumer, or a reflective keyguard query. Every method casts
 * first and second to the types its kind put there, so calling one on a holder of another kind
 * throws ClassCastException.
 */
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
import com.liulishuo.filedownloader.model.ConnectionModel
import com.liulishuo.filedownloader.util.FileDownloadLog
import com.tbruyelle.rxpermissions2.RxPermissions
import io.flutter.embedding.android.MotionEventTracker
import io.reactivex.functions.BiConsumer
import io.reactivex.functions.Function
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.InternalCoroutinesApi
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.takeWhile
import kotlinx.coroutines.reactive.FlowSubscription
import oaid.OaidException
import oaid.OaidListener
import oaid.OaidProvider
import org.reactivestreams.Publisher
import org.reactivestreams.Subscriber
import prefs.PreferencesFlowCollector
import java.util.ArrayList
import java.util.HashMap
import java.util.PriorityQueue
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.atomic.AtomicInteger
import org.json.JSONObject

class ServiceHolder: TJListener, BiConsumer<Any?, Any?>, OaidProvider, Flow<Any?>, Publisher<Any?> {
    /**
     * Fixed at construction; it picks the slot contents in the first constructor and the branch
     * taken in collect.
     */
    @JvmField
    val kind: Int

    @JvmField
    var first: Any? = null

    @JvmField
    var second: Any? = null

    constructor(kind: Int) {
        this.kind = kind

        // For example, kind 1 gets events by timestamp plus a queue of timestamps, and kind 6 gets
        // models by id in first and connection lists by id in second. Kind 21 leaves first null,
        // and any other value, including 0 from getInstance, gets a concurrent map and a counter.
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

    /** The method name when this holder is a method call; its arguments sit in second. */
    val method: String?
        get() = first as String?

    /** The sink of the event stream that this holder feeds; update() follows each change. */
    @JvmField
    var listener: Any? = null

    fun update() {
    }

    /**
     * Stores both slots as given with no check against kind. The caller must match them, e.g. kind
     * 17 needs a start action in first and a flow in second.
     */
    constructor(kind: Int, first: Any?, second: Any?) {
        this.kind = kind
        this.first = first
        this.second = second
    }

    /**
     * The flag is ignored and both slots stay null.
     */
    constructor(kind: Int, flag: Boolean) {
        this.kind = kind
    }

    /**
     * Kind 8 keeps the view in second and the input method manager in first, then registers itself
     * as the dispatcher's value. Automatic handwriting is turned off only on API 33 and above,
     * where that setter exists.
     */
    constructor(view: View, imm: InputMethodManager, dispatcher: Dispatcher) {
        this.kind = 8

        if (Build.VERSION.SDK_INT >= 33) {
            view.setAutoHandwritingEnabled(false)
        }

        second = view
        first = imm

        dispatcher.value = this
    }

    /**
     * The keyguard service may come back null; isSupported2 and getOaid treat that as unsupported
     * or as an error.
     */
    constructor(context: Context) {
        this.kind = 13
        first = context
        second = context.getSystemService(Context.KEYGUARD_SERVICE) as KeyguardManager?
    }

    /**
     * The owner is not stored; first stays null until orAddFragment fills it.
     */
    constructor(owner: RxPermissions, manager: FragmentManager) {
        this.kind = 22
        second = manager
    }

    /**
     * Requires a flow in first and a coroutine context in second; the subscription collects that
     * flow in that context for the subscriber.
     */
    @OptIn(InternalCoroutinesApi::class)
    override fun subscribe(subscriber: Subscriber<in Any?>) {
        subscriber.onSubscribe(
            FlowSubscription(
                first as Flow<Any?>,
                subscriber,
                second as CoroutineContext
            )
        )
    }

    /**
     * Acts as a collect accumulator, with second mapping an element to its key and first to its
     * value. A repeated key overwrites the earlier value, and a null element throws at the
     * non-null assertion.
     */
    override fun accept(
        container: Any?,
        element: Any?
    ) {
        val map = container as MutableMap<Any?, Any?>
        val key = (second as Function<Any, Any?>).apply(element!!)
        val value = (first as Function<Any, Any?>).apply(element)
        map[key] = value
    }

    fun b(i: Int) {
    }

    fun c(
        s: String?,
        i: Int,
        s1: String?,
        l: Long
    ) {
    }

    /**
     * Locks on the model array itself, the same lock used by l, remove and t.
     */
    fun clear() {
        synchronized(first as SparseArray<*>) {
            (first as SparseArray<*>).clear()
        }
    }

    @Suppress("UNCHECKED_CAST")
    override suspend fun collect(collector: FlowCollector<Any?>) {
        // Every kind other than 17 and 18 takes the Preferences branch.
        when (kind) {
            // Runs the stored action on the collector, then collects the stored flow.
            17 -> (second as Flow<Any?>).onStart(first as suspend FlowCollector<Any?>.() -> Unit).collect(collector)
            // Collects the stored flow while the stored predicate holds.
            18 -> (first as Flow<Any?>).takeWhile(second as suspend (Any?) -> Boolean).collect(collector)
            // Emits the stored key's value from each Preferences of the stored flow.
            else -> (first as Flow<Preferences>).collect(PreferencesFlowCollector(collector, second as Preferences.Key<*>, 1))
        }
    }

    fun d(i: Int) {
        remove(i)
    }

    /**
     * Groups connections under their own id and creates the list when the first connection for an
     * id arrives. It locks on the second array, shared with k, q and r.
     */
    fun e(connection: ConnectionModel) {
        val i = connection.id

        synchronized(second as SparseArray<*>) {
            val sa = second as SparseArray<MutableList<ConnectionModel>>
            var list = sa[i]

            if (list == null) {
                list = ArrayList()
                sa.put(i, list)
            }

            list!!.add(connection)
        }
    }

    fun f(i: Int) {
    }

    fun h(
        i: Int,
        l: Long
    ) {
    }

    /**
     * Returns true only when a context and a keyguard are present and the reflective call yields
     * Boolean true. A missing method, a failing call or a non-Boolean result is caught and gives
     * false.
     */
    override fun isSupported2(): Boolean {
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

            return java.lang.Boolean.TRUE == result as Boolean
        } catch (_: Exception) {
            return false
        }
    }

    fun j(
        i: Int,
        l: Long,
        e: Throwable?
    ) {
    }

    /**
     * Returns a fresh list that is empty when the id has no entry. Only the lookup runs under the
     * lock; the copy is made after the lock is released.
     */
    fun k(i: Int): ArrayList<ConnectionModel> {
        val result = ArrayList<ConnectionModel>()
        val list: List<ConnectionModel>?

        synchronized(second as SparseArray<*>) {
            list = (second as SparseArray<List<ConnectionModel>?>)[i]
        }

        if (list != null) {
            result.addAll(list)
        }

        return result
    }

    /**
     * Returns the stored model, or null when the id has none.
     */
    fun l(i: Int): FileDownloadModel? {
        synchronized(first as SparseArray<*>) {
            return (first as SparseArray<FileDownloadModel?>).get(i)
        }
    }

    fun m(
        i: Int,
        i1: Int
    ) {
    }

    fun n(
        i: Int,
        l: Long
    ) {
    }

    fun o(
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

    /**
     * Requires an SdkUser in first and a String in second; an empty string is logged as "list".
     */
    override fun onShow() {
        val user = first as SdkUser
        val source = second as String
        val scene = if (source.isEmpty()) "list" else source
        Log.i("RewardSdk", "openTaojinTask shown user=${user.userId} task=$scene")
    }

    /**
     * If the context is null, the listener gets no callback at all; otherwise it gets exactly one.
     * A null result is thrown as an OaidException, caught and passed on unchanged, while other
     * exceptions are wrapped using their text.
     */
    override fun getOaid(listener: OaidListener) {
        val keyguard = second as KeyguardManager?

        if (first as Context? != null) {
            if (keyguard == null) {
                listener.onOAIDGetError(OaidException("KeyguardManager not found"))
            } else {
                try {
                    val method = keyguard.javaClass.getDeclaredMethod("obtainOaid")
                    val result = method.invoke(keyguard)

                    if (result == null) {
                        throw OaidException("OAID obtain failed")
                    }

                    listener.onOAIDGetComplete(result.toString())
                } catch (e: Exception) {
                    listener.onOAIDGetError(e as? OaidException ?: OaidException(e.toString()))
                }
            }
        }
    }

    /**
     * Sets the offset only on the first connection whose index matches. It does nothing when the
     * id or the index is absent.
     */
    fun q(
        id: Int,
        index: Int,
        currentOffset: Long
    ) {
        synchronized(second as SparseArray<*>) {
            val list = (second as SparseArray<MutableList<ConnectionModel>>).get(id)

            if (list != null) {
                for (connection in list) {
                    if (connection.index == index) {
                        connection.currentOffset = currentOffset
                        break
                    }
                }
            }
        }
    }

    fun r(i: Int) {
        synchronized(second as SparseArray<*>) {
            (second as SparseArray<*>).remove(i)
        }
    }

    /**
     * Returns true whether or not the id was present.
     */
    fun remove(i: Int): Boolean {
        synchronized(first as SparseArray<*>) {
            (first as SparseArray<*>).remove(i)
            return true
        }
    }

    fun s(i:  Int, e: Exception?) {
    }

    /**
     * A null model is logged and ignored. Otherwise l looks up any existing entry under its own
     * lock; this block then removes it and puts the new model, so afterwards the id always maps to
     * the given model.
     */
    fun t(
        model: FileDownloadModel?
    ) {
        if (model == null) {
            FileDownloadLog.w(this, "update but model == null!")
            return
        }

        val key = l(model.id)
        val result = first as SparseArray<FileDownloadModel?>

        synchronized(result) {
            if (key != null) {
                result.remove(model.id)
            }

            result.put(model.id, model)
        }
    }

    /**
     * A null second gives null, and a Map gives its plain lookup. A JSONObject gives opt, which is
     * null for an absent key, and any other type throws ClassCastException.
     */
    fun lookup(key: String): Any? {
        val c = second ?: return null

        if (c is Map<*, *>) {
            return c[key]
        }

        if (c !is JSONObject) {
            throw ClassCastException()
        }

        return c.opt(key)
    }

    /**
     * Discards every queued event older than the requested timestamp, then takes the one at that
     * timestamp. With 5, 8 and 12 queued, a request for 8 drops event 5, polls 8, returns and
     * removes its event, and leaves 12. The result is null if nothing was stored under that
     * timestamp.
     */
    fun pollMotionEvent(key: MotionEventTracker.MotionEventId): MotionEvent? {
        val timestamp = key.id
        val motionEvents = first as LongSparseArray<MotionEvent>
        val expiredMotionEventsToDispatch = second as PriorityQueue<Long>

        while (!expiredMotionEventsToDispatch.isEmpty() && expiredMotionEventsToDispatch.peek() < timestamp) {
            motionEvents.remove(
                expiredMotionEventsToDispatch.poll()
            )
        }

        if (!expiredMotionEventsToDispatch.isEmpty() && expiredMotionEventsToDispatch.peek() == timestamp) {
            expiredMotionEventsToDispatch.poll()
        }

        val motionEvent = motionEvents[timestamp]
        motionEvents.remove(timestamp)

        return motionEvent
    }

    val orAddFragment: RxPermissions.RequestFragment
        get() {
            synchronized(this) {
                // Holding the lock on this makes concurrent first calls share a single fragment.
                if (first as RxPermissions.RequestFragment? == null) {
                    val manager = second as FragmentManager
                    // Reuses a fragment already added under tag "b", so holders built on the same
                    // manager share it.
                    var parentFragment = manager.findFragmentByTag("b") as RxPermissions.RequestFragment?

                    if (parentFragment == null) {
                        parentFragment = RxPermissions.RequestFragment()
                        // commitNow attaches the fragment before the getter returns, so it can be
                        // used at once.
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

                return first as RxPermissions.RequestFragment
            }
        }

    companion object {
        /**
         * Volatile so the unlocked check in getInstance sees a fully built holder.
         */
        @Volatile
        @JvmField
        var instance: ServiceHolder? = null

        @JvmField
        var secondary: ServiceHolder? = null

        /**
         * Double-checked locking: the first call creates a kind 0 holder under the class lock, and
         * later calls return it without locking.
         */
        @JvmStatic
        fun getInstance(): ServiceHolder {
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
         * Builds a map with these five keys; the values are stored as given, without any range or
         * order check.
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
