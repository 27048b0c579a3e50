package com.fc.tjcpl.sdk.permission;

/**
 * 权限请求回调接口
 */
public interface PermissionTarget  {

}
