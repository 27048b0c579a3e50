/*
 * Indexes a collection into a new HashMap keyed by a selector function, dropping elements whose
 * selected key is null.
 */
package com.mivatix.lib.base.extensions;

import kotlin.jvm.functions.Function1;

import java.util.HashMap;
import java.util.Map;

public final class CollectionExtensionsKt {
   public static final <K, T> Map<K, T> associateByNotNull(Iterable<? extends T> iterable, Function1<? super T, ? extends K> keySelector) {
      Map<K, T> destination = new HashMap<>();

      for (T element : iterable) {
         Object key = keySelector.invoke(element);
         // 跳过键为 null 的元素
         if (key != null) {
            // On a duplicate key the later element overwrites the earlier one, e.g. keys a, b, a
            // keep the third element under a.
            destination.put((K) key, element);
         }
      }

      return destination;
   }
}
