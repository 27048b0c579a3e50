/*
 * Declares a source-retained annotation of share outcome codes: 1 success, 2 failure, 3 cancel.
 * The nested Companion repeats the same numbers as ordinary static constants.
 */
package com.mivatix.lib.base.enums;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/** 分享结果*/
@Retention(RetentionPolicy.SOURCE)
public @interface ShareResultsType {
    int SHARE_SUCCESS = 1;
    int SHARE_FAILURE = 2;
    int SHARE_CANCEL = 3;

    final class Companion {
        private Companion() {}
        static final Companion instance = new Companion();

        public static final int SHARE_SUCCESS = 1;
        public static final int SHARE_FAILURE = 2;
        public static final int SHARE_CANCEL = 3;
    }

    Companion companion = Companion.instance;
}
