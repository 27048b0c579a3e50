/*
 * Static helpers around downloading and installing. Download state is read from
 * DownFileService.states. Other helpers open links and apps, check permissions and install rights,
 * and open the matching settings screens. Device-setting flags are read through the shared
 * application. Toasts go through ToastUtil, which posts to the main thread via runInUiThread.
 */
package com.zalrelia.sdklibrary.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;

import com.zalrelia.sdklibrary.service.DownFileService;

import java.io.File;

public class AppUtils {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    /** 下载状态：0 没有下载，1 下载中，2 已暂停，3 已完成 */
    public static int checkDownload(String url) {
        // The stored value is passed through unchanged, so a cancelled download reads as 4 until
        // its loop stops. A null url reads as 0.
        Integer state = url == null ? null : DownFileService.states.get(url);
        return state == null ? 0 : state;
    }

    public static void pauseDownLoad(String url) {
        DownFileService.pause(url);
    }

    public static void cancelDownLoad(String url) {
        DownFileService.cancel(url);
    }

    public static void jumpToBrowser(Context context, String url) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        intent.addCategory(Intent.CATEGORY_BROWSABLE);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // Checks for a handler first, because startActivity throws when no app can show the link.
        if (intent.resolveActivity(context.getPackageManager()) != null) {
            context.startActivity(intent);
        } else {
            ToastUtil.showToast(context, "没有可用的浏览器");
        }
    }

    /** Android 10 及以上 */
    public static boolean verCodeInMQ() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q;
    }

    public static boolean isGreaterThanO() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.O;
    }

    /**
     * Returns true as soon as one permission is not granted; an empty array gives false.
     */
    public static boolean lacksPermissions(Context context, String[] permissions) {
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                return true;
            }
        }
        return false;
    }

    public static void runInUiThread(Runnable runnable) {
        // Always posts, even on the main thread, so the runnable runs after the current work
        // instead of inline.
        MAIN.post(runnable);
    }

    public static boolean isApkInstalled(Context context, String packageName) {
        // Null or empty names answer false without asking PackageManager.
        if (packageName == null || packageName.isEmpty()) {
            return false;
        }
        try {
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    public static void startAppByPackageName(Context context, String packageName) {
        // getLaunchIntentForPackage is also null for an installed app with no launcher activity,
        // so that case gets the same toast.
        Intent intent = packageName == null ? null : context.getPackageManager().getLaunchIntentForPackage(packageName);
        if (intent == null) {
            ToastUtil.showToast(context, "应用未安装");
            return;
        }
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    public static boolean haveInstallPermission(Activity activity) {
        // canRequestPackageInstalls exists from API 26, so callers on older versions need a check
        // such as isGreaterThanO first.
        return activity.getPackageManager().canRequestPackageInstalls();
    }

    public static void showAlert(Activity activity, String title, String message, DialogInterface.OnClickListener listener) {
        new AlertDialog.Builder(activity).setTitle(title).setMessage(message)
                .setPositiveButton("确定", listener).setNegativeButton("取消", null).show();
    }

    public static void jumpInstallPermissionSetting(Activity activity) {
        activity.startActivity(new Intent(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES,
                Uri.parse("package:" + activity.getPackageName())));
    }

    public static void jumpPermissionSetting(Context context) {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.parse("package:" + context.getPackageName()));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    public static void installAPK(Activity activity, File file) {
        // The authority must match a FileProvider declared in the manifest, and the file must lie
        // in its configured paths, or getUriForFile throws.
        Uri uri = FileProvider.getUriForFile(activity, activity.getPackageName() + ".mivatix.fileprovider", file);
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(uri, "application/vnd.android.package-archive");
        // The read grant lets the installer open the content URI.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_ACTIVITY_NEW_TASK);
        activity.startActivity(intent);
    }

    public static Activity getActivityFromView(View view) {
        Context context = view.getContext();
        // Unwraps wrapper contexts, such as a theme wrapper, until an Activity appears. A chain
        // that ends in a non-wrapper gives null.
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }

    /** USB 调试是否打开 */
    public static boolean usbEnable() {
        // A missing setting defaults to 0, which reads as off.
        return Settings.Global.getInt(application().getContentResolver(), Settings.Global.ADB_ENABLED, 0) > 0;
    }

    /** 开发者选项是否打开 */
    public static boolean developEnable() {
        return Settings.Global.getInt(application().getContentResolver(),
                Settings.Global.DEVELOPMENT_SETTINGS_ENABLED, 0) > 0;
    }

    /**
     * Package-private so that SecurityCheckUtil can reach the same application.
     */
    static Application application() {
        return com.mivatix.lib.base.utils.Utils.getApplication();
    }
}
