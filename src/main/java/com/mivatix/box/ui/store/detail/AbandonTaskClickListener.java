/*
 * Click listener that passes the clicked view and its AbandonTaskDialog to one of two static
 * methods: type 0 calls onViewCreated$lambda$0 and any other type calls onViewCreated$lambda$1.
 */
package com.mivatix.box.ui.store.detail;

import android.view.View;

public final class AbandonTaskClickListener implements View.OnClickListener {
   public final int type;
   public final AbandonTaskDialog dialog;

   public AbandonTaskClickListener(AbandonTaskDialog dialog, int type) {
      this.type = type;
      this.dialog = dialog;
   }

   @Override
   public final void onClick(View view) {
      switch(this.type) {
      case 0:
         AbandonTaskDialog.onViewCreated$lambda$0(this.dialog, view);
         break;
      default:
         AbandonTaskDialog.onViewCreated$lambda$1(this.dialog, view);
      }

   }
}
