/*
 * Permission outcome listener with no arguments: one call for a denial, one for a grant.
 */
package app.permission.callbacks;

public interface SimpleResultCallback {
    void onDenied();

    void onGranted();
}
