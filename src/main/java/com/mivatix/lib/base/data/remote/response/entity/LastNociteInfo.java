/*
 * Immutable middle layer holding one LastNociteInfo2, matching the nested info object in the
 * response.
 */
package com.mivatix.lib.base.data.remote.response.entity;

public final class LastNociteInfo {
    private final LastNociteInfo2 info;

    public LastNociteInfo(LastNociteInfo2 info) {

        this.info = info;

    }

    public final LastNociteInfo2 getInfo() {
        return this.info;
    }
}
