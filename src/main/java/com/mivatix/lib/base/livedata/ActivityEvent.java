/*
 * Carries integer activity messages such as BACK_PRESS and FINISH through SingleLiveEvent, so each
 * value set is delivered once. observe unboxes the value for a MessageObserver and skips null,
 * which call() produces and intValue could not unbox. dispatchMessage applies the same null filter
 * to a value handed over directly, without LiveData.
 */
package com.mivatix.lib.base.livedata;

import androidx.lifecycle.LifecycleOwner;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public final class ActivityEvent extends SingleLiveEvent<Integer> {
    public final void observe(LifecycleOwner owner, MessageObserver observer) {
        super.observe(
                owner,
                event -> {
                    if (event != null) {
                        observer.onMessage(event.intValue());
                    }
                }
        );
    }

    public static void dispatchMessage(
            MessageObserver observer,
            Integer message
    ) {
        if (message != null) observer.onMessage(message);
    }

    public interface MessageObserver {
        void onMessage(int action);
    }

    @Retention(RetentionPolicy.SOURCE)
    public @interface ActivityMessage {
        int BACK_PRESS = Companion.BACK_PRESS;

        int FINISH = Companion.FINISH;

        ActivityEvent.ActivityMessage.Companion COMPANION = ActivityEvent.ActivityMessage.Companion.INSTANCE;

        /**
         * Companion has a private constructor and one INSTANCE, and its constants supply the
         * annotation's BACK_PRESS = 0 and FINISH = 1.
         */
        final class Companion {
            static final ActivityEvent.ActivityMessage.Companion INSTANCE = new ActivityEvent.ActivityMessage.Companion();

            private Companion() {
            }

            public static final int BACK_PRESS = 0;

            public static final int FINISH = 1;
        }
    }

}
