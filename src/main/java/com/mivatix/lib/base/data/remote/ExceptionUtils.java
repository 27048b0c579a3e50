/*
 * Maps a throwable from a remote call to a user-facing message or an integer code, falling back to
 * the caller's default when no known type matches.
 */
package com.mivatix.lib.base.data.remote;

import retrofit2.HttpException;

import com.mivatix.lib.base.data.remote.exception.ApiException;
import com.mivatix.lib.base.data.remote.exception.TokenExpiredException;

import timber.log.Timber;

public class ExceptionUtils {
    /**
     * e must be non-null because it is dereferenced for logging; for a plain ApiException its own
     * message is returned as is, so the result can be null.
     */
    public static String processException(Throwable e, String defaultMessage) {
        Timber.d("processException %s %s", defaultMessage, e.getMessage());
        // TokenExpiredException extends ApiException, so it is tested first.
        if (e instanceof TokenExpiredException) {
            return "登录失效请重新登录";
        } else if (e instanceof ApiException) {
            return e.getMessage();
        } else if (e instanceof HttpException) {
            return "网络异常,请重试";
        }
        return defaultMessage;
    }

    /**
     * Only ApiException carries a code. Every other throwable gives defaultCode.
     */
    public static int processExceptionCode(Throwable e, int defaultCode) {
        Timber.d("processExceptionCode %s %s", defaultCode, e.getMessage());
        if (e instanceof ApiException) {
            return ((ApiException) e).getCode();
        }
        return defaultCode;
    }


}
