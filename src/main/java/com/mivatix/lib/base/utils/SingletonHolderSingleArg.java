/*
 * Same lazy, double-checked holder as the two-argument version, with one argument and no way to
 * clear the instance.
 */
package com.mivatix.lib.base.utils;

import kotlin.jvm.functions.Function1;

public class SingletonHolderSingleArg<T, A> {

    private final Function1<A, T> creator;//创建者
    private volatile T instance;//实例

    public SingletonHolderSingleArg(Function1<? super A, ? extends T> creator) {
        this.creator = (Function1<A, T>) creator;
    }

    //获取实例
    public final T getInstance(A arg) {
        T i = instance;

        if (i != null) {
            return i;
        }

        // The second read inside the lock stops two threads that both saw null from each running
        // the creator.
        synchronized (this) {
            i = instance;
            if (i == null) {
                T created = creator.invoke(arg);
                instance = created;
                return created;
            } else {
                return i;
            }
        }
    }
}
