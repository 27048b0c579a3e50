/*
 * Observer that forwards values to TaskFeedbackActivity by type: type 0 receives a List and any
 * other type a Boolean, each through its own static method with the activity as first argument.
 */
package com.mivatix.box.ui.store.detail;

import androidx.lifecycle.Observer;

import java.util.List;

public final class TaskFeedbackObserver implements Observer {
   public final int type;
   public final TaskFeedbackActivity activity;

   public TaskFeedbackObserver(TaskFeedbackActivity activity, int type) {
      this.type = type;
      this.activity = activity;
   }

   @Override
   public final void onChanged(Object value) {
      switch(this.type) {
      case 0:
         TaskFeedbackActivity.viewModel_delegate$lambda$3$lambda$0$lambda$2(this.activity, (List)value);
         break;
      default:
         TaskFeedbackActivity.viewModel_delegate$lambda$3$lambda$0$lambda$5(this.activity, (Boolean)value);
      }

   }
}
