package com.mivatix.lib.base.utils;

public final class UrlUtils {
    private UrlUtils() {
    }

    public static boolean isNetUrl(String url) {
        return url != null && (url.startsWith("http://") || url.startsWith("https://"));
    }
}
