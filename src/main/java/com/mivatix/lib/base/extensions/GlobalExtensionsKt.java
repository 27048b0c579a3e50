/*
 * Returns the current wall-clock time in milliseconds since the epoch.
 */
package com.mivatix.lib.base.extensions;

public final class GlobalExtensionsKt {
   public static final long now() {
      return System.currentTimeMillis();
   }
}
