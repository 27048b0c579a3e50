// Stand-in for Tencent IM SDK's V2TIMManager (com.tencent.imsdk:imsdk-plus is not on Maven Central;
// the old com.tencent.imsdk:imsdk 5.1.62 there has another API and needs native code). Only the
// members the SDK calls: it keeps the SDK listeners, the init arguments and the signed-in user; no
// server is reached.
package com.tencent.imsdk.v2;

import android.content.Context;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class V2TIMManager {
    private static final V2TIMManager INSTANCE = new V2TIMManager();

    private final List<V2TIMSDKListener> sdkListeners = new CopyOnWriteArrayList<>();
    private Context context;
    private int sdkAppID;
    private V2TIMSDKConfig config;

    public static V2TIMManager getInstance() {
        return INSTANCE;
    }

    public static V2TIMConversationManager getConversationManager() {
        return V2TIMConversationManager.INSTANCE;
    }

    public void addIMSDKListener(V2TIMSDKListener listener) {
        if (listener != null && !sdkListeners.contains(listener)) {
            sdkListeners.add(listener);
        }
    }

    public boolean initSDK(Context context, int sdkAppID, V2TIMSDKConfig config) {
        this.context = context;
        this.sdkAppID = sdkAppID;
        this.config = config;
        return true;
    }

    public static final int V2TIM_STATUS_LOGINED = 1;
    public static final int V2TIM_STATUS_LOGOUT = 3;

    private String loginUser;
    private int loginStatus = V2TIM_STATUS_LOGOUT;

    public static V2TIMMessageManager getMessageManager() {
        return V2TIMMessageManager.INSTANCE;
    }

    /**
     * Signs the user in locally: a user id and a signature are required; the signature is not
     * checked against a server.
     */
    public void login(String userID, String userSig, V2TIMCallback callback) {
        if (userID == null || userID.isEmpty() || userSig == null || userSig.isEmpty()) {
            if (callback != null) callback.onError(6017, "userID or userSig is empty");
            return;
        }
        loginUser = userID;
        loginStatus = V2TIM_STATUS_LOGINED;
        if (callback != null) callback.onSuccess();
    }

    public void logout(V2TIMCallback callback) {
        loginUser = null;
        loginStatus = V2TIM_STATUS_LOGOUT;
        if (callback != null) callback.onSuccess();
    }

    public String getLoginUser() {
        return loginUser;
    }

    public int getLoginStatus() {
        return loginStatus;
    }

    public void setSelfInfo(V2TIMUserFullInfo info, V2TIMCallback callback) {
        for (V2TIMSDKListener listener : sdkListeners) {
            listener.onSelfInfoUpdated(info);
        }
        if (callback != null) callback.onSuccess();
    }
}
