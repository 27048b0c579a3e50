/*
 * Immutable response for recall details, pairing an integer code and message with infoData, which
 * in turn holds the nickname, type and user id.
 */
package com.mivatix.lib.base.data.remote.response.entity;

public final class infoBean3 {
    private final int code;
    private final String msg;
    private final infoData data;

    public infoBean3(int code, String msg, infoData data) {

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

    public final infoData getData() {
        return this.data;
    }
}
