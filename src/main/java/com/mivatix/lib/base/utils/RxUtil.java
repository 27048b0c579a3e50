package com.mivatix.lib.base.utils;

import j8.p_2;

import timber.log.Timber;

import z5.a_2;
import z5.b_2;

/**
 * 处理所有Rx相关调用
 *
 */

public class RxUtil {

    /**
     * Shared by the whole app, so unSubscribeAll affects every caller's subscriptions, not just
     * one screen's.
     */
    private static a_2 mCompositeDisposable = new a_2();

    public static void init() {
        // Each call replaces the handler set before. Throwables that reach it are only logged.
        p_2.d = e -> Timber.c(e);
    }
    /**
     * 取消所有订阅
     */
    public static void unSubscribeAll() {
        if (mCompositeDisposable != null) {
            mCompositeDisposable.d();
        }
    }

    /**
     * 添加RxSubscribe订阅
     */
    public static void addSubscribe(b_2 subscriber) {
        if (mCompositeDisposable == null) {
            mCompositeDisposable = new a_2();
        }
        mCompositeDisposable.a(subscriber);
    }

    /**
     * 取消指定订阅
     */
    public static void unSubscribes(b_2 subscriber) {
        if (mCompositeDisposable != null) {
            mCompositeDisposable.b(subscriber);
        }
    }

    /**
     * 获取CompositeDisposable
     */
    public static a_2 getCompositeDisposable() {
        if (mCompositeDisposable == null) {
            mCompositeDisposable = new a_2();
        }
        return mCompositeDisposable;
    }

    /**
     * Null-safe, and it skips items already disposed, so calling it twice is harmless.
     */
    public static void unSubscribe(b_2 d){
        if (d!=null && !d.isDisposed()){
            d.dispose();
        }
    }
}
