/*
 * Immutable wrapper holding one CheckSmsInfo; the constructor stores whatever it is given,
 * including null.
 */
package com.mivatix.lib.base.model;

public final class CheckSmsBean {

    private final CheckSmsInfo info;

    public CheckSmsBean(CheckSmsInfo info) {
        this.info = info;
    }

    public final CheckSmsInfo getInfo() {
        return this.info;
    }
}
