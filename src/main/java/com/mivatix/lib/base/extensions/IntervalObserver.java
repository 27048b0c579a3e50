/*
 * Runs a callback repeatedly on the Android main thread from an RxJava interval timer, and stops
 * it when the given lifecycle reaches destroy. The constructor registers itself as a lifecycle
 * observer, builds the timer on the computation scheduler, switches delivery to the main thread
 * and keeps the subscriber as its disposable. Calling dispose and the destroy event both go
 * through onDestroy, which unregisters from the lifecycle and cancels the timer.
 */
package com.mivatix.lib.base.extensions;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

import kotlin.jvm.functions.Function1;



import java.util.concurrent.TimeUnit;


import kotlin.Unit;

import io.reactivex.Flowable;
import io.reactivex.Scheduler;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.internal.functions.ObjectHelper;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.subscribers.DisposableSubscriber;

import timber.log.Timber;

public final class IntervalObserver implements LifecycleObserver, Disposable {
   /**
    * Null until the constructor has subscribed; isDisposed reports true in that state.
    */
   private Disposable disposable;
   private final Lifecycle lifecycle;
   private final Function1<Long, Unit> consumer;

   @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
   public final void onDestroy() {
      this.lifecycle.removeObserver(this);
      if (this.disposable != null) {
          this.disposable.dispose();
      }

   }

   @Override
   public boolean isDisposed() {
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

   public IntervalObserver(Lifecycle lifecycle, long initialDelay, long period, TimeUnit unit, Function1<? super Long, Unit> consumer) {
      this.lifecycle = lifecycle;
      this.consumer = (Function1<Long, Unit>) consumer;
      this.lifecycle.addObserver(this);
      int defaultBufferSize = Flowable.bufferSize();
      Scheduler scheduler = Schedulers.computation();
      ObjectHelper.requireNonNull(scheduler, "scheduler is null");
      // 周期计时流，负延时按 0 处理
      Flowable<Long> interval = Flowable.interval(Math.max(0L, initialDelay), Math.max(0L, period), unit, scheduler);
      Scheduler observeScheduler = AndroidSchedulers.mainThread();
      if (observeScheduler == null) {
         throw new NullPointerException("scheduler == null");
      }
      int bufferSize = Flowable.bufferSize();
      ObjectHelper.verifyPositive(bufferSize, "bufferSize");
      // With delayError false an error is delivered ahead of any ticks still queued for the main
      // thread.
      Flowable<Long> flowable = interval.observeOn(observeScheduler, false, bufferSize);
      DisposableSubscriber<Long> subscriber = new DisposableSubscriber<Long>() {
         // An interval never completes on its own, so nothing needs undoing here.
         @Override
         public void onComplete() {
         }

         @Override
         public void onError(Throwable e) {
            // A failed timer unregisters from the lifecycle so the destroy event no longer reaches
            // it, then logs the error.
            IntervalObserver.this.lifecycle.removeObserver(IntervalObserver.this);
            Timber.e(e);
         }

         @Override
         public void onNext(Long t) {
            // Passes the tick count, which starts at 0 and rises by one each period; a null value
            // falls back to 0.
            IntervalObserver.this.consumer.invoke(t == null ? 0L : t.longValue());
         }
      };
      flowable.subscribe(subscriber);
      // Stored only after subscribing, so a dispose call made before this point has no timer to
      // cancel.
      this.disposable = subscriber;
   }
}
