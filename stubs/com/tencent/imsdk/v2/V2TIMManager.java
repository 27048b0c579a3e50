// Stand-in for Tencent IM SDK's V2TIMManager (com.tencent.imsdk:imsdk-plus is not on Maven Central;
// the old com.tencent.imsdk:imsdk 5.1.62 there has another API and needs native code). Only the
// members the SDK calls: it keeps the SDK listeners and the init arguments; no server is reached.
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
}
