package com.mivatix.lib.base.extensions;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

import c8.l_2;

import d6.i_2;

import g6.q_2;

import java.util.concurrent.TimeUnit;

import m7.e_2;

import p7.k_2;

import x5.f;
import x5.v;

import y5.d_2;

/**
 * Repeating timer tied to a Lifecycle; it is cancelled on ON_DESTROY and detaches from the
 * lifecycle on error.
 */
public final class IntervalObserver implements LifecycleObserver, z5.b_2 {
   private z5.b_2 disposable;
   private final Lifecycle lifecycle;
   private final l_2<Long, k_2> consumer;

   /**
    * Also reached through dispose(), so cancelling by hand unregisters from the lifecycle too.
    */
   @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
   public final void onDestroy() {
      this.lifecycle.removeObserver(this);
      if (this.disposable != null) {
          this.disposable.dispose();
      }

   }

   @Override
   public boolean isDisposed() {
      // Null only until the constructor subscribes, which counts as disposed.
      if (this.disposable == null) {
         return true;
      } else {
          return this.disposable.isDisposed();
      }
   }

   @Override
   public void dispose() {
      this.onDestroy();
   }

   public IntervalObserver(Lifecycle lifecycle, long initialDelay, long period, TimeUnit unit, l_2<? super Long, k_2> consumer) {
      this.lifecycle = lifecycle;
      this.consumer = (l_2<Long, k_2>) consumer;
      this.lifecycle.addObserver(this);
      int defaultBufferSize = f.a;
      v scheduler = e_2.a;
      i_2.b(scheduler, "scheduler is null");
      // 周期计时流，负延时按 0 处理
      g6.i_2 interval = new g6.i_2(Math.max(0L, initialDelay), Math.max(0L, period), unit, scheduler);
      d_2 observeScheduler = y5.b_2.a;
      if (observeScheduler == null) {
         v9.e_2.p("scheduler == null");
         throw null;
      }
      int bufferSize = f.a;
      i_2.c(bufferSize, "bufferSize");
      // Ticks are moved to the observe scheduler before they reach the consumer.
      f flowable = new q_2(interval, observeScheduler, bufferSize);
      o7.a_2 subscriber = new o7.a_2() {
         @Override
         public void onComplete() {
         }

         @Override
         public void onError(Throwable e) {
            // An error ends the stream, so only the lifecycle link is left to drop; the error is
            // not rethrown.
            IntervalObserver.this.lifecycle.removeObserver(IntervalObserver.this);
            timber.log.d_2.c(e);
         }

         public void onNext(Long t) {
            // A null tick is passed on as 0.
            IntervalObserver.this.consumer.invoke(t == null ? 0L : t.longValue());
         }

         @Override
         public void onNext(Object t) {
            onNext((Long) t);
         }
      };
      flowable.a(subscriber);
      // Assigned only after subscribing, so isDisposed() reports true until then.
      this.disposable = subscriber;
   }
}
