/*
 * Connects app code to Android and Flutter services through three untyped fields, delegate, owner
 * and channel, whose meaning depends on how an instance was filled. The roles are a
 * SharedPreferences-backed preference store, an event-channel listen/cancel handler, a key-event
 * dispatcher, a URL connection that follows redirects, an OAID lookup, a grouping accumulator, a
 * flow wrapper and a semantics-action forwarder. Each method casts the fields to the types its
 * role needs, so it works only on an instance whose fields were set for that role. The two
 * key-event methods share a HashSet of redispatched events: handleKeyEvent adds an event before
 * sending it to the root view, and dispatchKeyEvent2 removes it and declines to handle it again.
 */
package app.bridge;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.Selection;
import android.text.Editable;
import android.util.Log;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;

import androidx.datastore.preferences.core.Preferences;
import androidx.preference.PreferenceManager;

import com.rd.PageIndicatorView;

import methodchannel.MethodChannelHelper;
import app.channel.StreamSink;
import app.core.ObjectHolder;
import app.core2.PermissionRequestCallback;
import app.core2.ServiceHolder;
import app.flow.KeyMappingSink;
import app.helpers.SharedHelper;
import app.holder.ValueHolder;
import app.indicator.IndicatorValue;
import app.loader.EngineLoader;
import app.preferences.flow.ListEncoding;
import app.preferences.flow.PreferenceOptions;
import app.preferences.flow.PreferenceUtils;
import app.preferences.flow.PreferencesApi;
import app.preferences.flow.StringListValue;
import app.stream.StreamBinding;
import app.support.SupportCheck;
import app.tasks.PermissionTask;
import app.threads.CountingThreadFactory;
import oaid.OaidException;
import oaid.OaidListener;
import oaid.OaidProvider;
import messaging.ReplySink;
import methodchannel.EnvelopeEncoder;
import methodchannel.IncomingMessageHandler;

import io.flutter.plugin.editing.InputConnectionAdaptor;
import io.flutter.plugin.editing.TextInputPlugin;
import io.flutter.view.AccessibilityBridge;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.text.StringsKt;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;

import okhttp3.MultipartBody;
import okio.ByteString;

import io.flutter.embedding.engine.FlutterJNI;

import java.io.IOException;
import java.io.InputStream;
import java.io.Serializable;
import java.net.HttpURLConnection;
import java.net.ProtocolException;
import java.net.URL;
import java.net.URLConnection;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.UUID;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BiConsumer;
import java.util.function.Function;

public final class NativeBridgeHandler implements BiConsumer, OaidProvider, IncomingMessageHandler, SupportCheck, PreferencesApi, Flow {

    /**
     * Shared instance, built on the first getInstance call and returned by every later call.
     */
    public static NativeBridgeHandler instance;
    /**
     * Read as a different type by each role: a ValueHolder of the stream binding in onMessage, the
     * KeyEventHandler array in dispatchKeyEvent2, the current URLConnection in the redirect code,
     * the Context in getOaid, the collection factory in accept and the upstream Flow in collect.
     */
    public Object delegate;
    /**
     * Role-dependent as well: the Context for preference access, the AtomicReference holding the
     * active StreamSink, the HashSet of redispatched key events, the current URL while following
     * redirects, the provider Class for the OAID lookup, the value mapper in accept and the
     * FlutterJNI target of semantics actions.
     */
    public Object owner;
    /**
     * Third role field: the PermissionTask codec for preference values, the MethodChannelHelper
     * supplying channel name and codec, the keyboard view delegate, the ValueHolder that records
     * each redirect Location, the provider instance for the OAID lookup and the key function in
     * accept; isSupported2 only tests it for null.
     */
    public Object channel;

    public NativeBridgeHandler() {
    }

    public NativeBridgeHandler(Object first, Object second, Object third) {
        this.delegate = first;
        this.owner = second;
        this.channel = third;
    }

    /**
     * Value 5 fills only delegate, with an empty ConcurrentLinkedQueue; any other value fills all
     * three fields with a random UUID encoded as UTF-8 bytes, the multipart mixed media type and
     * an empty ArrayList.
     */
    public NativeBridgeHandler(int i) {
        switch (i) {
            case 5:
                this.delegate = new ConcurrentLinkedQueue();
                return;
            default:
                String uuid = UUID.randomUUID().toString();
                ByteString.Companion byteSequence = ByteString.Companion;
                this.delegate = byteSequence.encodeUtf8(uuid);
                this.owner = MultipartBody.MIXED;
                this.channel = new ArrayList();
                return;
        }
    }

