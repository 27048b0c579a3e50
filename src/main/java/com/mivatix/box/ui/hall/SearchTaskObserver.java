/*
 * Routes a LiveData value to one of two static handlers on SearchTaskActivity, chosen by the
 * classId fixed at construction.
 */
package com.mivatix.box.ui.hall;

import androidx.lifecycle.Observer;

import com.mivatix.lib.base.model.LoadMoreDataBean;

import java.util.List;

public final class SearchTaskObserver implements Observer {
    public final int classId;
    public final SearchTaskActivity activity;

    public SearchTaskObserver(SearchTaskActivity searchTaskActivity, int i) {
        this.classId = i;
        this.activity = searchTaskActivity;
    }

    @Override // androidx.lifecycle.Observer
    public final void onChanged(Object obj) {
        // Id 0 expects a LoadMoreDataBean; every other id falls to the default and expects a List,
        // so a value of another type throws ClassCastException.
        switch (this.classId) {
            case 0:
                SearchTaskActivity.onTaskListChanged(this.activity, (LoadMoreDataBean) obj);
                return;
            default:
                SearchTaskActivity.onRecommendTasksChanged(this.activity, (List) obj);
                return;
        }
    }
}
