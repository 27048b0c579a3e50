/*
 * Adapts a callback to a LiveData observer of Event wrappers. The callback runs only when the
 * event is non-null and getContentIfNotHandled returns non-null content.
 */
package com.mivatix.lib.base.livedata;

import androidx.lifecycle.Observer;

import kotlin.jvm.functions.Function1;

import kotlin.Unit;

public final class EventObserver<T> implements Observer<Event<? extends T>> {
    private final Function1<T, Unit> onEventUnhandledContent;

    public EventObserver(Function1<? super T, Unit> onEventUnhandledContent) {
        // The unchecked cast holds because a function that accepts any supertype of T also accepts
        // T.
        this.onEventUnhandledContent = (Function1<T, Unit>) onEventUnhandledContent;
    }

    @Override
    public void onChanged(Event<? extends T> event) {
        if (event != null) {
            T v = event.getContentIfNotHandled();
            if (v != null) {
                this.onEventUnhandledContent.invoke(v);
            }
        }

    }
}