    /** Lazily creates the shared instance. */
    public static NativeBridgeHandler getInstance() {
        // The first call builds one cached thread pool and gives it to both the EngineLoader and
        // the channel field, so engine loading and this instance share those threads; the loader
        // starts with both init flags false and the FlutterJNI factory goes into owner.
        if (instance == null) {
            FlutterJNI.Factory sdkHelper = new FlutterJNI.Factory();
            CountingThreadFactory threadFactory = new CountingThreadFactory();
            threadFactory.threadCount = 0;
            ExecutorService newCachedThreadPool = Executors.newCachedThreadPool(threadFactory);
            FlutterJNI flutterJNI = new FlutterJNI();
            EngineLoader engineLoader = new EngineLoader();
            engineLoader.flutterJni = flutterJNI;
            engineLoader.executorService = newCachedThreadPool;
            engineLoader.initialized = false;
            engineLoader.initStarted = false;
            NativeBridgeHandler nativeBridgeHandler = new NativeBridgeHandler();
            nativeBridgeHandler.channel = newCachedThreadPool;
            nativeBridgeHandler.delegate = engineLoader;
            nativeBridgeHandler.owner = sdkHelper;
            instance = nativeBridgeHandler;
        }
        return instance;
    }

    /**
     * Creates a SharedHelper on first use and stores it in delegate, so later calls return the
     * same object.
     */
    public final SharedHelper getHelper() {
        if (((SharedHelper) this.delegate) == null) {
            this.delegate = new SharedHelper();
        }
        return (SharedHelper) this.delegate;
    }

    /**
     * Tries to apply the key to the focused text field directly; when that does not succeed, the
     * event is sent back through the view hierarchy. Nothing happens when no view delegate is set.
     */
    public final void handleKeyEvent(KeyEvent keyEvent) {
        HashSet<KeyEvent> hashSet = (HashSet) this.owner;
        KeyboardViewDelegate viewDelegate = (KeyboardViewDelegate) this.channel;
        if (viewDelegate != null) {
            TextInputPlugin textInput = ((EngineView) viewDelegate).textInput;
            boolean handled = false;
            // Editing is tried only while the input method manager accepts text and a last input
            // connection exists; otherwise handled stays false and the event is redispatched.
            if (textInput.getInputMethodManager().isAcceptingText()) {
                InputConnection inputConnection = textInput.getLastInputConnection();
                if (inputConnection != null) {
                    // The Flutter adaptor is edited in place; any other connection just receives
                    // the raw event through sendKeyEvent, whose result decides whether to
                    // redispatch.
                    if (inputConnection instanceof InputConnectionAdaptor) {
                        InputConnectionAdaptor adaptor = (InputConnectionAdaptor) inputConnection;
                        Editable editable = adaptor.getEditable();
                        // Arrow keys move the selection, Enter on single-line fields runs the editor action,
                        // any other printable key replaces the selection.
                        if (keyEvent.getAction() == 0) {
                            // Only key-down events (action 0) reach these branches, so key-up
                            // events leave handled false and are redispatched. For the arrow keys,
                            // the first argument is true for left and up, and the Shift state is
                            // passed through.
                            if (keyEvent.getKeyCode() == 21) {
                                handled = adaptor.handleHorizontalMovement(true, keyEvent.isShiftPressed());
                            } else if (keyEvent.getKeyCode() == 22) {
                                handled = adaptor.handleHorizontalMovement(false, keyEvent.isShiftPressed());
                            } else if (keyEvent.getKeyCode() == 19) {
                                handled = adaptor.handleVerticalMovement(true, keyEvent.isShiftPressed());
                            } else if (keyEvent.getKeyCode() == 20) {
                                handled = adaptor.handleVerticalMovement(false, keyEvent.isShiftPressed());
                            } else {
                                EditorInfo editorInfo;
                                // Enter keys in a field whose input type lacks bit 0x20000 trigger
                                // the editor action; in fields that have that bit, they fall
                                // through to the insertion branch like any other key.
                                if ((keyEvent.getKeyCode() == 66 || keyEvent.getKeyCode() == 160)
                                        && ((editorInfo = adaptor.editorInfo).inputType & 0x20000) == 0) {
                                    // Only the low eight bits of imeOptions are passed on as the
                                    // action.
                                    adaptor.performEditorAction(editorInfo.imeOptions & 0xff);
                                    handled = true;
                                } else {
                                    int selectionStart = Selection.getSelectionStart(editable);
                                    int selectionEnd = Selection.getSelectionEnd(editable);
                                    int unicodeChar = keyEvent.getUnicodeChar();
                                    // A negative selection bound means there is no selection, and
                                    // a unicodeChar of 0 means the key produces no character; in
                                    // either case nothing is inserted and the event is
                                    // redispatched.
                                    if (selectionStart >= 0 && selectionEnd >= 0 && unicodeChar != 0) {
                                        // The selection may be reversed: with start 5 and end 2,
                                        // the range is still 2..5.
                                        int min = Math.min(selectionStart, selectionEnd);
                                        int max = Math.max(selectionStart, selectionEnd);
                                        // The delete, insert and cursor move are wrapped in one
                                        // batch edit. Example: selection 2..5 and key 'a' deletes
                                        // three characters, inserts 'a' at 2 and puts the cursor
                                        // at 3; an empty selection at 4 just inserts at 4 and
                                        // moves the cursor to 5.
                                        adaptor.beginBatchEdit();
                                        if (min != max) {
                                            editable.delete(min, max);
                                        }
                                        editable.insert(min, String.valueOf((char) unicodeChar));
                                        int cursor = min + 1;
                                        adaptor.setSelection(cursor, cursor);
                                        adaptor.endBatchEdit();
                                        handled = true;
                                    }
                                }
                            }
                        }
                    } else {
                        handled = inputConnection.sendKeyEvent(keyEvent);
                    }
                }
            }
            // Unhandled events are marked in the shared set before redispatch, so that
            // dispatchKeyEvent2 recognizes them and returns false instead of running them through
            // the handlers again.
            if (!handled) {
                hashSet.add(keyEvent);
                ((EngineView) viewDelegate).getRootView().dispatchKeyEvent(keyEvent);
                // If the event is still in the set, dispatchKeyEvent2 never saw it, so something
                // earlier in the view hierarchy consumed it; the entry is removed either way,
                // which keeps the set from growing.
                if (hashSet.remove(keyEvent)) {
                    Log.w("KeyboardManager", "A redispatched key event was consumed before reaching KeyboardManager");
                }
            }
        }
    }

