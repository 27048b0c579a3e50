/*
 * Lazily builds one instance from a two-argument creator with double-checked locking on a volatile
 * field; clearInstance lets the next call build anew.
 */
package com.mivatix.lib.base.utils;

import kotlin.jvm.functions.Function2;

/**
 * Lazily creates a single instance from two arguments.
 */
public class SingletonHolderDoubleArg<T, A, B> {

    private final Function2<A, B, T> creator;//创建者
    private volatile T instance;//实例

    public SingletonHolderDoubleArg(Function2<? super A, ? super B, ? extends T> creator) {
        this.creator = (Function2<A, B, T>) creator;
    }

    public final void clearInstance() {
        this.instance = null;
    }

    //获取实例
    public final T getInstance(A arg, B arg2) {
        T i = instance;

        if (i != null) {
            return i;
        }

        synchronized (this) {
            i = instance;
            if (i == null) {
                // Later calls' arguments are ignored once an instance exists; a null result leaves
                // the slot empty, so the creator runs again.
                T created = creator.invoke(arg, arg2);
                this.instance = created;
                return created;
            } else {
                return i;
            }
        }
    }
}
