/*
 * Declares a source-retained annotation for a 1/0 yes-no flag; the nested Companion repeats both
 * values as ordinary static constants.
 */
package com.mivatix.lib.base.enums;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface LogicType {
    int YES = 1;
    int NO = 0;

    final class Companion {
        private Companion() {}
        static final Companion instance = new Companion();

        public static final int YES = 1;
        public static final int NO = 0;
    }

    /**
     * Interface fields are implicitly static final, so this is one shared holder instance.
     */
    Companion companion = Companion.instance;
}
