// Stand-in for Tencent IM SDK's V2TIMManager (com.tencent.imsdk:imsdk-plus is not on Maven Central;
// the old com.tencent.imsdk:imsdk 5.1.62 there has another API and needs native code). Only the
// members the SDK and its chat screen call: it keeps the SDK listeners and the init arguments, signs a
// user in at the IM service (IMService: the service refuses a user sig it did not issue for that
// user) and, while signed in, fetches the new messages for the user every second.
package com.tencent.imsdk.v2;

import android.content.Context;

import org.json.JSONArray;
import org.json.JSONException;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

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
    private volatile long lastSeq;
    private ScheduledFuture<?> sync;

    public static V2TIMMessageManager getMessageManager() {
        return V2TIMMessageManager.INSTANCE;
    }

    /** Not in Tencent's API: the base URL of the IM service (the start and the tests set it). */
    public static void setServerUrl(String url) {
        IMService.url = url;
    }

    /** Signs the user in at the IM service, which checks the user sig. */
    public void login(String userID, String userSig, V2TIMCallback callback) {
        if (userID == null || userID.isEmpty() || userSig == null || userSig.isEmpty()) {
            if (callback != null) callback.onError(6017, "userID or userSig is empty");
            return;
        }
        logout(null);
        IMService.userID = userID;
        IMService.userSig = userSig;
        IMService.call("im/login", null, data -> {
            loginUser = userID;
            loginStatus = V2TIM_STATUS_LOGINED;
            lastSeq = ((Number) data).longValue();
            sync = IMService.worker.scheduleWithFixedDelay(this::sync, 1, 1, TimeUnit.SECONDS);
            if (callback != null) callback.onSuccess();
        }, (code, desc) -> {
            IMService.userID = null;
            IMService.userSig = null;
            if (callback != null) callback.onError(code, desc);
        });
    }

    public void logout(V2TIMCallback callback) {
        stopSync();
        loginUser = null;
        loginStatus = V2TIM_STATUS_LOGOUT;
        IMService.userID = null;
        IMService.userSig = null;
        if (callback != null) callback.onSuccess();
    }

    /** On the worker: fetches the messages sent to the user since lastSeq and hands them on. */
    private void sync() {
        try {
            JSONArray news = (JSONArray) IMService.request("im/sync", IMService.body("after", lastSeq));
            if (news.length() > 0) {
                lastSeq = news.getJSONObject(news.length() - 1).getLong("seq");
                IMService.onMain(() -> {
                    try {
                        V2TIMMessageManager.INSTANCE.received(news);
                    } catch (JSONException e) {
                        throw new IllegalStateException(e);
                    }
                });
            }
        } catch (IMService.IMException | JSONException e) {
            // the next round tries again
        }
    }

    private void stopSync() {
        if (sync != null) {
            sync.cancel(false);
            sync = null;
        }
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
