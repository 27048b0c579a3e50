/*
 * Receives the denied or granted permission list, along with the flag that
 * PermissionRequestHandler passes with it.
 */
package app.permission.callbacks;

import java.util.List;

public interface PermissionResultCallback {
    void onDenied(List list, boolean bl);

    void onGranted(List list, boolean bl);
}
