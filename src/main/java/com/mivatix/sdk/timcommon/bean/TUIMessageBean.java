package com.mivatix.sdk.timcommon.bean;

import com.tencent.imsdk.v2.V2TIMMessage;

/**
 * A message of the chat UI, over the IM message it shows.
 */
public class TUIMessageBean {
    public final V2TIMMessage v2TIMMessage;

    public TUIMessageBean(V2TIMMessage v2TIMMessage) {
        this.v2TIMMessage = v2TIMMessage;
    }
}
