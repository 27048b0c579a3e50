/*
 * Detects whether USB debugging is active and can show a dialog asking the user to turn it off.
 * isEnableAdb needs both the adb_enabled setting and the developer-options setting, the second
 * read through isDevMode on the singleton. closeUsb shows the dialog. Its positive button
 * dismisses the dialog and opens the development settings screen, and its negative button only
 * dismisses.
 */
package com.mivatix.sdk.app.util;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.provider.Settings;

import com.mivatix.lib.base.utils.Utils;
import com.mivatix.sdk.app.R;

public final class UsbUtil {
    /**
     * Singleton used because isDevMode is an instance method.
     */
    public static final UsbUtil INSTANCE = new UsbUtil();

    private UsbUtil() {
    }

    public static void onCancelClick(DialogInterface dialog, int which) {
        dismissDialog(dialog, which);
    }

    private static final void dismissDialog(DialogInterface dialog, int which) {
        dialog.dismiss();
    }

    public static final boolean isEnableAdb() {
        // Both settings must be on; a missing setting defaults to 0 and counts as off.
        if (Settings.Secure.getInt(Utils.getApplication().getContentResolver(), "adb_enabled", 0) > 0 && INSTANCE.isDevMode()) {
            return true;
        }
        return false;
    }

    @TargetApi(17)
    public final boolean isDevMode() {
        int enabled;
        // Build.VERSION.SDK is the API level as a string and is parsed here.
        Integer sdkInt = Integer.valueOf(Build.VERSION.SDK);
        // API 16 reads the setting directly; any other level needs 17 or above, so API 15 returns
        // false without reading it.
        if (sdkInt == null || sdkInt.intValue() != 16) {
            Number sdkNumber = Integer.valueOf(Build.VERSION.SDK);
            if (sdkNumber.intValue() < 17 || Settings.Secure.getInt(Utils.getApplication().getContentResolver(), "development_settings_enabled", 0) == 0) {
                return false;
            }
            return true;
        }
        if (Settings.Secure.getInt(Utils.getApplication().getContentResolver(), "development_settings_enabled", 0) != 0) {
            enabled = 1;
        } else {
            enabled = 0;
        }
        if (enabled != 0) {
            return true;
        }
        return false;
    }

    public static final void closeUsb(Activity activity) {
        // The positive button opens development settings, and the negative one dismisses via
        // DismissClickListener.
        AlertDialog dialog = new AlertDialog.Builder(activity, R.style.xs_sdk_WhiteDialog).setTitle("登录失败，您的设备开启了【USB调试】请关闭后重试").setMessage("点击去关闭【USB调试】（往下滑动找到USB调试并关闭）").setPositiveButton("前去关闭", (dialogInterface, which) -> openDevelopmentSettings(activity, dialogInterface, which)).setNegativeButton("取消", new DismissClickListener()).create();
        dialog.show();
        // Buttons exist only after show(). -2 and -1 are the negative and positive buttons, and
        // -16777216 is opaque black.
        dialog.getButton(-2).setTextColor(-16777216);
        dialog.getButton(-1).setTextColor(-16777216);
        dialog.getButton(-2).setTextColor(-16777216);
    }

    private static final void openDevelopmentSettings(Activity activity, DialogInterface dialogInterface, int which) {
        dialogInterface.dismiss();
        // Starting the settings screen can throw when no activity handles the intent, so the error
        // is only logged.
        try {
            activity.startActivity(new Intent("android.settings.APPLICATION_DEVELOPMENT_SETTINGS"));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
