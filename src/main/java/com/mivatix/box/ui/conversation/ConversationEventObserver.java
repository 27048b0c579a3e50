/*
 * Forwards each emitted value, cast to a Kotlin Pair, to ConversationFragment.onStartChatReceived.
 */
package com.mivatix.box.ui.conversation;

import androidx.lifecycle.Observer;

import kotlin.Pair;

public final class ConversationEventObserver implements Observer {

    @Override
    public final void onChanged(Object obj) {
        ConversationFragment.onStartChatReceived((Pair) obj);
    }
}
