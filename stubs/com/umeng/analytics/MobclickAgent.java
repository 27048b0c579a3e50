// Stand-in for Umeng analytics' MobclickAgent. com.umeng.umsdk:common 9.8.9 is on Maven Central, but
// its classes fail the JVM's bytecode verifier (no stack map frames), so they cannot load on the JVM
// the project runs and is tested on. Page views are only logged here; nothing is sent anywhere.
package com.umeng.analytics;

import android.util.Log;

public class MobclickAgent {
    private static final String TAG = "MobclickAgent";

    public static void onPageStart(String pageName) {
        Log.d(TAG, "onPageStart " + pageName);
    }

    public static void onPageEnd(String pageName) {
        Log.d(TAG, "onPageEnd " + pageName);
    }
}
