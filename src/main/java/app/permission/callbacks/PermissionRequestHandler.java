/*
 * Contract for running a permission request. Implementors must launch the request. The default
 * hooks forward the denied and granted lists to the PermissionResultCallback and do nothing when
 * the request finishes.
 */
package app.permission.callbacks;

import android.app.Activity;

import java.util.List;

public interface PermissionRequestHandler {
    void launchPermissionRequest(Activity activity, List list, PermissionResultCallback permissionResultCallback);

    default void deniedPermissionRequest(Activity activity, List list, List deniedList, boolean doNotAskAgain, PermissionResultCallback callback) {
        // With a null callback, the denial is silently ignored.
        if (callback == null) {
            return;
        }
        callback.onDenied(deniedList, doNotAskAgain);
    }

    /**
     * Does nothing by default; override it to react once the whole request ends.
     */
    default void finishPermissionRequest(Activity activity, List list, boolean allGranted, PermissionResultCallback callback) {
    }

    default void grantedPermissionRequest(Activity activity, List list, List grantedList, boolean specialRequest, PermissionResultCallback callback) {
        if (callback == null) {
            return;
        }
        callback.onGranted(grantedList, specialRequest);
    }
}