    /**
     * Writes the new value into the object two hops away, through delegate and then its owner, and
     * then invalidates the PageIndicatorView in channel so it redraws with that value.
     */
    public final void setIndicatorData(IndicatorValue indicatorValue) {
        ((NativeBridgeHandler) ((NativeBridgeHandler) this.delegate).owner).delegate = indicatorValue;
        ((PageIndicatorView) this.channel).invalidate();
    }

    /**
     * Closes the current connection's input stream; an IOException from opening or closing it is
     * ignored, so the redirect loop goes on to the next hop.
     */
    public final void closeStream() {
        try {
            InputStream inputStream = ((URLConnection) this.delegate).getInputStream();
            if (inputStream != null) {
                inputStream.close();
            }
        } catch (IOException unused) {
        }
    }

    /**
     * Returns null when the key is absent.
     */
    @Override
    public final Long getLong(String key, PreferenceOptions options) {
        SharedPreferences preferences = getPreferences(options);
        if (preferences.contains(key)) {
            try {
                return Long.valueOf(preferences.getLong(key, 0L));
            } catch (ClassCastException unused) {
                // SharedPreferences throws ClassCastException when the stored value is an Integer,
                // so int values are widened here: a stored 7 comes back as 7L.
                return Long.valueOf(preferences.getInt(key, 0));
            }
        }
        return null;
    }

    /**
     * Grouping step: channel maps the element to its key, delegate builds a new collection the
     * first time a key is seen, and owner maps the element to the value that is added. Example:
     * with the first letter as key, accepting "apple" into an empty map creates the collection for
     * 'a' and adds the mapped value, and a later "avocado" reuses that collection.
     */
    @Override
    public final void accept(Object target, Object element) {
        Map map = (Map) target;
        Object apply = ((Function) this.channel).apply(element);
        Collection collection = (Collection) map.get(apply);
        if (collection == null) {
            collection = (Collection) ((Function) this.delegate).apply(apply);
            map.put(apply, collection);
        }
        collection.add(((Function) this.owner).apply(element));
    }

