/*
 * Wraps an Android Cursor as an RxJava mapping function that moves to a given row, and as an
 * action that closes it.
 */
package com.mivatix.lib.base.extensions;

import android.database.Cursor;

import io.reactivex.functions.Action;
import io.reactivex.functions.Function;

public final class CursorHandle implements Function<Object, Object>, Action {
   public final Cursor cursor;

   @Override
   public Object apply(Object index) {
      // Returns the same cursor object for every index, so each row must be read before the next
      // apply moves it.
      this.cursor.moveToPosition((Integer) index);
      return this.cursor;
   }

   @Override
   public void run() {
      this.cursor.close();
   }

   public CursorHandle(Cursor cursor) {
      this.cursor = cursor;
   }
}
