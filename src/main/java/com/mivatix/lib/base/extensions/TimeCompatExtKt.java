/*
 * Entry points for lifecycle-bound timers: setTimeout fires once after a delay and setInterval
 * fires repeatedly, and each returns a Disposable that cancels early. The fragment and activity
 * overloads resolve a Lifecycle and delegate to the Lifecycle overload. That overload constructs a
 * TimeoutObserver or IntervalObserver, which starts its timer itself and stops it on destroy.
 */
package com.mivatix.lib.base.extensions;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Lifecycle;

import kotlin.jvm.functions.Function1;

import java.util.concurrent.TimeUnit;

import kotlin.Unit;

public final class TimeCompatExtKt {
   public static final io.reactivex.disposables.Disposable setTimeout(Fragment fragment, long delay, TimeUnit unit, Function1<? super Long, Unit> consumer) {
      Lifecycle lifecycle;
      // 视图已创建时跟随视图的生命周期
      if (fragment.getView() == null) {
         lifecycle = fragment.getLifecycle();
      } else {
         lifecycle = fragment.getViewLifecycleOwner().getLifecycle();
      }

      return setTimeout(lifecycle, delay, unit, consumer);
   }

   public static final io.reactivex.disposables.Disposable setTimeout(FragmentActivity activity, long delay, TimeUnit unit, Function1<? super Long, Unit> consumer) {
      Lifecycle lifecycle = activity.getLifecycle();
      return setTimeout(lifecycle, delay, unit, consumer);
   }

   public static final io.reactivex.disposables.Disposable setTimeout(Lifecycle lifecycle, long delay, TimeUnit unit, Function1<? super Long, Unit> consumer) {
      // The returned object is already running; callers only keep it to cancel before the delay
      // ends.
      return new TimeoutObserver(lifecycle, delay, unit, consumer);
   }

   public static final io.reactivex.disposables.Disposable setInterval(FragmentActivity activity, long initialDelay, long period, TimeUnit unit, Function1<? super Long, Unit> consumer) {
      Lifecycle lifecycle = activity.getLifecycle();
      return setInterval(lifecycle, initialDelay, period, unit, consumer);
   }

   public static final io.reactivex.disposables.Disposable setInterval(Lifecycle lifecycle, long initialDelay, long period, TimeUnit unit, Function1<? super Long, Unit> consumer) {
      // The interval keeps firing until it is disposed or the lifecycle is destroyed, so an
      // unbounded repeat is tied to that lifecycle.
      return new IntervalObserver(lifecycle, initialDelay, period, unit, consumer);
   }

   public static final io.reactivex.disposables.Disposable setInterval(Fragment fragment, long initialDelay, long period, TimeUnit unit, Function1<? super Long, Unit> consumer) {
      Lifecycle lifecycle;
      // 视图已创建时跟随视图的生命周期
      if (fragment.getView() == null) {
         lifecycle = fragment.getLifecycle();
      } else {
         lifecycle = fragment.getViewLifecycleOwner().getLifecycle();
      }

      return setInterval(lifecycle, initialDelay, period, unit, consumer);
   }
}
