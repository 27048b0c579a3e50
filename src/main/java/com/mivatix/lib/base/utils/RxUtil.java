/*
 * Holds one app-wide CompositeDisposable for RxJava subscriptions and installs a global RxJava
 * error handler. Callers add disposables with addSubscribe, drop one with unSubscribes, drop all
 * with unSubscribeAll, and can fetch the same shared container with getCompositeDisposable.
 */
package com.mivatix.lib.base.utils;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.plugins.RxJavaPlugins;

import timber.log.Timber;


/**
 * 处理所有Rx相关调用
 *
 */

public class RxUtil {

    private static CompositeDisposable mCompositeDisposable = new CompositeDisposable();

    public static void init() {
        // Errors that RxJava cannot deliver to a subscriber are logged through Timber here instead
        // of being rethrown by the default handling.
        RxJavaPlugins.setErrorHandler(e -> Timber.e(e));
    }
    /**
     * 取消所有订阅
     */
    public static void unSubscribeAll() {
        if (mCompositeDisposable != null) {
            // clear disposes every added disposable but keeps the container usable, so later
            // addSubscribe calls still work.
            mCompositeDisposable.clear();
        }
    }

    /**
     * 添加RxSubscribe订阅
     */
    public static void addSubscribe(Disposable subscriber) {
        if (mCompositeDisposable == null) {
            mCompositeDisposable = new CompositeDisposable();
        }
        mCompositeDisposable.add(subscriber);
    }

    /**
     * 取消指定订阅
     */
    public static void unSubscribes(Disposable subscriber) {
        if (mCompositeDisposable != null) {
            // remove also disposes the removed disposable, and does nothing if it was never added.
            mCompositeDisposable.remove(subscriber);
        }
    }

    /**
     * 获取CompositeDisposable
     */
    public static CompositeDisposable getCompositeDisposable() {
        if (mCompositeDisposable == null) {
            mCompositeDisposable = new CompositeDisposable();
        }
        return mCompositeDisposable;
    }

    public static void unSubscribe(Disposable d){
        // Works without the shared container, and skips null or already disposed inputs.
        if (d!=null && !d.isDisposed()){
            d.dispose();
        }
    }
}
