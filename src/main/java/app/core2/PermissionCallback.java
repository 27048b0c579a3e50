package app.core2;

import java.util.List;

/**
 * Told which of the requested permissions were granted or denied.
 */
public interface PermissionCallback {
    void onPermissionsGranted(List list);

    void onPermissionsDenied(List list);
}
