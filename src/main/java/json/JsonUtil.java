/*
 * Serialises any object to JSON text with one shared Gson instance.
 */
package json;

import com.google.gson.Gson;

/**
 * Object to JSON text.
 */
public final class JsonUtil {
    private static final Gson GSON = new Gson();

    public static String objToJson(Object object) {
        return GSON.toJson(object);
    }
}
