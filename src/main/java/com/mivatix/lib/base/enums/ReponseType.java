/*
 * Declares a source-retained annotation of server response codes, where 1000 marks a successful
 * request and the others are specific result codes. The nested Companion repeats every value as
 * ordinary static constants with the same numbers.
 */
package com.mivatix.lib.base.enums;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/** 响应类型 */
@Retention(RetentionPolicy.SOURCE)
public @interface ReponseType {
    int RESULT_OK = 1000;
    int RESULT_PHONE_LOGIN = 2042;
    int RESULT_EMULATOR = 2056;
    int RESULT_2063 = 2063;
    int RESULT_2064 = 2064;
    int RESULT_9000 = 9000;
    int RESULT_9002 = 9002;
    int RESULT_9003 = 9003;

    /**
     * Each value here duplicates the matching field above as a literal, so a change to a code must
     * be made in both places.
     */
    final class Companion {
        private Companion() {}
        static final Companion instance = new Companion();

        public static final int RESULT_OK = 1000;//请求成功
        public static final int RESULT_PHONE_LOGIN = 2042;
        public static final int RESULT_EMULATOR = 2056;//模拟器判断
        public static final int RESULT_2063 = 2063;
        public static final int RESULT_2064 = 2064;
        public static final int RESULT_9000 = 9000;
        public static final int RESULT_9002 = 9002;
        public static final int RESULT_9003 = 9003;
    }

    Companion companion = Companion.instance;
}
