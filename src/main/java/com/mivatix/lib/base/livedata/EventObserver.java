package com.mivatix.lib.base.livedata;

import androidx.lifecycle.Observer;

import c8.l_2;

import p7.k_2;

/**
 * Unwraps Event values, so the callback receives the content alone.
 */
public final class EventObserver<T> implements Observer<Event<? extends T>> {
    private final l_2<T, k_2> onEventUnhandledContent;

    public EventObserver(l_2<? super T, k_2> onEventUnhandledContent) {
        this.onEventUnhandledContent = (l_2<T, k_2>) onEventUnhandledContent;
    }

    @Override
    public void onChanged(Event<? extends T> event) {
        // A null event, or content that getContentIfNotHandled returns as null, is skipped without
        // calling the callback.
        if (event != null) {
            T v = event.getContentIfNotHandled();
            if (v != null) {
                this.onEventUnhandledContent.invoke(v);
            }
        }

    }
}
