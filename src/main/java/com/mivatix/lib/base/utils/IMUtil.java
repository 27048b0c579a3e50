/*
 * Eager singleton that starts the IM SDK and sets up the classic chat UI. initIm() first registers
 * a shared listener that forwards SDK connection, login-state and self-profile callbacks as
 * TUICore events. It then announces that init has started and initializes the SDK with the release
 * or test app ID, chosen by SPManager.isRelease() on each call. A success event is posted only
 * when initSDK returns true. Custom message registration and chat-page configuration run
 * afterwards either way.
 */
package com.mivatix.lib.base.utils;

import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMSDKConfig;
import com.tencent.imsdk.v2.V2TIMSDKListener;
import com.tencent.imsdk.v2.V2TIMUserFullInfo;
import com.mivatix.lib.base.app.MivaTixUtil;
import com.mivatix.sdk.timcommon.config.classicui.TUIConfigClassic;
import com.mivatix.sdk.tuichat.config.FriendConfig;
import com.mivatix.sdk.tuichat.config.classicui.TUIChatConfigClassic;
import com.mivatix.sdk.tuicore.TUIConfig;
import com.mivatix.sdk.tuicore.TUICore;
import com.mivatix.sdk.tuicore.TUILogin;

public final class IMUtil {

    // Tencent IM SDKAppID placeholders
    private static final int RELEASE_SDK_APP_ID = 0;
    private static final int TEST_SDK_APP_ID = 0;

    public static final IMUtil INSTANCE = new IMUtil();
    /**
     * One static listener turns each SDK callback into a TUICore event with a main key, a sub-key
     * and null parameters.
     */
    private static final V2TIMSDKListener imSdkListener = new V2TIMSDKListener() {
        @Override
        public void onConnecting() {
            // 正在连接到腾讯云服务器
            TUICore.notifyEvent("eventConnectionStateChanged",
                    "eventSubKeyConnecting", null);
        }

        @Override
        public void onConnectSuccess() {
            // 已经成功连接到腾讯云服务器
            TUICore.notifyEvent("eventConnectionStateChanged",
                    "eventSubKeyConnectSuccess", null);
        }

        // The failure code and message are not passed on; subscribers get only the failed sub-key.
        @Override
        public void onConnectFailed(int code, String error) {
            // 连接腾讯云服务器失败
            TUICore.notifyEvent("eventConnectionStateChanged",
                    "eventSubKeyConnectFailed", null);
        }

        @Override
        public void onKickedOffline() {
            // 已经被踢下线
            // Kicked out of account
            TUICore.notifyEvent("eventLoginStateChanged",
                    "eventSubKeyUserKickedOffline", null);
        }

        @Override
        public void onUserSigExpired() {
            // 当前 UserSig 过期
            // UserSig expired
            TUICore.notifyEvent("eventLoginStateChanged",
                    "eventSubKeyUserSigExpired", null);
        }

        // Caches the new profile in TUIConfig, then notifies TUILogin's user-info listeners with
        // the same object.
        @Override
        public void onSelfInfoUpdated(V2TIMUserFullInfo info) {
            TUIConfig.setSelfInfo(info);
            TUILogin.notifyUserInfoChanged(info);
        }
    };

    private IMUtil() {}

    public final void initIm() {
        V2TIMSDKConfig v2TIMSDKConfig = new V2TIMSDKConfig();
        v2TIMSDKConfig.setLogLevel(0);
        // Registered before initSDK so connection callbacks raised during initialization are
        // delivered.
        V2TIMManager.getInstance().addIMSDKListener(imSdkListener);
        // 初始化 SDK 开始
        TUICore.notifyEvent("eventIMSDKInitStateChanged",
                "eventSubKeyStartInit", null);
        // 初始化 SDK
        boolean ret = V2TIMManager.getInstance().initSDK(MivaTixUtil.getContext(),
                SPManager.isRelease() ? RELEASE_SDK_APP_ID : TEST_SDK_APP_ID, v2TIMSDKConfig);
        // A false result posts no event, so subscribers see a start with no matching success.
        if (ret) {
            // 初始化 SDK 成功
            TUICore.notifyEvent("eventIMSDKInitStateChanged",
                    "eventSubKeyInitSuccess", null);
        }

        // Runs whether or not initialization succeeded.
        registerIMCustomMessage();
        configChatPage();
    }

    private void registerIMCustomMessage() {
    }

    private final void configChatPage() {
        // dip2px converts density-independent units to pixels. A 48 dp avatar with a 24 dp radius,
        // half its side, draws round avatars.
        TUIConfigClassic.setMessageListAvatarSize(ScreenUtils.dip2px(48));
        TUIConfigClassic.setMessageListAvatarRadius(ScreenUtils.dip2px(24));
        TUIChatConfigClassic.setEnableTypingIndicator(false);// 是否显示正在输入
        TUIChatConfigClassic.setMessageReadReceiptNeeded(false);// 是否显示已读
        // The integer item codes are handed straight to the chat config, which hides those
        // entries.
        TUIChatConfigClassic.hideItemsWhenLongPressMessage(1, 2,
                3, 8, 9,
                11);
        // 隐藏 更多 menu 项
        TUIChatConfigClassic.hideItemsInMoreMenu(1, 2,
                3, 7,
                6);
        FriendConfig.hideItemsInContactConfig(2,
                3,
                4,
                5,
                6,
                7);

    }

}
