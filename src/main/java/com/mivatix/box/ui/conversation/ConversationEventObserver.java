package com.mivatix.box.ui.conversation;

import androidx.lifecycle.Observer;

import event.ConversationEvent;

public final class ConversationEventObserver implements Observer {

    @Override
    public final void onChanged(Object obj) {
        ConversationFragment.onStartChatReceived((ConversationEvent) obj);
    }
}
