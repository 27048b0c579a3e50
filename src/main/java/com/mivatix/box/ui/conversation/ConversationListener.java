package com.mivatix.box.ui.conversation;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;

import listener.OnConversationActionListener;
import listener.OnConversationSwipeListener;
import model.Conversation;

public final class ConversationListener implements OnConversationActionListener, OnConversationSwipeListener, OnItemClickListener {
    public final ConversationFragment fragment;

    public ConversationListener(ConversationFragment conversationFragment) {
        this.fragment = conversationFragment;
    }

    @Override
    public void onLoadMoreRequested(Conversation conversation) {
        ConversationFragment.onLoadMoreRequested(this.fragment, conversation);
    }

    @Override
    public void onRefreshRequested(Conversation conversation) {
        ConversationFragment.onRefreshRequested(this.fragment, conversation);
    }

    @Override
    public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
        ConversationFragment.onItemClicked(this.fragment, baseQuickAdapter, view, i);
    }
}
