/*
 * Defines the dialog event codes ON_REFRESH (0) and ON_BACK (1). Source retention keeps the
 * annotation out of compiled code, so it marks int parameters but checks nothing at runtime.
 */
package com.mivatix.lib.base.listener;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface DialogEventType {

    int ON_REFRESH = Companion.ON_REFRESH;
    int ON_BACK = Companion.ON_BACK;

    Companion COMPANION = Companion.INSTANCE;

    final class Companion {

        static final Companion INSTANCE = new Companion();

        private Companion() {
        }

        public static final int ON_REFRESH = 0;

        public static final int ON_BACK = 1;
    }
}
