package com.mivatix.sdk.tuicore;

import com.tencent.imsdk.v2.V2TIMUserFullInfo;

/**
 * Settings shared by the chat UI: the logged-in user's own profile.
 */
public class TUIConfig {
    private static V2TIMUserFullInfo selfInfo;

    public static void setSelfInfo(V2TIMUserFullInfo info) {
        selfInfo = info;
    }
}
