/*
 * Holds process-wide switches and hidden-item sets for the classic chat page. Both switches start
 * on, and each hide call adds to its set without clearing earlier calls.
 */
package com.mivatix.sdk.tuichat.config.classicui;

import java.util.HashSet;
import java.util.Set;

/**
 * Switches of the classic chat page and the items it hides (long-press menu, "more" panel).
 */
public class TUIChatConfigClassic {
    private static boolean enableTypingIndicator = true;
    private static boolean messageReadReceiptNeeded = true;
    private static final Set<Integer> hiddenLongPressItems = new HashSet<>();
    private static final Set<Integer> hiddenMoreMenuItems = new HashSet<>();

    public static void setEnableTypingIndicator(boolean enable) {
        enableTypingIndicator = enable;
    }

    public static void setMessageReadReceiptNeeded(boolean needed) {
        messageReadReceiptNeeded = needed;
    }

    /**
     * Duplicates collapse: hiding 3, then 3 and 5, leaves {3, 5}.
     */
    public static void hideItemsWhenLongPressMessage(int... items) {
        for (int item : items) {
            hiddenLongPressItems.add(item);
        }
    }

    public static void hideItemsInMoreMenu(int... items) {
        for (int item : items) {
            hiddenMoreMenuItems.add(item);
        }
    }
}
