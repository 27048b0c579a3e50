package com.lanlerix.sdk.data;

import com.lanlerix.sdk.common.AppLog;

import org.json.JSONException;
import org.json.JSONObject;

/** Reads the page's app detail, {"name", "packageName", "description"}; null when it is not JSON. */
public class AppDetailParser {
    public static AppDetail parse(String data) {
        try {
            JSONObject json = new JSONObject(data);
            return new AppDetail(json.optString("name"), json.optString("packageName"), json.optString("description"));
        } catch (JSONException e) {
            AppLog.debug("tag", "app detail not parsed: " + e);
            return null;
        }
    }
}
