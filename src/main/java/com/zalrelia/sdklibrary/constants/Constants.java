/*
 * Keeps the read and write external-storage permissions in one array for a single check.
 */
package com.zalrelia.sdklibrary.constants;

import android.Manifest;

public class Constants {
    /** 下载安装包所需的存储权限 */
    public static final String[] STORAGE_PERMISSIONS = {
            Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
}
