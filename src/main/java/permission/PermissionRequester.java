package permission;

import android.app.Activity;

import androidx.core.app.ActivityCompat;

import java.util.ArrayList;

import app.core2.PermissionCallback;
import app.core2.PermissionManager;

/**
 * Asks the activity for the listed permissions. With all of them granted the callback hears at
 * once; otherwise it waits in PermissionManager for the activity's answer.
 */
public final class PermissionRequester {
    public final Activity activity;
    public final ArrayList<String> permissions = new ArrayList<>();

    public PermissionRequester(Activity activity) {
        this.activity = activity;
    }

    public void request(PermissionCallback callback) {
        if (PermissionUtils2.hasPermissions(activity, permissions)) {
            callback.onPermissionsGranted(permissions);
            return;
        }
        PermissionManager.getInstance().listener = callback;
        ActivityCompat.requestPermissions(activity, permissions.toArray(new String[0]), 123);
    }
}
