/*
 * Holds the CDN, API and H5 base URLs as mutable static fields, read and replaced through static
 * getters and setters so every caller sees the same current values.
 */
package com.mivatix.lib.base.data.remote.api;

public final class BaseApiService {
    public static final BaseApiService INSTANCE = new BaseApiService();
    /**
     * These defaults apply until a setter replaces them; the setters store whatever string they
     * receive, null included.
     */
    private static String BASE_BUCKET_HOST = "https://cdn.sample.example/";
    private static String BASE_API_URL = "https://api.sample.example/";
    //h5根地址
    private static String BASE_H5_HOST_URL = "https://h5.sample.example";


    public static final String getBASE_BUCKET_HOST() {
        return BASE_BUCKET_HOST;
    }

    public static final void setBASE_BUCKET_HOST(String url) {
        BASE_BUCKET_HOST = url;
    }

    public static final String getBASE_API_URL() {
        return BASE_API_URL;
    }

    public static final void setBASE_API_URL(String url) {
        BASE_API_URL = url;
    }

    public static final String getBASE_H5_HOST_URL() {
        return BASE_H5_HOST_URL;
    }

    public static final void setBASE_H5_HOST_URL(String url) {
        BASE_H5_HOST_URL = url;
    }


    private BaseApiService() {
    }
}
