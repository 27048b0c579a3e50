/*
 * Click listener that carries a TaskDetailBean captured at construction and passes it, with the
 * activity and the clicked view, to a TaskDetailActivity static method: lambda$9 for type 0 and
 * lambda$5 for any other type. The bean is the one captured, not read again at click time.
 */
package com.mivatix.box.ui.store.detail;

import android.view.View;

import com.mivatix.box.model.TaskDetailBean;

public final class TaskDetailBeanClickListener implements View.OnClickListener {
   public final int type;
   public final TaskDetailActivity activity;
   public final TaskDetailBean bean;

   public TaskDetailBeanClickListener(TaskDetailActivity activity, TaskDetailBean bean, int type) {
      this.type = type;
      this.activity = activity;
      this.bean = bean;
   }

   @Override
   public final void onClick(View view) {
      switch(this.type) {
      case 0:
         TaskDetailActivity.onViewCreated$lambda$39$lambda$9(this.activity, this.bean, view);
         break;
      default:
         TaskDetailActivity.onViewCreated$lambda$39$lambda$5(this.activity, this.bean, view);
      }

   }
}
