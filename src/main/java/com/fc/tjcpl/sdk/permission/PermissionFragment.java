/*
 * Headless Fragment that requests runtime permissions and reports the outcome. Its arguments carry
 * the permission names under "request_permissions" and a request code under "request_code", and
 * the request is made once the host activity exists. Results with code 110 are sorted into granted
 * or denied and passed to callback. When callback is set, the fragment removes itself after any
 * result. When callback is null, it returns early and stays attached.
 */
package com.fc.tjcpl.sdk.permission;

import android.app.Fragment;
import android.content.pm.PackageManager;
import android.os.Bundle;

import androidx.annotation.NonNull;

import com.fc.tjcpl.sdk.TJActivity;

import java.util.ArrayList;

public final class PermissionFragment extends Fragment {

    /**
     * Must be set before results arrive and must be a TJActivity.PermissionCallback. If it is
     * null, results are ignored; if it is any other type, the cast below fails.
     */
    public PermissionTarget callback;

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // 获取传递过来的权限相关参数
        ArrayList<String> permissionList = getArguments().getStringArrayList("request_permissions");
        // A missing or empty list requests nothing, so no result arrives and this fragment is
        // never removed by the result handler.
        if (permissionList == null || permissionList.size() == 0) {
            return;
        }

        // 申请权限
        requestPermissions(permissionList.toArray(new String[permissionList.size()]), getArguments().getInt("request_code"));
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        if (callback == null) {
            return;
        }

        // Other request codes skip the callback but still reach the removal at the end.
        if (requestCode == 110) {
            // An empty permissions array, which Android delivers when the request is interrupted,
            // is reported as a permanent denial with a null list.
            if (permissions.length > 0) {
                // 将权限的申请状态回调给fragment 的宿主activity
                ArrayList<String> deniedList = new ArrayList<>();
                for (int i = 0; i < permissions.length; i++) {
                    int grantResult = grantResults[i];
                    if (grantResult == PackageManager.PERMISSION_DENIED) {
                        deniedList.add(permissions[i]);
                    }

                }
                if (deniedList.size() > 0) {
                    // Only the first denied permission is checked. For example, CAMERA granted and
                    // STORAGE denied gives deniedList [STORAGE]. If the rationale call is true for
                    // STORAGE, the user can be asked again and the denial is not permanent. False
                    // is treated as permanent.
                    boolean refuse = shouldShowRequestPermissionRationale(deniedList.get(0));
                    if (refuse) {
                        ((TJActivity.PermissionCallback) callback).onPermissionsDenied(deniedList, false);
                    } else {
                        // 用户认同了permission的重要性，但是选择了拒绝，并且勾选了不再提醒
                        ((TJActivity.PermissionCallback) callback).onPermissionsDenied(deniedList, true);
                    }
                } else {
                    ((TJActivity.PermissionCallback) callback).onPermissionsGranted();
                }
            } else {
                // 用户并没有同意permission或者选择了拒绝，只是将dialog关闭了
                // 没有同意
                ((TJActivity.PermissionCallback) callback).onPermissionsDenied(null, true);
            }
        }
        // 权限申请过程已结束，移除掉这个fragment
        getFragmentManager().beginTransaction().remove(this).commit();
    }
}
