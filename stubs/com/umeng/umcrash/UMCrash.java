// Stand-in for Umeng APM's UMCrash (com.umeng.umsdk:apm, which needs Umeng's native crash library and
// its common SDK, see MobclickAgent). A custom error log is written to the device log instead of
// being uploaded.
package com.umeng.umcrash;

import android.util.Log;

public class UMCrash {
    private static final String TAG = "UMCrash";

    public static void generateCustomLog(Throwable e, String type) {
        Log.e(TAG, "custom log " + type, e);
    }
}
