/*
 * Input checks for a phone number and a password, where each method returns true when the value is
 * invalid.
 */
package com.mivatix.sdk.app.util;

import kotlin.text.StringsKt;

public final class VerifyUtil {
    public static final VerifyUtil INSTANCE = new VerifyUtil();
    /**
     * Minimum password length after trimming.
     */
    private static final int PWD_MIN = 8;

    private VerifyUtil() {
    }

    /**
     * Returns true on error: null, or a trimmed length other than exactly 11.
     */
    public final boolean errorPhone(CharSequence phone) {
        if (phone == null) {
            return true;
        }
        // Only length is checked, so any 11 characters after trimming pass.
        if (StringsKt.trim(phone).length() != 11) {
            return true;
        }
        return false;
    }

    /**
     * True for null or a trimmed length below 8; "  abc1234  " trims to 7 characters and is an
     * error.
     */
    public final boolean errorPwd(CharSequence password) {
        if (password == null) {
            return true;
        }
        if (StringsKt.trim(password).length() >= PWD_MIN) {
            return false;
        }
        return true;
    }
}
