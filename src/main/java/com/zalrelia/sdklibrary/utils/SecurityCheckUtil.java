/*
 * Holds three independent device checks on one shared instance. None of them keeps state, and each
 * answers for the moment it is called.
 */
package com.zalrelia.sdklibrary.utils;

import android.content.Intent;
import android.content.IntentFilter;
import android.os.BatteryManager;
import android.os.Build;

import java.io.File;

/** 设备安全检测：root、USB 充电、Xposed */
public class SecurityCheckUtil {
    private static final SecurityCheckUtil INSTANCE = new SecurityCheckUtil();

    public static SecurityCheckUtil getSingleInstance() {
        return INSTANCE;
    }

    public boolean isRoot() {
        // Either test-keys in the build tags or an su binary in any of the four directories is
        // enough.
        if (Build.TAGS != null && Build.TAGS.contains("test-keys")) {
            return true;
        }
        for (String dir : new String[]{"/system/bin/", "/system/xbin/", "/sbin/", "/su/bin/"}) {
            if (new File(dir + "su").exists()) {
                return true;
            }
        }
        return false;
    }

    public boolean checkIsUsbCharging() {
        // With a null receiver, registerReceiver registers nothing and returns the last sticky
        // battery broadcast, or null, which reads as not charging.
        Intent battery = AppUtils.application().registerReceiver(null, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
        return battery != null
                && battery.getIntExtra(BatteryManager.EXTRA_PLUGGED, -1) == BatteryManager.BATTERY_PLUGGED_USB;
    }

    /** 抛出一个异常，看调用栈里有没有 Xposed 的类 */
    public boolean isXposedExistByThrow() {
        try {
            // The trace of this exception holds every caller frame, so hook classes on the call
            // path show up by package name.
            throw new Exception("xposed check");
        } catch (Exception e) {
            for (StackTraceElement element : e.getStackTrace()) {
                if (element.getClassName().startsWith("de.robv.android.xposed.")) {
                    return true;
                }
            }
        }
        return false;
    }

    static String getProperty(String key) {
        try {
            return (String) Class.forName("android.os.SystemProperties").getMethod("get", String.class).invoke(null, key);
        } catch (Exception e) {
            return "";
        }
    }
}
