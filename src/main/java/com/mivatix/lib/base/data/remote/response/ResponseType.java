/*
 * Holds the server's success and not-logged-in status codes as string constants, exposed on the
 * annotation interface and backed by the nested Companion class.
 */
package com.mivatix.lib.base.data.remote.response;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * 服务端response status
 * 处理方式
 */
@Retention(RetentionPolicy.SOURCE)
public @interface ResponseType {
    String RESULT_OK = Companion.RESULT_OK;
    //没有登录
    String RESULT_KEYCODE_FAIL_LOGIN = Companion.RESULT_KEYCODE_FAIL_LOGIN;

    final class Companion {
        private Companion() {
        }

        static final Companion INSTANCE;
        /**
         * Kept as strings, so the leading zeros are part of each value.
         */
        public static final String RESULT_OK = "00000";
        public static final String RESULT_KEYCODE_FAIL_LOGIN = "00004";

        static {
            INSTANCE = new Companion();

        }
    }
}
