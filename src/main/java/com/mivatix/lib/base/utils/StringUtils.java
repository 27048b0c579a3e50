package com.mivatix.lib.base.utils;

import android.text.TextUtils;

public final class StringUtils {
    private StringUtils() {
    }

    /**
     * True when the value is empty or equals the given default.
     */
    public static boolean isEmptyOrDefault(String value, String defaultValue) {
        return TextUtils.isEmpty(value) || value.equals(defaultValue);
    }

    public static boolean equals(CharSequence a, CharSequence b) {
        return TextUtils.equals(a, b);
    }

    /**
     * True when null or only whitespace.
     */
    public static boolean isSpace(String s) {
        return s == null || s.trim().isEmpty();
    }
}
