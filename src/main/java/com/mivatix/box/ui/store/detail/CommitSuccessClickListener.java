/*
 * Forwards a click, with the clicked view, to a CommitSuccessDialog static method:
 * onViewCreated$lambda$0 for type 0 and onViewCreated$lambda$1 for any other type. The dialog
 * reference is fixed at construction.
 */
package com.mivatix.box.ui.store.detail;

import android.view.View;

public final class CommitSuccessClickListener implements View.OnClickListener {
   public final int type;
   public final CommitSuccessDialog dialog;

   public CommitSuccessClickListener(CommitSuccessDialog dialog, int type) {
      this.type = type;
      this.dialog = dialog;
   }

   @Override
   public final void onClick(View view) {
      switch(this.type) {
      case 0:
         CommitSuccessDialog.onViewCreated$lambda$0(this.dialog, view);
         break;
      default:
         CommitSuccessDialog.onViewCreated$lambda$1(this.dialog, view);
      }

   }
}
