package com.mivatix.lib.base.extensions;

import c8.l_2;

import com.mivatix.lib.base.data.remote.exception.AppException;
import com.mivatix.lib.base.data.remote.response.WaResponse;

public final class ResponseDispatchTask implements Runnable {
   public final int kind;
   public final l_2 callback;
   public final Object value;

   /**
    * kind decides the cast in run(): value must be a WaResponse when kind is 0 and an AppException
    * otherwise.
    */
   public ResponseDispatchTask(l_2 callback, Object value, int kind) {
      this.kind = kind;
      this.callback = callback;
      this.value = value;
   }

   @Override
   public final void run() {
      // 0 交付响应，其余交付异常
      switch (this.kind) {
         case 0:
            BaseViewModelExtKt$applicationRequests$2$1.dispatch(this.callback, (WaResponse) this.value);
            return;
         default:
            BaseViewModelExtKt$applicationRequests$2$2.dispatch(this.callback, (AppException) this.value);
            return;
      }

   }
}
