// Stand-in for Tencent IM SDK's V2TIMConversationManager (com.tencent.imsdk:imsdk-plus is not on
// Maven Central). It keeps the registered conversation listeners and tells them when a message of the
// signed-in user was sent, received or read (the conversations themselves are listed by the task-hall
// server's session list).
package com.tencent.imsdk.v2;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class V2TIMConversationManager {
    static final V2TIMConversationManager INSTANCE = new V2TIMConversationManager();

    private final List<V2TIMConversationListener> listeners = new CopyOnWriteArrayList<>();

    public void addConversationListener(V2TIMConversationListener listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void removeConversationListener(V2TIMConversationListener listener) {
        listeners.remove(listener);
    }

    void changed() {
        List<V2TIMConversation> changed = Collections.singletonList(new V2TIMConversation());
        for (V2TIMConversationListener listener : listeners) {
            listener.onConversationChanged(changed);
        }
    }
}
