/*
 * Names the app's preference keys and wraps each setting in a typed static getter and setter, all
 * stored in the default SPUtils file. Defaults live in the getters, so a missing key reads as the
 * stated default, for example true for most show-dialog flags. Some keys end with
 * UserUtils.getUserId so each user keeps a separate flag. A few setters do extra work: saving an
 * invite guild id also stamps a time, invite user ids must be all digits, and read task ids build
 * up in a string set.
 */
package com.mivatix.lib.base.utils;

import android.text.TextUtils;

import com.mivatix.lib.base.helper.UserUtils;

import java.util.Date;
import java.util.HashSet;
import java.util.Set;

/**
 * SharedPreferences
 * <ul>
 * <li>{@link #setIsFirstLoginIm} 是否登录过环信</li>
 * <li>{@link #isShowPermissionDialog} 系统权限申请提示框</li>
 * </ul>
 */

public class SPManager {
    public static final String SP_PUBLIC_KEY = "sp_public_key";
    public static final String SP_IS_RELEASE = "sp_is_release";
    public static final String SP_DEVICE_ID = "sp_device_id";   //设备id
    private static final String IS_SEND_ACTIVE = "SP_IS_SEND_ACTIVE";
    public static final String SP_FIRST_LOGIN_IM = "SP_FIRST_LOGIN_IM";
    public static final String SP_READ_TASK_ID = "SP_READ_TASK_ID";
    public static final String SP_IS_SHOW_PERMISSION_DIALOG = "SP_IS_SHOW_PERMISSION_DIALOG";
    public static final String SP_IS_FIRST_OPEN_TASK_DETAIL = "SP_IS_FIRST_OPEN_TASK_DETAIL";
    public static final String SP_SHOW_WX_SCAN_DIALOG = "SP_SHOW_WX_SCAN_DIALOG";
    public static final String SP_SHOW_ORDER_DESCRIPTION_DIALOG = "SP_SHOW_ORDER_DESCRIPTION_DIALOG";
    public static final String SP_SHOW_NEWER_RECOMMEND_GAME_DIALOG = "SP_SHOW_NEWER_RECOMMEND_GAME_DIALOG";
    //上一次未发布任务记录
    public static final String SP_LAST_DONT_PUBLISH_TASK_RECORD="SP_LAST_DONT_PUBLISH_TASK_RECORD";
    public static final String SP_TAO_TAI_CHILD_ID="SP_CHILDID_TAOTAI";
    public static final String SP_TAO_TAI_TEAM_ID="SP_TEAMID_TAOTAI";
    //用于测试
    private static final String SP_ZYB_BACKEND_HOST = "SP_ZYB_BACKEND_HOST_4TEST";



    /**
     * Host override kept for testing; zybBackendHost4Test returns null when none has been saved.
     */
    public static void setZybBackendHost4Test(String host){
        SPUtils.getInstance().saveString(SP_ZYB_BACKEND_HOST,host);
    }

    //获取host
    public static String zybBackendHost4Test(){
        return SPUtils.getInstance().getString(SP_ZYB_BACKEND_HOST,null);
    }

    /**
     * 获取用户公钥
     */
    public static String getPublicKey() {
        // Returns "" rather than null when no key has been saved.
        return SPUtils.getInstance().getString(SP_PUBLIC_KEY, "");
    }

    /**
     * 保存token
     */
    public static void saveToken(String token) {
        // Written with apply, so getToken sees the new value at once while the disk write happens
        // in the background.
        SPUtils.getInstance().saveString("sp_token", token);
    }

    public static String getToken() {
        return SPUtils.getInstance().getString("sp_token", "");
    }

    /**
     * 是否第一次发布任务
     */
    public static boolean isRelease() {
        // Defaults to true, so a fresh install counts as a first release until
        // saveIsRelease(false) is called.
        return SPUtils.getInstance().getBoolean(SP_IS_RELEASE, true);
    }

    /**
     * 保存是否第一次发布任务
     */
    public static void saveIsRelease(boolean isRelease) {
        SPUtils.getInstance().saveBoolean(SP_IS_RELEASE, isRelease);
    }


    /**
     * 记录是否是第一次安装获取预约后的数据
     */
    public static void saveIsGetFirstInstallParams(boolean isFirst) {
        SPUtils.getInstance().saveBoolean("sp_is_get_first_install_params", isFirst);
    }

    /**
     * 返回是否是第一次获取预约后数据
     */
    public static boolean isFirstInstallParams() {
        return SPUtils.getInstance().getBoolean("sp_is_get_first_install_params", false);
    }

    /**
     * 保存应用启动时间
     */
    public static void saveAppTime(long time) {
        SPUtils.getInstance().saveLong("sp_app_start_time", time);
    }

    /**
     * 获取应用启动时间
     */
    public static Long getAppStartTime() {
        // Reads 0 when the time was never saved, boxed into a Long.
        return SPUtils.getInstance().getLong("sp_app_start_time", 0L);
    }


