/*
 * Maps types 0 to 4 to five TaskDetailActivity static methods and any other value to a sixth, each
 * receiving the activity and the clicked view. Types 0, 2, 3, 4 and the default reach
 * viewModel_delegate lambdas, while type 1 reaches an onViewCreated lambda, so changing a type
 * where a listener is built changes which action a tap runs.
 */
package com.mivatix.box.ui.store.detail;

import android.view.View;

public final class TaskDetailClickListener implements View.OnClickListener {
   public final int type;
   public final TaskDetailActivity activity;

   public TaskDetailClickListener(TaskDetailActivity activity, int type) {
      this.type = type;
      this.activity = activity;
   }

   @Override
   public final void onClick(View view) {
      switch(this.type) {
      case 0:
         TaskDetailActivity.viewModel_delegate$lambda$3$lambda$0$lambda$2(this.activity, view);
         break;
      case 1:
         TaskDetailActivity.onViewCreated$lambda$39$lambda$13(this.activity, view);
         break;
      case 2:
         TaskDetailActivity.viewModel_delegate$lambda$3$lambda$0$lambda$18(this.activity, view);
         break;
      case 3:
         TaskDetailActivity.viewModel_delegate$lambda$3$lambda$0$lambda$19(this.activity, view);
         break;
      case 4:
         TaskDetailActivity.viewModel_delegate$lambda$3$lambda$0$lambda$20(this.activity, view);
         break;
      default:
         TaskDetailActivity.viewModel_delegate$lambda$3$lambda$0$lambda$21(this.activity, view);
      }

   }
}
