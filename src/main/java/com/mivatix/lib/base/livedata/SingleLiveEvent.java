/*
 * Makes MutableLiveData deliver each set value once: setValue raises mPending, and each observer
 * wrapper clears it with compareAndSet before forwarding. A value that has been consumed is not
 * replayed to an observer that resubscribes, while a value set with no observer stays pending for
 * the first observer to become active.
 */
package com.mivatix.lib.base.livedata;

import androidx.annotation.MainThread;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import java.util.concurrent.atomic.AtomicBoolean;

import timber.log.Timber;

/**
 * 只接收最新的一个消息
 */
public class SingleLiveEvent<T> extends MutableLiveData<T> {

    private final AtomicBoolean mPending = new AtomicBoolean(false);

    @MainThread
    @Override
    public void observe(LifecycleOwner owner, final Observer<? super T> observer) {
        // With several observers, the first wrapper to run after setValue takes the value and the
        // rest skip it.
        if (hasActiveObservers()) {
            Timber.d("Multiple observers registered but only one will be notified of changes.");
        }
        super.observe(owner, t -> {
            if (mPending.compareAndSet(true, false)) {
                observer.onChanged(t);
            }
        });
    }

    @MainThread
    @Override
    public void setValue(T t) {
        mPending.set(true);
        super.setValue(t);
    }

    /**
     * Used for cases where T is Void, to make calls cleaner.
     */
    @MainThread
    public final void call() {
        setValue(null);
    }
}
