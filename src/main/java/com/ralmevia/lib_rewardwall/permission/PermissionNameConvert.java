/*
 * Turns permission strings into names shown to users, using a fixed lookup table; context is not
 * read.
 */
package com.ralmevia.lib_rewardwall.permission;

import android.Manifest;
import android.content.Context;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** 权限名 -> 给用户看的权限名称，一个权限一个名称，顺序不变。 */
public final class PermissionNameConvert {
    private static final Map<String, String> NAMES = new HashMap<>();

    static {
        NAMES.put(Manifest.permission.READ_PHONE_STATE, "电话权限");
        NAMES.put(Manifest.permission.READ_EXTERNAL_STORAGE, "存储权限");
        // Both storage permissions share one name, so asking for both lists that name twice.
        NAMES.put(Manifest.permission.WRITE_EXTERNAL_STORAGE, "存储权限");
        NAMES.put(Manifest.permission.READ_MEDIA_IMAGES, "照片权限");
        NAMES.put(Manifest.permission.CAMERA, "相机权限");
    }

    public static List<String> permissionsToNames(Context context, List<String> permissions) {
        List<String> names = new ArrayList<>();
        for (String permission : permissions) {
            String name = NAMES.get(permission);
            // An unmapped permission is listed as its raw string; for example,
            // android.permission.RECORD_AUDIO stays as it is.
            names.add(name != null ? name : permission);
        }
        return names;
    }
}
