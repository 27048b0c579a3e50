/*
 * Immutable wrapper whose field named list holds a single ShareInfo.
 */
package com.mivatix.lib.base.model;

public final class ShareBean {

    private final ShareInfo list;

    public ShareBean(ShareInfo list) {
        this.list = list;
    }

    public final ShareInfo getList() {
        return this.list;
    }
}