    public static void saveQhclickid(String clickId) {
        SPUtils.getInstance().saveString("sp_qhclickid", clickId);
    }

    public static String getQhclickid() {
        return SPUtils.getInstance().getString("sp_qhclickid", "");
    }

    /**
     * 保存手机号选择的区号
     */
    public static void savePhoneCode(String code) {
        SPUtils.getInstance().saveString("sp_phone_code", code);
    }

    public static String getPhoneCode() {
        // Uses the one-argument getString, so this returns null, not "", when no code has been
        // saved.
        return SPUtils.getInstance().getString("sp_phone_code");
    }

    /**
     * 保存设备id
     */
    public static void saveDeviceID(String deviceID) {
        SPUtils.getInstance().saveString(SP_DEVICE_ID, deviceID);
    }

    /**
     * 设备id
     */
    public static String getDeviceID() {
        // Reads "0" when no device id has been saved.
        return SPUtils.getInstance().getString(SP_DEVICE_ID, "0");
    }

    /**
     * 标记已发送激活
     */
    public static void setAlreadySendActivite() {
        SPUtils.getInstance().saveBoolean(IS_SEND_ACTIVE, true);
    }

    public static boolean isSendActivite() {
        return SPUtils.getInstance().getBoolean(IS_SEND_ACTIVE, false);
    }

    public static void saveInviteGuildId(String guildId) {
        SPUtils.getInstance().saveString("sp_invite_guild_id", guildId);
        // A non-null id also records the current time in milliseconds. A null id removes the key,
        // because putString with null acts as remove, and resets the time to 0.
        if (guildId != null) {
            saveInviteGuildTime(new Date().getTime());
        } else {
            saveInviteGuildTime(0);
        }
    }

    public static String getInviteGuildId() {
        return SPUtils.getInstance().getString("sp_invite_guild_id", null);
    }

    public static void saveInviteGuildTime(long time) {
        SPUtils.getInstance().saveLong("sp_invite_guild_time", time);
    }

    public static Long getInviteGuildTime() {
        return SPUtils.getInstance().getLong("sp_invite_guild_time", 0);
    }

    public static void saveInviteUserId(String userId) {
        // Only null, empty or all-digit ids are saved. "12345" is stored, while "12a" shows a
        // toast and leaves the previous value in place. null removes the key.
        if (TextUtils.isEmpty(userId) || userId.matches("\\d+")) {
            SPUtils.getInstance().saveString("sp_invite_user_id", userId);
        } else {
            ToastUtil.showToast("非法的邀请id：" + userId);
        }
    }

    public static String getInviteUserId() {
        String userId = SPUtils.getInstance().getString("sp_invite_user_id", "");
        // A stored non-numeric value is removed through saveInviteUserId(null) and "" is returned,
        // so callers get only "" or digits.
        if (!TextUtils.isEmpty(userId) && !userId.matches("\\d+")) {
            saveInviteUserId(null);
            return "";
        }
        return userId;
    }

    /**
     * Adds the given id to the read-task set. Despite the parameter name, the value is whatever id
     * the caller marks as read.
     */
    public static void saveReadTaskId(String userId) {
        Set<String> set = SPUtils.getInstance().getStringSet(SP_READ_TASK_ID);
        if (null == set) {
            set = new HashSet<>();
        } else {
            // 不能修改 getStringSet 返回的集合，否则不会写入磁盘
            set = new HashSet<>(set);
        }

        // A duplicate id returns early and skips the write.
        if (set.contains(userId)) {
            return;
        }

        set.add(userId);
        SPUtils.getInstance().saveStringSet(SP_READ_TASK_ID, set);
    }

    public static void clearReadTaskId() {
        // A null set removes the key, so containReadTaskId then returns false for every id.
        SPUtils.getInstance().saveStringSet(SP_READ_TASK_ID, null);
    }

    public static boolean containReadTaskId(String userId) {
        Set<String> set = SPUtils.getInstance().getStringSet(SP_READ_TASK_ID);
        if (set != null) {
            // A read-only lookup, so the returned set is used without copying.
            return set.contains(userId);
        }
        return false;
    }


    /**
     * 环信第一次登录
     *
     */
    public static void setIsFirstLoginIm(boolean isShow) {
        // The key is the constant followed by the current user id, so for a user id of 42 it is
        // "SP_FIRST_LOGIN_IM42". Each user therefore reads and writes a separate flag.
        SPUtils.getInstance().saveBoolean(SP_FIRST_LOGIN_IM + UserUtils.getUserId(), isShow);
    }

    /**
     * 环信第一次登录
     *
     */
    public static boolean getIsFirstLoginIm() {
        // A user with no saved flag reads true.
        return SPUtils.getInstance().getBoolean(SP_FIRST_LOGIN_IM + UserUtils.getUserId(), true);
    }


    /**
     * 是否是第一次进入任务详情
     *
     */
    public static void setNoFirstOpenTaskDetail() {
        // Only ever writes false, so isFirstOpenTaskDetail reads true until this is called once.
        SPUtils.getInstance().saveBoolean(SP_IS_FIRST_OPEN_TASK_DETAIL, false);
    }

