package app.core2;

import android.content.pm.PackageManager;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Keeps the callbacks of the permission requests in flight until their result comes back.
 */
public final class PermissionManager {
    private static PermissionManager instance;
    public PermissionCallback callback;
    public PermissionCallback listener;

    public static synchronized PermissionManager getInstance() {
        if (instance == null) {
            instance = new PermissionManager();
        }
        return instance;
    }

    /**
     * Hands an activity's permission result to the callback that waits for it: request 122's callback, 123's
     * listener. An empty answer (the request cancelled) counts as denied.
     */
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        PermissionCallback waiting = requestCode == 122 ? callback : requestCode == 123 ? listener : null;
        if (waiting == null) {
            return;
        }
        List<String> denied = new ArrayList<>();
        for (int i = 0; i < grantResults.length; i++) {
            if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                denied.add(permissions[i]);
            }
        }
        if (grantResults.length > 0 && denied.isEmpty()) {
            waiting.onPermissionsGranted(Arrays.asList(permissions));
        } else {
            waiting.onPermissionsDenied(denied);
        }
    }
}