    @Override
    public final void setStringList(String key, List list, PreferenceOptions options) throws IOException {
        // Stores the list as one string: the prefix constant followed by the codec's encoding of
        // the list. getStringList and getTypedValue recognize the entry by that prefix.
        String encoded = "VGhpcyBpcyB0aGUgcHJlZml4IGZvciBhIGxpc3Qu".concat(((PermissionTask) this.channel).encodeList(list));
        getPreferences(options).edit().putString(key, encoded).apply();
    }

    @Override
    public final void setLong(String key, long value, PreferenceOptions options) {
        getPreferences(options).edit().putLong(key, value).apply();
    }

    @Override
    public final Object collect(FlowCollector flowSink, Continuation resumeCallback) {
        // The downstream collector is wrapped in a KeyMappingSink that carries the preference key
        // from owner and the codec from channel, and the upstream flow in delegate is collected
        // into it.
        Object collect = ((Flow) this.delegate).collect(new KeyMappingSink(flowSink, (Preferences.Key) this.owner, (PermissionTask) this.channel), resumeCallback);
        // When the upstream collection suspends, the suspension marker is passed up unchanged so
        // the caller resumes later through resumeCallback; otherwise collection has finished and
        // Unit is returned.
        if (collect == IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
            return collect;
        }
        return Unit.INSTANCE;
    }

    @Override
    public final void setString(String key, String value, PreferenceOptions options) {
        getPreferences(options).edit().putString(key, value).apply();
    }

    public final void addRequestProperty2(String key, String value) {
        ((URLConnection) this.delegate).addRequestProperty(key, value);
    }

    @Override
    public final void setDouble(String key, double value, PreferenceOptions options) {
        // Doubles are stored as strings, a separate prefix constant followed by the decimal text,
        // so 1.5 becomes that prefix plus "1.5"; getDouble reads the value back through
        // PreferenceUtils.decodeValue.
        getPreferences(options).edit().putString(key, "VGhpcyBpcyB0aGUgcHJlZml4IGZvciBEb3VibGUu" + value).apply();
    }

    @Override
    public final String getString(String key, PreferenceOptions options) {
        SharedPreferences preferences = getPreferences(options);
        String value = null;
        // The contains check keeps an absent key (null) apart from a stored empty string, so the
        // "" default is never returned for a missing key.
        if (preferences.contains(key)) {
            value = preferences.getString(key, "");
        }
        return value;
    }

    @Override
    public final StringListValue getTypedValue(String key, PreferenceOptions options) {
        String value;
        ListEncoding encoding;
        SharedPreferences preferences = getPreferences(options);
        StringListValue result = null;
        if (preferences.contains(key)) {
            String string = preferences.getString(key, "");
            // Three cases: a string that starts with the prefix plus '!' is JSON_ENCODED and
            // returned raw; one that starts with the bare prefix is PLATFORM_ENCODED with a null
            // value; anything else is UNEXPECTED_STRING with a null value. The '!' test has to
            // come first, because every such string also starts with the bare prefix.
            if (!StringsKt.startsWith(string, "VGhpcyBpcyB0aGUgcHJlZml4IGZvciBhIGxpc3Qu!", false)) {
                if (StringsKt.startsWith(string, "VGhpcyBpcyB0aGUgcHJlZml4IGZvciBhIGxpc3Qu", false)) {
                    value = null;
                    encoding = ListEncoding.PLATFORM_ENCODED;
                } else {
                    value = null;
                    encoding = ListEncoding.UNEXPECTED_STRING;
                }
            } else {
                value = string;
                encoding = ListEncoding.JSON_ENCODED;
            }
            result = new StringListValue(value, encoding);
        }
        return result;
    }

    @Override
    public final boolean isSupported2() {
        return this.channel != null;
    }

