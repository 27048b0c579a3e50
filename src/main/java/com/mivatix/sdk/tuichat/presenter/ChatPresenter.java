package com.mivatix.sdk.tuichat.presenter;

import com.mivatix.sdk.timcommon.bean.TUIMessageBean;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps the messages that a chat shows and tells its view when they change.
 */
public class ChatPresenter {
    public interface MessageListener {
        void onMessagesChanged(List<TUIMessageBean> messages);
    }

    public final List<TUIMessageBean> messages = new ArrayList<>();
    public MessageListener listener;

    /** A message that changed (sent, read, revoked) takes the place of the one with its IM message. */
    public static void onMessageUpdated(ChatPresenter presenter, TUIMessageBean bean) {
        if (bean == null) {
            return;
        }
        for (int i = 0; i < presenter.messages.size(); i++) {
            if (presenter.messages.get(i).v2TIMMessage == bean.v2TIMMessage) {
                presenter.messages.set(i, bean);
            }
        }
        presenter.notifyChanged();
    }

    /** Older messages that were loaded go before those shown. */
    public static void onMessagesLoaded(ChatPresenter presenter, List<?> loaded) {
        List<TUIMessageBean> older = new ArrayList<>();
        for (Object item : loaded) {
            older.add((TUIMessageBean) item);
        }
        presenter.messages.addAll(0, older);
        presenter.notifyChanged();
    }

    private void notifyChanged() {
        if (listener != null) {
            listener.onMessagesChanged(messages);
        }
    }
}
