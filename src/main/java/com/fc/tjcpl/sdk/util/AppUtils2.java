package com.fc.tjcpl.sdk.util;

import android.content.pm.PackageManager;

public class AppUtils2 {
    public static boolean isInstalled(String packageName) {
        try {
            com.fc.tjcpl.sdk.app.AppUtils2.getContext().getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
