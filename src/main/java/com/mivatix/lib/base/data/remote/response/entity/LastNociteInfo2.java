/*
 * Immutable notification record with an id and a title, both strings that may be null because the
 * constructor does not check them.
 */
package com.mivatix.lib.base.data.remote.response.entity;

public final class LastNociteInfo2 {
    private final String n_id;
    private final String title;

    public LastNociteInfo2(String n_id, String title) {

        this.n_id = n_id;
        this.title = title;

    }

    public final String getN_id() {
        return this.n_id;
    }

    public final String getTitle() {
        return this.title;
    }
}
