/*
 * Shorthand for setting a view's visibility.
 */
package com.mivatix.lib.base.extensions;

import android.view.View;

public final class ViewExtensionsKt {
   public static final void visible(View view) {
      view.setVisibility(View.VISIBLE);
   }

   public static final void invisible(View view) {
      view.setVisibility(View.INVISIBLE);
   }

   public static final void gone(View view) {
      view.setVisibility(View.GONE);
   }

   /**
    * hide true removes the view from layout; false shows it, so this overload never makes a view
    * merely invisible.
    */
   public static final void gone(View view, boolean hide) {
      if (hide) {
         gone(view);
      } else {
         visible(view);
      }

   }
}
