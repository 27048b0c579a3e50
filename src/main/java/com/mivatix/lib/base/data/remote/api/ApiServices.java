/*
 * Declares an empty interface with no methods, so it adds no endpoints.
 */
package com.mivatix.lib.base.data.remote.api;

public interface ApiServices {
}
