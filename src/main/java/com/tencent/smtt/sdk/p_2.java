package com.tencent.smtt.sdk;

/** Log helper of the host: a URL as it may be logged, without its query and fragment. */
public final class p_2 {
    public static String d(String url) {
        if (url == null) {
            return "";
        }
        int end = url.length();
        int query = url.indexOf('?');
        int fragment = url.indexOf('#');
        if (query >= 0) {
            end = query;
        }
        if (fragment >= 0 && fragment < end) {
            end = fragment;
        }
        return url.substring(0, end);
    }
}
