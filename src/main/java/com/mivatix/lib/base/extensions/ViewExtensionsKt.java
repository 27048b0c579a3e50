package com.mivatix.lib.base.extensions;

import android.view.View;

public final class ViewExtensionsKt {
   public static final void visible(View view) {
      // 0, 4 and 8 are View.VISIBLE, INVISIBLE and GONE.
      view.setVisibility(0);
   }

   public static final void invisible(View view) {
      view.setVisibility(4);
   }

   public static final void gone(View view) {
      view.setVisibility(8);
   }

   /**
    * false makes the view visible rather than leaving it as it was.
    */
   public static final void gone(View view, boolean hide) {
      if (hide) {
         gone(view);
      } else {
         visible(view);
      }

   }
}
