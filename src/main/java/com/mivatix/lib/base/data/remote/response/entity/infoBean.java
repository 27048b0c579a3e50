/*
 * Immutable holder for one info string, returned directly by two endpoints and nested in
 * infoBean2.
 */
package com.mivatix.lib.base.data.remote.response.entity;

public final class infoBean {
    private final String info;

    public infoBean(String info) {

        this.info = info;

    }

    public final String getInfo() {
        return this.info;
    }
}
