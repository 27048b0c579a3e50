/*
 * Immutable wrapper holding one infos record, the data layer of infoBean3.
 */
package com.mivatix.lib.base.data.remote.response.entity;

public final class infoData {
    private final infos info;

    public infoData(infos info) {
        this.info = info;

    }

    public final infos getInfo() {
        return this.info;
    }
}
