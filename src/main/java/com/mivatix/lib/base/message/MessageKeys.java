/*
 * Collects the string keys that name app-wide notifications, from jump and refresh requests to
 * red-dot and login state changes. The class holds only public static final String constants and
 * no state. Because they are compile-time constants, each class that uses them gets its own copy,
 * so a changed value takes effect there only after that class is recompiled. All values are
 * distinct. Most repeat their constant name, but MESSAGE_NEWS and MSG_DOWNLOAD_APP use lowercase
 * values that differ from their names.
 */
package com.mivatix.lib.base.message;

/**
 * 保存事件的通知
 */
public class MessageKeys {

    /**
     * 跳转到商品记录
     */
    public static final String MSG_JUMP_GOODS_RECORD = "MSG_JUMP_GOODS_RECORD";
    /**
     * 跳转到商品详情
     */
    public static final String MSG_JUMP_GOODS_DETAIL = "MSG_JUMP_GOODS_DETAIL";
    /**
     * 跳转到商城浏览页
     */
    public static final String MSG_JUMP_MALL_BROWSE = "MSG_JUMP_MALL_BROWSE";
    /**
     * 完成所有的页面
     */
    public static final String MSG_FINISH_ALL_ACTIVITY = "MSG_FINISH_ALL_ACTIVITY";
    /**
     * 开启客服
     */
    public static final String MSG_OPEN_CUSTOMER_SERVICE = "MSG_OPEN_CUSTOMER_SERVICE";
    /**
     * 开启商店客服
     */
    public static final String MSG_OPEN_CUSTOMER_SERVICE_WELFARE =
            "MSG_OPEN_CUSTOMER_SERVICE_WELFARE";
    /**
     * 用户数据刷新
     */
    public static final String MSG_USER_DATA_REFRESH = "MSG_USER_DATA_REFRESH";
    /**
     * 登录状态清除
     */
    public static final String MSG_LOGOUT_SUCCESS = "MSG_LOGOUT_SUCCESS";
    /**
     * 购买成功
     */
    public static final String MSG_BUY_SUCCESS = "MSG_BUY_SUCCESS";
    /**
     * 需要登录
     */
    public static final String MSG_NEED_LOGIN = "MSG_NEED_LOGIN";
    /**
     * 聊天页面标题
     */
    public static final String MSG_CHAT_TITLE = "MSG_CHAT_TITLE";
    /**
     * 商城兑换记录
     */
    public static final String MSG_CHANGE_TO_GOODS_RECORD = "MSG_CHANGE_TO_GOODS_RECORD";
    /**
     * 返回商城交易记录
     */
    public static final String MSG_BACK_MALL_RECORD = "MSG_BACK_MALL_RECORD";
    /**
     * 兑换到商城
     */
    public static final String MSG_CHANGE_TO_MALL = "MSG_CHANGE_TO_MALL";
    /**
     * 需要刷新最新的聊天记录
     */
    public static final String MSG_NEED_REFRESH_CONVERSATION = "MSG_NEED_REFRESH_CONVERSATION";
    /**
     * 消息的标识
     */
    public static final String MESSAGE_NEWS = "message_news";
    /**
     * 显示充值成功的标识
     */
    public static final String MSG_SHOW_PAY_SUCCESS = "MSG_SHOW_PAY_SUCCESS";
    /**
     * 显示任务的小圆点
     */
    public static final String MSG_SHOW_TASK_DOT = "MSG_SHOW_TASK_DOT";
    /**
     * 福利跳转商品拿详情页面
     */
    public static final String MSG_JUMP_WELFARE_DETAIL = "MSG_JUMP_WELFARE_DETAIL";
    /**
     * 礼物发送后隐藏加载动画
     */
    public static final String MSG_HIDE_GIFT_LOADING = "MSG_HIDE_GIFT_LOADING";
    /**
     * 显示聊天的小红点标识
     */
    public static final String MSG_SHOW_CHAT_RED_DOT = "MSG_SHOW_CHAT_RED_DOT";
    /**
     * 应用内下载
     */
    public static final String MSG_DOWNLOAD_APP = "message_download_app";
    /**
     * 获取OAID的结果通知
     */
    public static final String MSG_GET_OAID = "MSG_GET_OAID";
    /**
     * 添加表情
     */
    public static final String MSG_ADD_FACE = "MSG_ADD_FACE";
    /**
     * 刷新自定义表情列表
     */
    public static final String MSG_REFRESH_CUSTOM_FACE_LIST = "MSG_REFRESH_CUSTOM_FACE_LIST";
    /**
     * 主页切换tab
     */
    public static final String MSG_HOME_CHANGE_POSITION = "MSG_HOME_CHANGE_POSITION";
    /**
     * Like most keys here, its value repeats its name. Giving it the same text as another key
     * would make the two indistinguishable wherever they are compared as strings.
     */
    public static final String MSG_DAILY_TASK_REFRESH = "MSG_DAILY_TASK_REFRESH";
    /**
     * 刷新个人信息
     */
    public static final String MSG_REFRESH_GUILD_USER_INFO = "MSG_REFRESH_GUILD_USER_INFO";

    /**
     * Renaming the constant does not change its text; the literal must be edited separately, and
     * code holding the old text keeps matching only the old value.
     */
    public static final String MSG_GUILD_USER_ID = "MSG_GUILD_USER_ID";
}
