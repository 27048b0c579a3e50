/*
 * Routes clicks to three CommitTaskDialog static methods by type: 0 calls onViewCreated$lambda$0
 * and 1 calls lambda$1, while any other value, negatives included, falls to lambda$2. Each handler
 * gets the dialog and the clicked view.
 */
package com.mivatix.box.ui.store.detail;

import android.view.View;

public final class CommitTaskClickListener implements View.OnClickListener {
   public final int type;
   public final CommitTaskDialog dialog;

   public CommitTaskClickListener(CommitTaskDialog dialog, int type) {
      this.type = type;
      this.dialog = dialog;
   }

   @Override
   public final void onClick(View view) {
      switch(this.type) {
      case 0:
         CommitTaskDialog.onViewCreated$lambda$0(this.dialog, view);
         break;
      case 1:
         CommitTaskDialog.onViewCreated$lambda$1(this.dialog, view);
         break;
      default:
         CommitTaskDialog.onViewCreated$lambda$2(this.dialog, view);
      }

   }
}
