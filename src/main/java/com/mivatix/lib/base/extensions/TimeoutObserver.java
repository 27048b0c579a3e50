package com.mivatix.lib.base.extensions;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

import c8.l_2;

import d6.i_2;

import g6.a0_2;
import g6.q_2;

import java.util.concurrent.TimeUnit;

import m7.e_2;

import p7.k_2;

import x5.f;
import x5.v;

import y5.d_2;

/**
 * Single delayed callback tied to a Lifecycle; unlike IntervalObserver, it also detaches once the
 * timer completes.
 */
public final class TimeoutObserver implements LifecycleObserver, z5.b_2 {
   private z5.b_2 disposable;
   private final Lifecycle lifecycle;
   private final l_2<Long, k_2> consumer;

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

   public TimeoutObserver(Lifecycle lifecycle, long delay, TimeUnit unit, l_2<? super Long, k_2> consumer) {
      this.lifecycle = lifecycle;
      this.consumer = (l_2<Long, k_2>) consumer;
      this.lifecycle.addObserver(this);
      int defaultBufferSize = f.a;
      v scheduler = e_2.a;
      i_2.b(scheduler, "scheduler is null");
      // 单次延时流，负延时按 0 处理
      a0_2 timer = new a0_2(Math.max(0L, delay), unit, scheduler);
      d_2 observeScheduler = y5.b_2.a;
      if (observeScheduler == null) {
         v9.e_2.p("scheduler == null");
         throw null;
      }
      int bufferSize = f.a;
      i_2.c(bufferSize, "bufferSize");
      f flowable = new q_2(timer, observeScheduler, bufferSize);
      o7.a_2 subscriber = new o7.a_2() {
         @Override
         public void onComplete() {
            // After the single tick, the observer is no longer needed on the lifecycle.
            TimeoutObserver.this.lifecycle.removeObserver(TimeoutObserver.this);
         }

         @Override
         public void onError(Throwable e) {
            TimeoutObserver.this.lifecycle.removeObserver(TimeoutObserver.this);
            timber.log.d_2.c(e);
         }

         public void onNext(Long t) {
            // A null tick is passed on as 0.
            TimeoutObserver.this.consumer.invoke(t == null ? 0L : t.longValue());
         }

         @Override
         public void onNext(Object t) {
            onNext((Long) t);
         }
      };
      flowable.a(subscriber);
      this.disposable = subscriber;
   }
}
