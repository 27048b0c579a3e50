/*
 * Helpers for observing LiveData with a lifecycle owner and forwarding only non-null values to a
 * Kotlin callback.
 */
package com.mivatix.lib.base.extensions;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;

import kotlin.jvm.functions.Function1;

import com.mivatix.box.ui.appeal.AppealEventObserver;

import kotlin.Unit;

public final class LifecycleExtKt {
   // 只把非 null 的数据交给回调
   private static final void notifyObserver(Function1 observer, Object t) {
      if (t != null) {
         observer.invoke(t);
      }

   }

   public static void onObserved(Function1 observer, Object data) {
      notifyObserver(observer, data);
   }

   public static final <T> void observe(LifecycleOwner owner, LiveData<T> liveData, Function1<? super T, Unit> observer) {
      // Each call wraps the callback in a new AppealEventObserver tied to the owner, and LiveData
      // drops that observer when the owner is destroyed.
      liveData.observe(owner, new AppealEventObserver(observer, 12));
   }
}
