/*
 * Forwards observed values to TaskDetailActivity by type: type 0 gets a TaskDetailBean through
 * lambda$4 and any other type an AppException through lambda$6, and the cast in each branch
 * requires data of that kind.
 */
package com.mivatix.box.ui.store.detail;

import androidx.lifecycle.Observer;

import com.mivatix.box.model.TaskDetailBean;
import com.mivatix.lib.base.data.remote.exception.AppException;

public final class TaskDetailObserver implements Observer {
   public final int type;
   public final TaskDetailActivity activity;

   public TaskDetailObserver(TaskDetailActivity activity, int type) {
      this.type = type;
      this.activity = activity;
   }

   @Override
   public final void onChanged(Object value) {
      switch(this.type) {
      case 0:
         TaskDetailActivity.viewModel_delegate$lambda$3$lambda$1$lambda$4(this.activity, (TaskDetailBean)value);
         break;
      default:
         TaskDetailActivity.viewModel_delegate$lambda$3$lambda$1$lambda$6(this.activity, (AppException)value);
      }

   }
}
