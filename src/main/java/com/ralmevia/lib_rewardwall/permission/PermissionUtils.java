package com.ralmevia.lib_rewardwall.permission;

import android.content.pm.PackageManager;

import androidx.activity.ComponentActivity;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;

/** 申请一组权限，全部授予才算通过。 */
public class PermissionUtils {

    public interface CallBack {
        void permissionGranted();

        void permissionDenied();
    }

    public static void getPermissions(ComponentActivity activity, ArrayList<String> permissions, CallBack callBack) {
        boolean granted = true;
        for (String permission : permissions) {
            granted &= ContextCompat.checkSelfPermission(activity, permission) == PackageManager.PERMISSION_GRANTED;
        }
        if (granted) {
            callBack.permissionGranted();
            return;
        }
        final AtomicReference<ActivityResultLauncher<String[]>> launcher = new AtomicReference<>();
        launcher.set(activity.getActivityResultRegistry().register("wall_permissions",
                new ActivityResultContracts.RequestMultiplePermissions(), (Map<String, Boolean> result) -> {
                    ActivityResultLauncher<String[]> registered = launcher.getAndSet(null);
                    if (registered != null) {
                        registered.unregister();
                    }
                    if (!result.isEmpty() && !result.containsValue(false)) {
                        callBack.permissionGranted();
                    } else {
                        callBack.permissionDenied();
                    }
                }));
        launcher.get().launch(permissions.toArray(new String[0]));
    }
}
