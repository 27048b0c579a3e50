/*
 * Immutable response for a group message recall: an integer code, a message, and an infoBean
 * payload carrying one info string.
 */
package com.mivatix.lib.base.data.remote.response.entity;

public final class infoBean2 {
    private final int code;
    private final String msg;
    private final infoBean data;

    public infoBean2(int code, String msg, infoBean data) {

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

    public final infoBean getData() {
        return this.data;
    }
}
