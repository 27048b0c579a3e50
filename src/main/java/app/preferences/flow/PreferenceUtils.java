package app.preferences.flow;

import app.tasks.PermissionTask;

import java.util.ArrayList;
import java.util.Set;

/**
 * Filtering and decoding of stored preference values.
 */
public final class PreferenceUtils {
    private static final String LIST_PREFIX = "VGhpcyBpcyB0aGUgcHJlZml4IGZvciBhIGxpc3Qu";
    private static final String DOUBLE_PREFIX = "VGhpcyBpcyB0aGUgcHJlZml4IGZvciBEb3VibGUu";

    private PreferenceUtils() {
    }

    /**
     * With an allow list only its keys pass; without one every value of a type the store hands back
     * passes.
     */
    public static boolean isAllowed(String key, Object value, Set allowList) {
        if (allowList != null) {
            return allowList.contains(key);
        }
        return value instanceof Boolean || value instanceof Long || value instanceof Integer
                || value instanceof Double || value instanceof Float || value instanceof String
                || value instanceof Set;
    }

    /**
     * Prefixed doubles become Double and platform-encoded lists become List; a JSON-encoded list
     * stays as its raw string, a string set becomes a list, anything else is returned as it is.
     */
    public static Object decodeValue(Object value, PermissionTask encoder) {
        if (value instanceof String) {
            String text = (String) value;
            if (text.startsWith(LIST_PREFIX)) {
                if (text.startsWith(LIST_PREFIX + "!")) {
                    return text;
                }
                return encoder.decodeList(text.substring(LIST_PREFIX.length()));
            }
            if (text.startsWith(DOUBLE_PREFIX)) {
                return Double.valueOf(text.substring(DOUBLE_PREFIX.length()));
            }
            return text;
        }
        if (value instanceof Set) {
            return new ArrayList((Set) value);
        }
        return value;
    }
}
