/*
 * Declares an empty final class with no members.
 */
package com.mivatix.lib.base.functional;

public final class FunctionsKt {
}
