/*
 * Declares a source-retained annotation of payment outcome codes: 1 success, 2 failure, 3 cancel.
 * The nested Companion repeats the same numbers as ordinary static constants.
 */
package com.mivatix.lib.base.enums;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/** 支付结果*/
@Retention(RetentionPolicy.SOURCE)
public @interface PayResultsType {
    int PAY_SUCCESS = 1;
    int PAY_FAILURE = 2;
    int PAY_CANCEL = 3;

    final class Companion {
        private Companion() {}
        static final Companion instance = new Companion();

        public static final int PAY_SUCCESS = 1;
        public static final int PAY_FAILURE = 2;
        public static final int PAY_CANCEL = 3;
    }

    Companion companion = Companion.instance;
}
