/*
 * Dispatches a click to one of three OrderDescriptionDialog static methods chosen by the type set
 * at construction: 0 and 1 map to lambda$0 and lambda$1, and every other value reaches lambda$2.
 * Each call passes the dialog and the clicked view.
 */
package com.mivatix.box.ui.store.detail;

import android.view.View;

public final class OrderDescriptionClickListener implements View.OnClickListener {
   public final int type;
   public final OrderDescriptionDialog dialog;

   public OrderDescriptionClickListener(OrderDescriptionDialog dialog, int type) {
      this.type = type;
      this.dialog = dialog;
   }

   @Override
   public final void onClick(View view) {
      switch(this.type) {
      case 0:
         OrderDescriptionDialog.onViewCreated$lambda$0(this.dialog, view);
         break;
      case 1:
         OrderDescriptionDialog.onViewCreated$lambda$1(this.dialog, view);
         break;
      default:
         OrderDescriptionDialog.onViewCreated$lambda$2(this.dialog, view);
      }

   }
}
