package com.mivatix.sdk.app.util;

import k8.e_2;

public final class VerifyUtil {
    public static final VerifyUtil INSTANCE = new VerifyUtil();
    private static final int PWD_MIN = 8;

    private VerifyUtil() {
    }

    /**
     * Returns true on error: null, or a length from e_2.i0 other than exactly 11.
     */
    public final boolean errorPhone(CharSequence phone) {
        if (phone == null) {
            return true;
        }
        if (e_2.i0(phone).length() != 11) {
            return true;
        }
        return false;
    }

    /**
     * Returns true on error: null, or a length under PWD_MIN (8).
     */
    public final boolean errorPwd(CharSequence password) {
        if (password == null) {
            return true;
        }
        if (e_2.i0(password).length() >= PWD_MIN) {
            return false;
        }
        return true;
    }
}
