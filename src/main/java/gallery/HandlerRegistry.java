package gallery;

import android.webkit.ValueCallback;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import selbera.gallery.event.EventData;

/**
 * The handlers of the gallery's events, one a type: an event goes to the handler of its type.
 */
public final class HandlerRegistry {
    public static final Map<String, ValueCallback<EventData>> handlers = new ConcurrentHashMap<>();

    private HandlerRegistry() {
    }

    public static void dispatch(EventData event) {
        ValueCallback<EventData> handler = handlers.get(event.type);
        if (handler != null) {
            handler.onReceiveValue(event);
        }
    }
}