    @Override
    public final void onMessage(ByteBuffer byteBuffer, ReplySink reply) {
        // Implements the listen/cancel protocol of an event channel. The AtomicReference holds the
        // single active StreamSink, and attaching or detaching a stream means setting the
        // ServiceHolder's listener and then calling update.
        AtomicReference atomicReference = (AtomicReference) this.owner;
        ValueHolder streamHandler = (ValueHolder) this.delegate;
        MethodChannelHelper channelHelper = (MethodChannelHelper) this.channel;
        String channelName = channelHelper.name;
        EnvelopeEncoder codec = channelHelper.codec;
        String method = codec.decodeCall(byteBuffer).getMethod();
        if (method.equals("listen")) {
            StreamSink sink = new StreamSink(this);
            // A second listen replaces the active sink; the old listener is detached first, and a
            // failure there is only logged, so the new stream still opens.
            if (((StreamSink) atomicReference.getAndSet(sink)) != null) {
                try {
                    ServiceHolder serviceHolder = (ServiceHolder) ((StreamBinding) streamHandler.value).target;
                    serviceHolder.listener = null;
                    serviceHolder.update();
                } catch (RuntimeException e) {
                    Log.e("EventChannel#".concat(channelName), "Failed to close existing event stream", e);
                }
            }
            try {
                // The new sink is wrapped in an ObjectHolder and installed as the listener, and
                // success is replied with a null result.
                ObjectHolder objectHolder = new ObjectHolder(sink, 23);
                ServiceHolder serviceHolder = (ServiceHolder) ((StreamBinding) streamHandler.value).target;
                serviceHolder.listener = objectHolder;
                serviceHolder.update();
                reply.reply(codec.encodeSuccess(null));
                return;
            } catch (RuntimeException e) {
                // On failure the reference is cleared, so a later cancel reports that no stream is
                // active, and the exception message is sent back as the error.
                atomicReference.set(null);
                Log.e("EventChannel#".concat(channelName), "Failed to open event stream", e);
                reply.reply(codec.encodeError(e.getMessage(), null));
                return;
            }
        } else if (method.equals("cancel")) {
            // getAndSet(null) both reads and clears the active sink, so a repeated cancel finds
            // null and gets the error below.
            if (((StreamSink) atomicReference.getAndSet(null)) != null) {
                try {
                    ServiceHolder serviceHolder = (ServiceHolder) ((StreamBinding) streamHandler.value).target;
                    serviceHolder.listener = null;
                    serviceHolder.update();
                    reply.reply(codec.encodeSuccess(null));
                    return;
                } catch (RuntimeException e) {
                    Log.e("EventChannel#".concat(channelName), "Failed to close event stream", e);
                    reply.reply(codec.encodeError(e.getMessage(), null));
                    return;
                }
            }
            reply.reply(codec.encodeError("No active stream to cancel", null));
            return;
        } else {
            // Any other method gets a null reply.
            reply.reply(null);
            return;
        }
    }

    @Override
    public final List getKeys(List list, PreferenceOptions options) {
        // A key passes when PreferenceUtils.isAllowed accepts it against the given list turned
        // into a set, or against null when no list is given; the LinkedHashMap keeps the keys in
        // the order getAll returned them.
        Map<String, ?> all = getPreferences(options).getAll();
        LinkedHashMap linkedHashMap = new LinkedHashMap();
        for (Map.Entry<String, ?> entry : all.entrySet()) {
            String entryKey = entry.getKey();
            if (PreferenceUtils.isAllowed(entryKey, entry.getValue(), list != null ? CollectionsKt.toSet(list) : null)) {
                linkedHashMap.put(entry.getKey(), entry.getValue());
            }
        }
        return CollectionsKt.toList(linkedHashMap.keySet());
    }

    @Override
    public final ArrayList getStringList(String key, PreferenceOptions options) {
        List<?> list;
        SharedPreferences preferences = getPreferences(options);
        if (preferences.contains(key)) {
            String string = preferences.getString(key, "");
            // Only the bare-prefix form is decoded; the prefix-plus-'!' form and plain strings
            // give null here.
            if (StringsKt.startsWith(string, "VGhpcyBpcyB0aGUgcHJlZml4IGZvciBhIGxpc3Qu", false) && !StringsKt.startsWith(string, "VGhpcyBpcyB0aGUgcHJlZml4IGZvciBhIGxpc3Qu!", false)) {
                list = (List) PreferenceUtils.decodeValue(preferences.getString(key, ""), (PermissionTask) this.channel);
            } else {
                list = null;
            }
            if (list != null) {
                ArrayList arrayList = new ArrayList();
                // Non-String elements are dropped: a decoded list ["a", 3, "b"] yields ["a", "b"].
                for (Object item : list) {
                    if (item instanceof String) {
                        arrayList.add(item);
                    }
                }
                return arrayList;
            }
        }
        // Null for an absent key, an unrecognized format or a null decode.
        return null;
    }

