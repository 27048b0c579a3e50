/*
 * Immutable holder for a single token string, stored as given without checks.
 */
package com.mivatix.lib.base.model;

public final class CheckSmsInfo {

    private final String token;

    public CheckSmsInfo(String token) {
        this.token = token;
    }

    public final String getToken() {
        return this.token;
    }
}
