/*
 * Static helpers that read the application context from Utils and share one main-thread Handler;
 * the three jump methods go through a private startActivity that adds the new-task flag and
 * swallows launch failures.
 */
package com.mivatix.lib.base.utils;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.os.Process;
import android.provider.Settings;

import java.io.File;

/**
 * App-level helpers: process, package and version info, main-thread posting, app jumps.
 */
public final class AppUtils {
    /**
     * Bound to the main Looper when the class loads, so runnables posted from any thread run on
     * the UI thread.
     */
    public static final Handler mainHandler = new Handler(Looper.getMainLooper());

    private AppUtils() {
    }

    /**
     * Finds this pid among the running processes and compares its name with the package name, so a
     * secondary process named like package:remote gives false.
     */
    public static boolean isMainProcess(Context context) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        if (am != null && am.getRunningAppProcesses() != null) {
            for (ActivityManager.RunningAppProcessInfo info : am.getRunningAppProcesses()) {
                if (info.pid == Process.myPid()) {
                    return context.getPackageName().equals(info.processName);
                }
            }
        }
        // No process list (as on some ROMs): treat it as the main process
        return true;
    }

    public static String getAppName() {
        Context context = Utils.getContext();
        return context.getApplicationInfo().loadLabel(context.getPackageManager()).toString();
    }

    /**
     * Null when the package manager cannot find this package; the two version getters turn that
     * into an empty string and 0.
     */
    private static PackageInfo getPackageInfo() {
        Context context = Utils.getContext();
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }

    public static String getLocalVersionName() {
        PackageInfo info = getPackageInfo();
        return info == null || info.versionName == null ? "" : info.versionName;
    }

    public static int getLocalVersion() {
        PackageInfo info = getPackageInfo();
        return info == null ? 0 : info.versionCode;
    }

    public static boolean isGreaterThanQ() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q;
    }

    public static boolean isUIThread() {
        return Looper.myLooper() == Looper.getMainLooper();
    }

    public static void runInUiThread(Runnable runnable) {
        // Always posts, even from the UI thread, so the runnable runs after the current message
        // rather than immediately.
        mainHandler.post(runnable);
    }

    /**
     * Folder for compressed/saved images, created when missing.
     */
    public static String getImageDir(Context context) {
        // External pictures storage can be unavailable and return null; the folder then falls back
        // to internal files storage, giving filesDir/image.
        File base = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        File dir = new File(base != null ? base : context.getFilesDir(), "image");
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir.getAbsolutePath();
    }

    public static boolean isApkInstalled(String packageName) {
        try {
            Utils.getContext().getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    public static void jumpBrowser(Context context, String url) {
        startActivity(context, new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
    }

    public static void jumpPermissionSetting(Context context) {
        // Opens this app's own details page in system settings, where the user can grant
        // permissions.
        startActivity(context, new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.fromParts("package", context.getPackageName(), null)));
    }

    public static void startAppByPackageName(Context context, String packageName) {
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(packageName);
        // A package with no launcher activity yields no intent, and the call then does nothing.
        if (intent != null) {
            startActivity(context, intent);
        }
    }

    private static void startActivity(Context context, Intent intent) {
        // Required when the context is not an Activity, such as the application context; failures
        // such as a missing handler are printed and swallowed, so callers get no signal.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