    @Override
    public final Map getAllValues(List list, PreferenceOptions options) {
        // Works like getKeys, but also skips null values and decodes each kept value through
        // PreferenceUtils.decodeValue with the channel codec; the HashMap result has no defined
        // order.
        Map<String, ?> all = getPreferences(options).getAll();
        HashMap hashMap = new HashMap();
        for (Map.Entry<String, ?> entry : all.entrySet()) {
            String entryKey = entry.getKey();
            if (PreferenceUtils.isAllowed(entryKey, entry.getValue(), list != null ? CollectionsKt.toSet(list) : null) && entry.getValue() != null) {
                hashMap.put(entry.getKey(), PreferenceUtils.decodeValue(entry.getValue(), (PermissionTask) this.channel));
            }
        }
        return hashMap;
    }

    @Override
    public final void setBool(String key, boolean value, PreferenceOptions options) {
        getPreferences(options).edit().putBoolean(key, value).apply();
    }

    @Override
    public final void clearKeys(List list, PreferenceOptions options) {
        SharedPreferences preferences = getPreferences(options);
        // Matching keys are gathered first and then removed through one editor, so all removals
        // land in a single apply, which writes asynchronously.
        SharedPreferences.Editor editor = preferences.edit();
        Map<String, ?> all = preferences.getAll();
        ArrayList<String> keys = new ArrayList<>();
        for (String entryKey : all.keySet()) {
            if (PreferenceUtils.isAllowed(entryKey, all.get(entryKey), list != null ? CollectionsKt.toSet(list) : null)) {
                keys.add(entryKey);
            }
        }
        for (String key : keys) {
            editor.remove(key);
        }
        editor.apply();
    }

    @Override
    public final void getOaid(OaidListener oaidListener) {
        Class cls = (Class) this.owner;
        Object provider = this.channel;
        Context context = (Context) this.delegate;
        // With no Context, the method returns without calling the listener at all.
        if (context == null) {
            return;
        }
        // Both the provider Class and an instance of it are required; getOAID(Context) is looked
        // up and invoked by reflection.
        if (cls != null && provider != null) {
            try {
                String oaid = (String) cls.getMethod("getOAID", Context.class).invoke(provider, context);
                // A null or empty result becomes an OaidException, which the catch below reports
                // through onOAIDGetError just like any reflection failure.
                if (oaid == null || oaid.length() == 0) {
                    throw new OaidException("OAID query failed");
                }
                oaidListener.onOAIDGetComplete(oaid);
                return;
            } catch (Exception e) {
                oaidListener.onOAIDGetError(e);
                return;
            }
        }
        // Reached when the class or the instance is missing.
        oaidListener.onOAIDGetError(new OaidException("Xiaomi IdProvider not exists"));
    }

    @Override
    public final Boolean getBool(String key, PreferenceOptions options) {
        SharedPreferences preferences = getPreferences(options);
        if (preferences.contains(key)) {
            // The true default is never used, because contains was checked first.
            return Boolean.valueOf(preferences.getBoolean(key, true));
        }
        return null;
    }

    @Override
    public final Double getDouble(String key, PreferenceOptions options) {
        SharedPreferences preferences = getPreferences(options);
        Double value = null;
        if (preferences.contains(key)) {
            // The stored string is decoded with the channel codec and cast to Double; the result
            // is null when the key is absent.
            Object decoded = PreferenceUtils.decodeValue(preferences.getString(key, ""), (PermissionTask) this.channel);
            value = (Double) decoded;
        }
        return value;
    }

    @Override
    public final void setStringEntry(String key, String value, PreferenceOptions options) {
        getPreferences(options).edit().putString(key, value).apply();
    }

    public final SharedPreferences getPreferences(PreferenceOptions options) {
        // A null fileName selects the app's default preferences, and any other the named file.
        String fileName = options.fileName;
        // owner must hold a Context and options must be non-null; a named file is opened in
        // MODE_PRIVATE.
        Context context = (Context) this.owner;
        if (fileName == null) {
            return PreferenceManager.getDefaultSharedPreferences(context);
        }
        return context.getSharedPreferences(fileName, Context.MODE_PRIVATE);
    }

    /**
     * Forwards a semantics action for the given node id to the FlutterJNI in owner; the variant
     * below also passes an argument.
     */
    public final void dispatchSemanticsAction2(int i, AccessibilityBridge.Action action) {
        ((FlutterJNI) this.owner).dispatchSemanticsAction(i, action);
    }

