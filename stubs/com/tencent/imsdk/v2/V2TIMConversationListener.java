// Stand-in for Tencent IM SDK's V2TIMConversationListener (com.tencent.imsdk:imsdk-plus is not on
// Maven Central): the conversation events the SDK's conversation list overrides, each a no-op by
// default.
package com.tencent.imsdk.v2;

import java.util.List;

public abstract class V2TIMConversationListener {
    public void onSyncServerStart() {
    }

    public void onSyncServerFinish() {
    }

    public void onSyncServerFailed() {
    }

    public void onNewConversation(List<V2TIMConversation> conversationList) {
    }

    public void onConversationChanged(List<V2TIMConversation> conversationList) {
    }

    public void onTotalUnreadMessageCountChanged(long totalUnreadCount) {
    }

    public void onConversationDeleted(List<String> conversationIDList) {
    }
}
