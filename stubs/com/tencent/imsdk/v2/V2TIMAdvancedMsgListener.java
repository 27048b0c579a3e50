// Stand-in for Tencent IM SDK's V2TIMAdvancedMsgListener (not on Maven Central, see V2TIMManager):
// told of each new message sent to the signed-in user.
package com.tencent.imsdk.v2;

public abstract class V2TIMAdvancedMsgListener {
    public void onRecvNewMessage(V2TIMMessage msg) {
    }
}
