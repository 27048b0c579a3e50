/*
 * Wraps one shared Gson instance; the Type overload handles generic targets such as a List of
 * items, which a Class cannot express.
 */
package com.mivatix.lib.base.utils;

import com.google.gson.Gson;

import java.lang.reflect.Type;

public final class JSONUtils {
    private static final Gson GSON = new Gson();

    private JSONUtils() {
    }

    public static String objToJson(Object object) {
        return GSON.toJson(object);
    }

    public static <T> T jsonToObj(String json, Class<T> clazz) {
        return GSON.fromJson(json, clazz);
    }

    public static <T> T jsonToObj(String json, Type type) {
        return GSON.fromJson(json, type);
    }
}
