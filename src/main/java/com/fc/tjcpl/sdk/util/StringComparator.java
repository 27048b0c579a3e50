/*
 * Raw Comparator that casts both arguments to String and orders them with String.compareTo.
 */
package com.fc.tjcpl.sdk.util;

import java.util.Comparator;

public class StringComparator implements Comparator {

    @Override
    public int compare(Object o1, Object o2) {
        String str1 = (String) o1;
        String str2 = (String) o2;
        return str1.compareTo(str2);
    }
}