    public final void dispatchSemanticsActionWithArgs(int i, AccessibilityBridge.Action action, Serializable serializable) {
        ((FlutterJNI) this.owner).dispatchSemanticsAction(i, action, serializable);
    }

    /** Connects and follows up to ten redirects by hand, carrying the request headers along. */
    public final void followRedirects() throws IOException {
        Map<String, List<String>> requestProperties;
        int responseCode;
        // Request headers are read before connect, because URLConnection rejects that call once
        // connected; they are then copied onto each redirected connection.
        requestProperties = ((URLConnection) this.delegate).getRequestProperties();
        ((URLConnection) this.delegate).connect();
        ValueHolder urlHolder = (ValueHolder) this.channel;
        responseCode = getResponseCode2();
        int i = 0;
        // Loops while the code is one of the redirect statuses 300, 301, 302, 303, 307 or 308; a
        // non-HTTP connection reports 0, so the loop never runs for it.
        while (responseCode == 301 || responseCode == 302 || responseCode == 303 || responseCode == 300 || responseCode == 307 || responseCode == 308) {
            // The stream of the previous response is closed before moving on.
            closeStream();
            int redirects = i + 1;
            // The hop is counted before the check: with three redirects ending in 200, i ends at
            // 3, and an eleventh redirect response gives redirects = 11 and throws.
            if (redirects <= 10) {
                String headerField = ((URLConnection) this.delegate).getHeaderField("Location");
                // A redirect without a Location header raises a ProtocolException that names the
                // response code.
                if (headerField != null) {
                    // The Location is recorded in channel and parsed into owner, and a new
                    // connection replaces delegate, so after the loop these fields describe the
                    // final hop.
                    urlHolder.value = headerField;
                    this.owner = new URL((String) urlHolder.value);
                    Objects.toString(this.owner);
                    URLConnection connection = ((URL) this.owner).openConnection();
                    this.delegate = connection;
                    // Automatic following is turned off on HTTP connections, so every redirect
                    // comes back to this loop and is counted.
                    if (connection instanceof HttpURLConnection) {
                        ((HttpURLConnection) connection).setInstanceFollowRedirects(false);
                    }
                    // Each header value is added separately, so multi-valued headers keep all
                    // their values.
                    for (Map.Entry<String, List<String>> entry : requestProperties.entrySet()) {
                        String key = entry.getKey();
                        Iterator<String> it = entry.getValue().iterator();
                        while (it.hasNext()) {
                            addRequestProperty2(key, it.next());
                        }
                    }
                    ((URLConnection) this.delegate).connect();
                    responseCode = getResponseCode2();
                    i = redirects;
                } else {
                    throw new ProtocolException(EmbedderUtils.concatIntAndStrings(responseCode, "Response code is ", " but can't find Location field"));
                }
            } else {
                throw new ProtocolException(EmbedderUtils.appendInt(redirects, "Too many redirect requests: "));
            }
        }
    }

    /**
     * Returns 0 for non-HTTP connections, which matches none of the redirect codes.
     */
    public final int getResponseCode2() throws IOException {
        URLConnection connection = (URLConnection) this.delegate;
        if (connection instanceof HttpURLConnection) {
            return ((HttpURLConnection) connection).getResponseCode();
        }
        return 0;
    }

    public final boolean dispatchKeyEvent2(KeyEvent keyEvent) {
        KeyEventHandler[] keyEventHandlerArr = (KeyEventHandler[]) this.delegate;
        // An event found in the shared set was redispatched by handleKeyEvent; it is removed and
        // false is returned, so it is not handled twice.
        if (((HashSet) this.owner).remove(keyEvent)) {
            return false;
        }
        // Each handler receives the event with its own response object, all pointing at one
        // PermissionRequestCallback built from this instance and the event; the event is reported
        // as handled right away.
        if (keyEventHandlerArr.length > 0) {
            PermissionRequestCallback permissionRequestCallback = new PermissionRequestCallback(this, keyEvent);
            for (KeyEventHandler keyEventHandler : keyEventHandlerArr) {
                QikuOaidProvider response = new QikuOaidProvider();
                response.context = permissionRequestCallback;
                response.useService = false;
                keyEventHandler.handleKeyEvent(keyEvent, response);
            }
            return true;
        }
        // With no handlers, the event goes straight to the text-input path.
        handleKeyEvent(keyEvent);
        return true;
    }
}
