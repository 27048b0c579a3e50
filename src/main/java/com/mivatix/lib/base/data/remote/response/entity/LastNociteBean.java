/*
 * Immutable response wrapper for the latest group notification: an integer code, a message, and a
 * data object that holds the notification id and title two levels down.
 */
package com.mivatix.lib.base.data.remote.response.entity;

public final class LastNociteBean {
    private final int code;
    private final String msg;
    private final LastNociteInfo data;

    public LastNociteBean(int code, String msg, LastNociteInfo data) {

        this.code = code;
        this.msg = msg;
        this.data = data;

    }

    public final int getCode() {
        return this.code;
    }

    public final String getMsg() {
        return this.msg;
    }

    public final LastNociteInfo getData() {
        return this.data;
    }
}
