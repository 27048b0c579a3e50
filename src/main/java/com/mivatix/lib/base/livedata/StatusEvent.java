/*
 * Delivers integer load statuses through SingleLiveEvent once per set value. observe unboxes them
 * for a StatusObserver and drops null, and dispatchStatus does the same for a value passed in
 * directly. Status lists LOADING 0, SUCCESS 1, FAILURE 2 and ERROR 3 on a Companion singleton, but
 * nothing restricts other ints, which are forwarded unchanged.
 */
package com.mivatix.lib.base.livedata;

import androidx.lifecycle.LifecycleOwner;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public final class StatusEvent extends SingleLiveEvent<Integer> {
    public final void observe(LifecycleOwner owner, StatusObserver observer) {
        super.observe(
                owner,
                event -> {
                    // A null arrives after call(), and unboxing it with intValue would throw, so
                    // it is skipped.
                    if (event != null) {
                        observer.onStatusChanged(event.intValue());
                    }
                }
        );
    }

    public static void dispatchStatus(
            StatusObserver observer,
            Integer message
    ) {
        if (message != null) observer.onStatusChanged(message);
    }

    public interface StatusObserver {
        void onStatusChanged(int status);
    }

    /**
     * Source retention means the annotation exists only for reading code and tooling, not at
     * runtime.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface Status {
        int LOADING = Companion.LOADING;

        int SUCCESS = Companion.SUCCESS;

        int FAILURE = Companion.FAILURE;

        int ERROR = Companion.ERROR;

        StatusEvent.Status.Companion COMPANION = StatusEvent.Status.Companion.INSTANCE;

        final class Companion {
            static final StatusEvent.Status.Companion INSTANCE = new StatusEvent.Status.Companion();

            private Companion() {
            }

            // 加载中
            public static final int LOADING = 0;
            // 成功
            public static final int SUCCESS = 1;
            // 失败
            public static final int FAILURE = 2;
            // 错误
            public static final int ERROR = 3;
        }
    }

}
