/*
 * An IOException subtype that keeps a message and its underlying cause.
 */
package com.mivatix.lib.base.data.remote.interceptor;

import java.io.IOException;

public final class IOExceptionWrapper extends IOException {
    public IOExceptionWrapper(String msg, Throwable cause) {
        super(msg,cause);
    }
}
