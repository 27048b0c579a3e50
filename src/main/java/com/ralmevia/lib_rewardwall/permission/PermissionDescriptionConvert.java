/*
 * Builds text that explains why each requested Android permission is used. A static table maps
 * permission strings to fixed description phrases and is checked for duplicate keys when the class
 * loads. getPermissionDescription pairs each display name from PermissionNameConvert with the
 * description of the permission at the same index, producing one line per permission.
 */
package com.ralmevia.lib_rewardwall.permission;

import android.content.Context;

import androidx.annotation.NonNull;

import com.ralmevia.lib_rewardwall.R;

import util.ErrorReporter;

import java.util.AbstractMap;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

public final class PermissionDescriptionConvert {

    static Map<String, String> permissionDescriptionMap;

    static {
        // Two media/storage permissions share one description; only the keys have to be distinct.
        Map.Entry<String, String>[] entries = new Map.Entry[]{
                new AbstractMap.SimpleEntry<>("android.permission.READ_PHONE_STATE", "广告追踪"),
                new AbstractMap.SimpleEntry<>("android.permission.READ_EXTERNAL_STORAGE", "上传反馈问题"),
                new AbstractMap.SimpleEntry<>("android.permission.READ_MEDIA_IMAGES", "上传反馈问题"),
                new AbstractMap.SimpleEntry<>("android.permission.WRITE_EXTERNAL_STORAGE", "广告下载"),
                new AbstractMap.SimpleEntry<>("android.permission.CAMERA", "拍照上传")
        };
        Map<String, String> map = new HashMap<>(5);
        boolean duplicate = false;
        for (Map.Entry<String, String> entry : entries) {
            // A null key or value throws here, during class initialization.
            String key = Objects.requireNonNull(entry.getKey());
            String value = Objects.requireNonNull(entry.getValue());
            // put returns the previous value, so a non-null result means the key repeated. The
            // loop then reports it and stops, and the field stays null.
            if (map.put(key, value) != null) {
                ErrorReporter.report(key, "duplicate key: ");
                duplicate = true;
                break;
            }
        }
        // The map is only published when all keys were distinct
        if (!duplicate) {
            permissionDescriptionMap = Collections.unmodifiableMap(map);
        }
    }

    public static String getPermissionDescription(Context context, List<String> permissions) {
        StringBuilder textBuilder = new StringBuilder();
        List<String> permissionNames = PermissionNameConvert.permissionsToNames(context, permissions);
        // This relies on names coming back in the same order as permissions and on there being no
        // more names than permissions.
        for (int i = 0; i < permissionNames.size(); i++) {
            textBuilder.append(permissionNames.get(i))
                    .append(context.getString(R.string.common_permission_colon))
                    .append(permissionsToDescription(context, permissions.get(i)))
                    .append("\n");
        }
        // trim drops the trailing newline after the last line.
        return textBuilder.toString().trim();
    }

    @NonNull
    public static String permissionsToDescription(Context context, String permission) {
        String description = permissionDescriptionMap.get(permission);
        // An unknown permission yields an empty string, so its line shows only the name and the
        // colon.
        if (description == null) {
            return "";
        }
        return "用于" + description + "业务";
    }
}
