/*
 * Click listener that holds a TaskStepAdapter and one TaskStepBean, both fixed at construction,
 * and sends each click to one of five bindStepData static methods by type. Types 0 to 3 select the
 * lambda$3, lambda$4, lambda$6 and lambda$8 variants, and any other value selects lambda$9. Each
 * call gets the adapter, the bean and the clicked view, so the step acted on is the one bound when
 * the listener was made.
 */
package com.mivatix.box.ui.store.detail;

import android.view.View;

import com.mivatix.box.model.TaskStepBean;

public final class TaskStepClickListener implements View.OnClickListener {
   public final int type;
   public final TaskStepAdapter adapter;
   public final TaskStepBean bean;

   public TaskStepClickListener(TaskStepAdapter adapter, TaskStepBean bean, int type) {
      this.type = type;
      this.adapter = adapter;
      this.bean = bean;
   }

   @Override
   public final void onClick(View view) {
      switch(this.type) {
      case 0:
         TaskStepAdapter.bindStepData$lambda$7$lambda$5$lambda$3(this.adapter, this.bean, view);
         break;
      case 1:
         TaskStepAdapter.bindStepData$lambda$7$lambda$5$lambda$4(this.adapter, this.bean, view);
         break;
      case 2:
         TaskStepAdapter.bindStepData$lambda$7$lambda$5$lambda$6(this.adapter, this.bean, view);
         break;
      case 3:
         TaskStepAdapter.bindStepData$lambda$7$lambda$5$lambda$8(this.adapter, this.bean, view);
         break;
      default:
         TaskStepAdapter.bindStepData$lambda$7$lambda$5$lambda$9(this.adapter, this.bean, view);
      }

   }
}
