package util;

import java.util.Map;

/**
 * Map helpers.
 */
public final class MapUtils {

    private MapUtils() {
    }

    /**
     * Puts two entries into the map: firstKey to firstValue, then secondKey to secondValue.
     */
    public static <K, V> void putPairs(K firstKey, Map<K, V> map, V firstValue, K secondKey, V secondValue) {
        map.put(firstKey, firstValue);
        map.put(secondKey, secondValue);
    }
}
