/*
 * Builds an error message from an exception and optionally shows it as a toast; the shorter entry
 * points all forward to the three-argument handlingApiExceptions with a toast flag and default
 * text. The message starts as the caller's default or a fixed fallback and is replaced by the
 * exception's own message when one applies.
 */
package com.mivatix.lib.base.data.remote.exception;

import retrofit2.HttpException;

import com.mivatix.lib.base.utils.ToastUtil;

public final class ApiExceptionKt {
    public static final void handExceptionsWithToast(Exception e) {
        handlingApiExceptions(e, true, null);
    }

    public static final void handlingApiExceptions(Exception e) {
        handlingApiExceptions(e, false, null);
    }

    /**
     * Takes no action for any throwable.
     */
    public static final void handlingExceptions(Throwable e) {
    }

    public static final void handExceptionsWithToast(Exception e, String defaultMessage) {
        handlingApiExceptions(e, true, defaultMessage);
    }

    public static final void handlingApiExceptions(Exception e, boolean withToast, String defaultMessage) {
        String defaultErrorMessage = defaultMessage != null?defaultMessage:"网络异常";
        String error_info;
        // TokenExpiredException extends ApiException, so it is tested first.
        if(e instanceof TokenExpiredException) {
            // For token expiry a null message falls back to a fixed re-login text, and the
            // caller's default is not used in that case.
            error_info = e.getMessage();
            defaultErrorMessage = error_info;
            if(error_info == null) {
                defaultErrorMessage = "登陆状态异常，请重新登陆";
            }
        } else if(e instanceof ApiException) {
            error_info = e.getMessage();
            if(error_info != null) {
                defaultErrorMessage = error_info;
            }
        } else if(e instanceof HttpException) {
            if(e.getMessage() != null) {
                defaultErrorMessage = e.getMessage();
            }
        }

        if(withToast) {
            ToastUtil.showToast(defaultErrorMessage);
        }

    }
}
