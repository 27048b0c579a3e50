/*
 * Turns each method-channel call into a PreferencesApi call and answers it through CallResult.
 * setUp binds a handler under NAME with the shared binary codec. onMethodCall reads the options,
 * key and value from the argument list and dispatches on the method name. It replies with the
 * getter's value, a bare success for setters and clear, notImplemented for unknown names, or an
 * error for any exception.
 */
package app.preferences.flow;

import app.core2.ServiceHolder;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import messaging.MessageBus;
import methodchannel.BinaryCallCodec;
import methodchannel.CallHandler;
import methodchannel.CallResult;
import methodchannel.MethodChannelHelper;

/**
 * The Flutter side's shared-preferences API on a method channel: each call's arguments are a list,
 * the key (or the allow list) first, then the value where there is one, the options last, and each
 * call goes to the PreferencesApi method of the same meaning.
 */
public final class PreferencesChannel implements CallHandler {
    /**
     * The channel name that both sides must use; setUp registers the handler under it.
     */
    public static final String NAME = "dev.flutter.pigeon.shared_preferences_android.SharedPreferencesAsyncApi";
    private final PreferencesApi api;

    public PreferencesChannel(PreferencesApi api) {
        this.api = api;
    }

    /** Registers the API on the messenger, as the plugin does when the engine attaches it. */
    public static void setUp(MessageBus messenger, PreferencesApi api) {
        new MethodChannelHelper(messenger, NAME, BinaryCallCodec.shared).setCallHandler(new PreferencesChannel(api));
    }

    @Override
    public void onMethodCall(ServiceHolder call, CallResult result) {
        try {
            List args = (List) call.second;
            // The options map is always the last argument. An empty list throws
            // IndexOutOfBoundsException here, and a non-map last argument throws
            // ClassCastException; the catch below reports both as errors.
            PreferenceOptions options = new PreferenceOptions((String) ((Map) args.get(args.size() - 1)).get("fileName"));
            Object first = args.get(0);
            // Null when the first argument is not a String, as for getKeys, getAll and clear,
            // whose first argument is the allow list.
            String key = first instanceof String ? (String) first : null;
            // A value exists only when the list holds key, value and options. For example ["k",
            // true, {fileName}] has size 3 and gives true, while ["k", {fileName}] gives null.
            Object value = args.size() > 2 ? args.get(1) : null;
            switch (call.getMethod()) {
                case "setBool":
                    // If the value is missing, unboxing null throws NullPointerException, which
                    // the catch turns into an error reply.
                    api.setBool(key, (Boolean) value, options);
                    break;
                case "setString":
                    api.setString(key, (String) value, options);
                    break;
                case "setInt":
                    // Taken as any Number and widened, so an Integer or a Long argument both reach
                    // setLong.
                    api.setLong(key, ((Number) value).longValue(), options);
                    break;
                case "setDouble":
                    api.setDouble(key, ((Number) value).doubleValue(), options);
                    break;
                case "setEncodedStringList":
                    api.setStringEntry(key, (String) value, options);
                    break;
                case "setDeprecatedStringList":
                    api.setStringList(key, (List) value, options);
                    break;
                case "getBool":
                    // Getters answer with their own value and return, skipping the shared
                    // success(null) after the switch.
                    result.success(api.getBool(key, options));
                    return;
                case "getString":
                    result.success(api.getString(key, options));
                    return;
                case "getInt":
                    result.success(api.getLong(key, options));
                    return;
                case "getDouble":
                    result.success(api.getDouble(key, options));
                    return;
                case "getPlatformEncodedStringList":
                    result.success(api.getStringList(key, options));
                    return;
                case "getStringList":
                    // A null from the store is passed on as a null answer; otherwise the raw text
                    // and the encoding's enum name go back as a two-entry map.
                    StringListValue list = api.getTypedValue(key, options);
                    Map<String, Object> answer = null;
                    if (list != null) {
                        answer = new HashMap<>();
                        answer.put("jsonEncodedValue", list.value);
                        answer.put("type", list.encoding.name());
                    }
                    result.success(answer);
                    return;
                case "getKeys":
                    // Here the first argument is the allow list, not a key.
                    result.success(api.getKeys((List) first, options));
                    return;
                case "getAll":
                    result.success(api.getAllValues((List) first, options));
                    return;
                case "clear":
                    api.clearKeys((List) first, options);
                    break;
                default:
                    // Returns, so no success follows the notImplemented reply.
                    result.notImplemented();
                    return;
            }
            // Reached only by the setters and clear, which answer with no value.
            result.success(null);
        } catch (Exception e) {
            // The error code is the exception's simple class name, for example ClassCastException,
            // with its message and no details.
            result.error(e.getClass().getSimpleName(), e.getMessage(), null);
        }
    }
}
