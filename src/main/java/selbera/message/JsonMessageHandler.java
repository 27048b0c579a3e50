package selbera.message;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Handles the JSON messages of the XS SDK on the main thread; the registered handler takes the messages that
 * are dispatched without one.
 */
public abstract class JsonMessageHandler {
    public static JsonMessageHandler registered;

    public abstract void handle(JSONObject message);

    public static void handleJson(JsonMessageHandler handler, JSONObject message) {
        handler.handle(message);
    }

    public static void dispatchJson(JSONObject message) {
        if (registered != null) {
            registered.handle(message);
        }
    }

    public static void reportCode(String name, int code) {
        try {
            dispatchJson(new JSONObject().put("name", name).put("code", code));
        } catch (JSONException ignored) {
        }
    }
}
