// Stand-in for Tencent IM SDK's V2TIMMessageManager (not on Maven Central, see V2TIMManager). No
// server is reached, so no history is held on this device and every query finds none.
package com.tencent.imsdk.v2;

import java.util.ArrayList;
import java.util.List;

public class V2TIMMessageManager {
    static final V2TIMMessageManager INSTANCE = new V2TIMMessageManager();

    public void getHistoryMessageList(V2TIMMessageListGetOption option, V2TIMValueCallback<List<V2TIMMessage>> callback) {
        if (callback != null) {
            callback.onSuccess(new ArrayList<>());
        }
    }
}
