/*
 * String keys for SP storage. Each value, not the constant's name, is the entry actually stored.
 * Two constants sharing a value would read and write the same entry, and changing a value leaves
 * any data stored under the old string unreachable.
 */
package com.mivatix.lib.base.constant;

/**
 *  描述：SP存储key集合
 */
public class SPKeys {

    /*
      常量命名规范：SP里面存储的内容的命名规范
      1、SP_xxxx_xxx格式
      2、xxxx_xxx: 表示存储内容的业务实现功能，用_分隔
    */

    //用户信息
    public static final String SP_USER = "sp_user";
    //token
    public static final String SP_TOKEN = "sp_token";
    //RSA公钥
    public static final String SP_PUBLIC_KEY = "sp_public_key";
    //手机唯一识别码
    public static final String SP_PHONE_CODE = "sp_phone_code";
    /**
     * This value differs from SP_PHONE_CODE's, so the two are kept as separate entries.
     */
    public static final String SP_DEVICE_ID = "sp_device_id";
    //协议内容是否展示过
    public static final String SP_SHOWPROTOCAL = "show_protocol";
    //是否是正式环境
    public static final String SP_IS_RELEASE = "sp_is_release";
    //应用启动时间
    public static final String SP_APP_START_TIME = "sp_app_start_time";
    //是否已发送用户活跃
    public static final String SP_IS_SEND_ACTIVE = "SP_IS_SEND_ACTIVE";
    public static final String SP_DEVICE_LIST = "sp_devicelist";

    public static final String SP_QHCLICKID = "sp_qhclickid";

    /**
     * 是否显示订单说明弹窗
     */
    public static final String SP_SHOW_ORDER_DESCRIPTION_DIALOG = "SP_SHOW_ORDER_DESCRIPTION_DIALOG";
    /**
     * 上次提示新用户的推荐游戏的时间
     */
    public static final String SP_SHOW_NEWER_RECOMMEND_GAME_DIALOG = "SP_SHOW_NEWER_RECOMMEND_GAME_DIALOG";
    /**
     * The stored key equals the constant's name in upper case. Renaming the constant keeps stored
     * data reachable, but editing the string does not.
     */
    public static final String SP_ZYB_BACKEND_HOST_4TEST = "SP_ZYB_BACKEND_HOST_4TEST";

    /**
     * 是否显示过微信订阅号二维码弹窗
     */
    public static final String SP_SHOW_WX_SCAN_DIALOG = "SP_SHOW_WX_SCAN_DIALOG";

    /**
     * 搜索任务关键词历史
     */
    public static final String SP_SEARCH_TASK_KEYWORD_HISTORY = "SP_SEARCH_TASK_KEYWORD_HISTORY";

    public static final String SP_READ_TASK_ID = "SP_READ_TASK_ID";
    /**
     * 未发布任务的最近编辑记录
     */
    public static final String SP_LAST_DONT_PUBLISH_TASK_RECORD =
            "SP_LAST_DONT_PUBLISH_TASK_RECORD";
    /**
     * This value is distinct from SP_LAST_DONT_PUBLISH_TASK_RECORD, so the two records never
     * overwrite each other.
     */
    public static final String SP_LAST_TASK_EDIT_INFO = "SP_LAST_TASK_EDIT_INFO";
    /**
     * 是否在首页展示权限弹框
     */
    public static final String SP_IS_SHOW_PERMISSION_DIALOG = "SP_IS_SHOW_PERMISSION_DIALOG";

    /**
     * Values in this group mix upper-case names and lower-case "sp_" strings. Lookups should go
     * through these constants rather than retyped literals, since a casing mismatch reads a
     * different entry.
     */
    public static final String SP_IS_FIRST_OPEN_TASK_DETAIL = "SP_IS_FIRST_OPEN_TASK_DETAIL";
    public static final String SP_INVITE_USER_ID_FOR_TAO_TAI = "SP_INVITE_USER_ID_FOR_TAO_TAI";
    public static final String SP_CHILDID_TAOTAI = "SP_CHILDID_TAOTAI";
    public static final String SP_TEAMID_TAOTAI = "SP_TEAMID_TAOTAI";
    public static final String SP_FIRST_LOGIN_IM = "SP_FIRST_LOGIN_IM";
    public static final String SP_IS_GET_FIRST_INSTALL_PARAMS = "sp_is_get_first_install_params";
    public static final String SP_INVITE_USER_ID = "sp_invite_user_id";
    public static final String SP_INVITE_GUILD_ID = "sp_invite_guild_id";
    public static final String SP_INVITE_GUILD_TIME = "sp_invite_guild_time";
}
