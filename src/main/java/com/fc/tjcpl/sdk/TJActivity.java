/*
 * Nests the permission callback type: a grant call, and a denial call with the denied permissions
 * and a never-ask-again flag.
 */
package com.fc.tjcpl.sdk;

import android.app.Activity;

import com.fc.tjcpl.sdk.permission.PermissionTarget;

import java.util.List;

public class TJActivity extends Activity {
    public interface PermissionCallback extends PermissionTarget {
        void onPermissionsGranted();

        void onPermissionsDenied(List<String> denied, boolean neverAskAgain);
    }
}
