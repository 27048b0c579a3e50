/*
 * Runs a callback once on the Android main thread after a delay from an RxJava timer, and cancels
 * the pending call if the lifecycle reaches destroy first. The constructor registers for lifecycle
 * events, subscribes and keeps the subscriber as its disposable. Dispose and the destroy event
 * share onDestroy, which unregisters and cancels. After the single tick completes or fails, the
 * observer removes itself from the lifecycle.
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

public final class TimeoutObserver implements LifecycleObserver, Disposable {
   /**
    * Stays null until the constructor subscribes, and isDisposed treats that state as disposed.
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

   public TimeoutObserver(Lifecycle lifecycle, long delay, TimeUnit unit, Function1<? super Long, Unit> consumer) {
      this.lifecycle = lifecycle;
      this.consumer = (Function1<Long, Unit>) consumer;
      this.lifecycle.addObserver(this);
      int defaultBufferSize = Flowable.bufferSize();
      Scheduler scheduler = Schedulers.computation();
      ObjectHelper.requireNonNull(scheduler, "scheduler is null");
      // 单次延时流，负延时按 0 处理
      Flowable<Long> timer = Flowable.timer(Math.max(0L, delay), unit, scheduler);
      Scheduler observeScheduler = AndroidSchedulers.mainThread();
      if (observeScheduler == null) {
         throw new NullPointerException("scheduler == null");
      }
      int bufferSize = Flowable.bufferSize();
      ObjectHelper.verifyPositive(bufferSize, "bufferSize");
      // With delayError false an error can overtake a tick not yet delivered to the main thread.
      Flowable<Long> flowable = timer.observeOn(observeScheduler, false, bufferSize);
      DisposableSubscriber<Long> subscriber = new DisposableSubscriber<Long>() {
         @Override
         public void onComplete() {
            // Completion follows the single tick, so unregistering here releases the lifecycle's
            // reference once the work is done.
            TimeoutObserver.this.lifecycle.removeObserver(TimeoutObserver.this);
         }

         @Override
         public void onError(Throwable e) {
            // A failure also unregisters so the lifecycle no longer holds this observer, then the
            // error is logged.
            TimeoutObserver.this.lifecycle.removeObserver(TimeoutObserver.this);
            Timber.e(e);
         }

         @Override
         public void onNext(Long t) {
            // A timer emits only the value 0, so the consumer receives 0 once.
            TimeoutObserver.this.consumer.invoke(t == null ? 0L : t.longValue());
         }
      };
      flowable.subscribe(subscriber);
      this.disposable = subscriber;
   }
}
