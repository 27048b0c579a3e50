/*
 * Groups Android permission names into arrays, one for each request point, so each set can be
 * requested in a single call.
 */
package com.mivatix.lib.base.constant;

import android.Manifest;

public class PermissionConstants {
    /**
     * The splash set is the union of the storage pair and READ_PHONE_STATE.
     */
    public static final String[] SPLASH_PERMISSIONS = {Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE,Manifest.permission.READ_PHONE_STATE};

    public static final String[] WRITE_PERMISSION = {Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE};

    /**
     * Coarse and fine location are requested together.
     */
    public static final String[] LOCATION_PERMISSION = {Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.ACCESS_FINE_LOCATION};

    public static final String[] PHONE_STATE_PERMISSIONS = {Manifest.permission.READ_PHONE_STATE};
    /**
     * Camera access is paired with storage reading.
     */
    public static final String[] CAMERA_PERMISSION = {Manifest.permission.CAMERA,
            Manifest.permission.READ_EXTERNAL_STORAGE};
}
