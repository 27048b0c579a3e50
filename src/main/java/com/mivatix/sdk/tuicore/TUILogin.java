package com.mivatix.sdk.tuicore;

import com.tencent.imsdk.v2.V2TIMUserFullInfo;

import java.util.HashMap;
import java.util.Map;

public class TUILogin {

    /**
     * Tells the chat UI that the logged-in user's profile changed.
     */
    public static void notifyUserInfoChanged(V2TIMUserFullInfo info) {
        Map<String, Object> param = new HashMap<>();
        param.put("userInfo", info);
        TUICore.notifyEvent("eventLoginStateChanged", "eventSubKeyUserInfoUpdated", param);
    }
}
