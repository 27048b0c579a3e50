/*
 * Runnable that later hands either a response or an exception to one callback, chosen by a kind
 * code.
 */
package com.mivatix.lib.base.extensions;

import kotlin.jvm.functions.Function1;

import com.mivatix.lib.base.data.remote.exception.AppException;
import com.mivatix.lib.base.data.remote.response.WaResponse;

public final class ResponseDispatchTask implements Runnable {
   /**
    * 0 means value is a WaResponse; any other number means an AppException, and a mismatched value
    * fails with ClassCastException when run.
    */
   public final int kind;
   public final Function1 callback;
   public final Object value;

   public ResponseDispatchTask(Function1 callback, Object value, int kind) {
      this.kind = kind;
      this.callback = callback;
      this.value = value;
   }

   @Override
   public final void run() {
      // 0 交付响应，其余交付异常
      switch (this.kind) {
         case 0:
            this.callback.invoke((WaResponse) this.value);
            return;
         default:
            this.callback.invoke((AppException) this.value);
            return;
      }

   }
}
