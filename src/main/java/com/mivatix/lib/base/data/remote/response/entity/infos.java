/*
 * Immutable user record with a nickname, an integer type and a user id, reached through infoBean3
 * and infoData; the strings may be null because nothing checks them.
 */
package com.mivatix.lib.base.data.remote.response.entity;

public final class infos {
    private final String nickname;
    private final int type;
    private final String userId;

    public infos(String nickname, int type, String userId) {

        this.nickname = nickname;
        this.type = type;
        this.userId = userId;

    }

    public final String getNickname() {
        return this.nickname;
    }

    public final int getType() {
        return this.type;
    }

    public final String getUserId() {
        return this.userId;
    }
}
