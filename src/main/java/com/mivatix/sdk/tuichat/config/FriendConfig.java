/*
 * Gathers contact-profile items to hide in a static set; repeated values are kept once, and the
 * shown code never removes any.
 */
package com.mivatix.sdk.tuichat.config;

import java.util.HashSet;
import java.util.Set;

/**
 * Items hidden on the contact profile page.
 */
public class FriendConfig {
    private static final Set<Integer> hiddenContactItems = new HashSet<>();

    public static void hideItemsInContactConfig(int... items) {
        for (int item : items) {
            hiddenContactItems.add(item);
        }
    }
}
