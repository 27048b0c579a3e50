/*
 * Forwards LiveData values to one of three static TaskListFragment handlers, chosen by the classId
 * passed in at construction.
 */
package com.mivatix.box.ui.home;

import androidx.lifecycle.Observer;

import com.mivatix.lib.base.model.LoadMoreDataBean;

public final class TaskListFragmentObserver implements Observer {
    public final int classId;
    public final TaskListFragment fragment;

    public TaskListFragmentObserver(TaskListFragment taskListFragment, int i) {
        this.classId = i;
        this.fragment = taskListFragment;
    }

    @Override // androidx.lifecycle.Observer
    public final void onChanged(Object obj) {
        int i = this.classId;
        TaskListFragment taskListFragment = this.fragment;
        // Ids 0 and 2 both carry a String but reach different handlers; id 1 carries a
        // LoadMoreDataBean, and any id other than 0 and 1 takes the default branch.
        switch (i) {
            case 0:
                TaskListFragment.onRefreshChildChanged(taskListFragment, (String) obj);
                return;
            case 1:
                TaskListFragment.onTaskListChanged(taskListFragment, (LoadMoreDataBean) obj);
                return;
            default:
                TaskListFragment.onFastReviewTipChanged(taskListFragment, (String) obj);
                return;
        }
    }
}
