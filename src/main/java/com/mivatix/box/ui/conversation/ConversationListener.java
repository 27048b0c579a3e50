/*
 * One object serves as the conversation list's pull-to-refresh, load-more and item-click listener,
 * forwarding each callback with the same fragment to a static ConversationFragment method. Refresh
 * and load-more pass the RefreshLayout along; item clicks pass the adapter, view and position.
 */
package com.mivatix.box.ui.conversation;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

public final class ConversationListener implements OnRefreshListener, OnLoadMoreListener, OnItemClickListener {
    public final ConversationFragment fragment;

    public ConversationListener(ConversationFragment conversationFragment) {
        this.fragment = conversationFragment;
    }

    @Override
    public void onLoadMore(RefreshLayout conversation) {
        ConversationFragment.onLoadMoreRequested(this.fragment, conversation);
    }

    @Override
    public void onRefresh(RefreshLayout conversation) {
        ConversationFragment.onRefreshRequested(this.fragment, conversation);
    }

    @Override
    public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
        ConversationFragment.onItemClicked(this.fragment, baseQuickAdapter, view, i);
    }
}
