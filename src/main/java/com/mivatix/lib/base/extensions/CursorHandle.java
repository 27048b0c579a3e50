package com.mivatix.lib.base.extensions;

import android.database.Cursor;

import b6.n;

/**
 * Serves as both the position mapper and the closing action for one cursor.
 */
public final class CursorHandle implements n, b6.a_2 {
   public final Cursor cursor;

   @Override
   public Object apply(Object index) {
      return CursorExtensionsKt.moveCursorToPosition(this.cursor, (Integer) index);
   }

   @Override
   public void run() {
      CursorExtensionsKt.closeCursor(this.cursor);
   }

   public CursorHandle(Cursor cursor) {
      this.cursor = cursor;
   }
}
