/*
 * Delivers string messages through SingleLiveEvent, filtering with TextUtils.isEmpty so that
 * neither null nor "" reaches the observer. dispatchMessage applies the same filter to a string
 * passed in directly.
 */
package com.mivatix.lib.base.livedata;

import android.text.TextUtils;

import androidx.lifecycle.LifecycleOwner;

/**
 * 默认消息接收
 * 只接收一个消息
 */
public final class MessageEvent extends SingleLiveEvent<String> {
    public final void observe(LifecycleOwner owner, MessageObserver observer) {
        super.observe(
                owner,
                event -> {
                    // After call() the value is null, so the observer is skipped.
                    if (TextUtils.isEmpty(event)) {
                        return;
                    }

                    observer.onNewMessage(event);
                }
        );
    }

    public static void dispatchMessage(
            MessageObserver observer,
            String message
    ) {
        if (TextUtils.isEmpty(message)) return;

        observer.onNewMessage(message);
    }

    public interface MessageObserver {
        void onNewMessage(String message);
    }

}