    /**
     * 是否是第一次进入任务详情
     */
    public static boolean isFirstOpenTaskDetail() {
        return SPUtils.getInstance().getBoolean(SP_IS_FIRST_OPEN_TASK_DETAIL, true);
    }

    /**
     * 淘汰赛模式是否显示弹窗
     * false-不显示
     * true-显示
     */
    public static void setShowWXScanDialog(boolean isShow) {
        SPUtils.getInstance().saveBoolean(SP_SHOW_WX_SCAN_DIALOG, isShow);
    }

    /**
     * 淘汰赛模式是否显示弹窗
     * false-不显示
     * true-显示
     */
    public static boolean isShowWXScanDialog() {
        // Reads true until setShowWXScanDialog(false) is saved.
        return SPUtils.getInstance().getBoolean(SP_SHOW_WX_SCAN_DIALOG, true);
    }

    /**
     * 显示订单描述弹窗
     */
    public static void setShowOrderDescriptionDialog(boolean isShow) {
        SPUtils.getInstance().saveBoolean(SP_SHOW_ORDER_DESCRIPTION_DIALOG, isShow);
    }

    /**
     * 显示订单描述弹窗
     */
    public static boolean isShowOrderDescriptionDialog() {
        // Reads true until a false value is saved.
        return SPUtils.getInstance().getBoolean(SP_SHOW_ORDER_DESCRIPTION_DIALOG, true);
    }



    /**
     * 是否显示新手推荐游戏列表弹窗
     */
    public static void saveShowNewerRecommendGameDialog(boolean isShow) {
        // Per-user key, built the same way as the first-login-IM flag.
        SPUtils.getInstance().saveBoolean(SP_SHOW_NEWER_RECOMMEND_GAME_DIALOG + UserUtils.getUserId(), isShow);
    }

    /**
     * 显示弹窗
     *
     * @return true->显示 false->不显示
     */
    public static Boolean showNewerRecommendGameDialog() {
        // Returns a boxed Boolean that defaults to true for a user with no saved value.
        return SPUtils.getInstance().getBoolean(SP_SHOW_NEWER_RECOMMEND_GAME_DIALOG + UserUtils.getUserId(), true);
    }


    public static void setTaoTaiChildId(String childid) {
        SPUtils.getInstance().saveString(SP_TAO_TAI_CHILD_ID, childid);
    }

    public static  String taoTaiChildId() {
        // Returns null when no id has been saved.
        return SPUtils.getInstance().getString(SP_TAO_TAI_CHILD_ID, null);
    }

    public static void setTaoTaiTeamId(String teamId) {
        SPUtils.getInstance().saveString(SP_TAO_TAI_TEAM_ID, teamId);
    }

    public static  String taoTaiTeamId() {
        // Returns null when no id has been saved.
        return SPUtils.getInstance().getString(SP_TAO_TAI_TEAM_ID, null);
    }

    public static void clear(){
        // Removes every key in the default preference file, including token, device id, invite
        // data and all per-user flags.
        SPUtils.getInstance().clear();
    }

    /***
     * 上次订单未发布
     */
    public static void saveLastDontPublishTaskRecord(Object o){
        // Stored as JSON through SPUtils.saveObject, where null is saved as "".
        SPUtils.getInstance().saveObject(SP_LAST_DONT_PUBLISH_TASK_RECORD,o);
    }

    /**
     * 获取上次订单未发布
     */
    public static <T>T getLastDontPublishTaskRecord(Class<T> tClass){
        // Returns null when nothing or "" is stored; otherwise the JSON is parsed into tClass.
        return SPUtils.getInstance().getObject(SP_LAST_DONT_PUBLISH_TASK_RECORD,tClass);
    }
    public static void setShowPermissionDialog(boolean isShow) {
        SPUtils.getInstance().saveBoolean(SP_IS_SHOW_PERMISSION_DIALOG, isShow);
    }

    public static boolean isShowPermissionDialog() {
        // Reads true until setShowPermissionDialog(false) is saved.
        return SPUtils.getInstance().getBoolean(SP_IS_SHOW_PERMISSION_DIALOG, true);
    }


    public static void saveShowProtocol() {
        // Only ever sets true, and showProtocol reads false until then.
        SPUtils.getInstance().saveBoolean("show_protocol", true);
    }

    public static Boolean showProtocol() {
        return SPUtils.getInstance().getBoolean("show_protocol", false);
    }

    public static void saveInviteUserId4TaoTai(String userId) {
        // Unlike saveInviteUserId, this does no digit check, and a null value removes the key.
        SPUtils.getInstance().saveString("SP_INVITE_USER_ID_FOR_TAO_TAI", userId);
    }

    public static String getInviteUserId4TaoTai() {
        return SPUtils.getInstance().getString("SP_INVITE_USER_ID_FOR_TAO_TAI", "");
    }
}
