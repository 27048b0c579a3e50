/*
 * Click listener for an AppealRejectOrderDialog: the type given at construction decides which
 * static handler runs, lambda$0 for type 0 and lambda$1 for every other value, and each handler
 * receives the dialog and the clicked view.
 */
package com.mivatix.box.ui.store.detail;

import android.view.View;

public final class AppealRejectOrderClickListener implements View.OnClickListener {
   public final int type;
   public final AppealRejectOrderDialog dialog;

   public AppealRejectOrderClickListener(AppealRejectOrderDialog dialog, int type) {
      this.type = type;
      this.dialog = dialog;
   }

   @Override
   public final void onClick(View view) {
      switch(this.type) {
      case 0:
         AppealRejectOrderDialog.onViewCreated$lambda$0(this.dialog, view);
         break;
      default:
         AppealRejectOrderDialog.onViewCreated$lambda$1(this.dialog, view);
      }

   }
}
