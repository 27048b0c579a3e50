/*
 * Immutable wrapper holding one UpdateBean, which getInfo returns unchanged.
 */
package com.mivatix.lib.base.model;

public final class UpdateInfo {

    private final UpdateBean info;

    public UpdateInfo(UpdateBean info) {
        this.info = info;
    }

    public final UpdateBean getInfo() {
        return this.info;
    }
}
