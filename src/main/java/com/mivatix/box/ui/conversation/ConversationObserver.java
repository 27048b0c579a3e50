/*
 * Lifecycle observer that forwards values to ConversationFragment: kind 0 treats each value as a
 * UserSignBean, any other kind as a LoadMoreDataBean. A value of the other type throws
 * ClassCastException.
 */
package com.mivatix.box.ui.conversation;

import androidx.lifecycle.Observer;

import com.mivatix.box.model.UserSignBean;
import com.mivatix.lib.base.model.LoadMoreDataBean;

public final class ConversationObserver implements Observer {
    public final int kind;
    public final ConversationFragment fragment;

    public ConversationObserver(ConversationFragment conversationFragment, int i) {
        this.kind = i;
        this.fragment = conversationFragment;
    }

    @Override
    public final void onChanged(Object obj) {
        switch (this.kind) {
            case 0:
                ConversationFragment.onUserSignReceived(this.fragment, (UserSignBean) obj);
                return;
            default:
                ConversationFragment.onConversationListReceived(this.fragment, (LoadMoreDataBean) obj);
                return;
        }
    }
}
