package permission;

import android.content.Context;

import java.util.List;

import app.util.AppUtils2;

public final class PermissionUtils2 {
    /** True when every permission of the list is granted. */
    public static boolean hasPermissions(Context context, List<String> permissions) {
        return AppUtils2.hasPermission(context, permissions.toArray(new String[0]));
    }
}
