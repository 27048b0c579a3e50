/*
 * Opens the system package installer on a downloaded file through a content Uri.
 */
package com.ralmevia.lib_rewardwall.download;

import android.app.Activity;
import android.content.Intent;

import androidx.core.content.FileProvider;

import java.io.File;

/** 打开系统安装界面安装下载好的安装包。 */
public class ApkInstaller {
    public static void installApk(Activity activity, File file) {
        // The FileProvider authority is the app's package name plus .mivatix.fileprovider, and
        // read permission is granted so the installer can open the Uri.
        Intent intent = new Intent(Intent.ACTION_VIEW).addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                .setDataAndType(FileProvider.getUriForFile(activity, activity.getPackageName() + ".mivatix.fileprovider", file),
                        "application/vnd.android.package-archive");
        activity.startActivity(intent);
    }
}
