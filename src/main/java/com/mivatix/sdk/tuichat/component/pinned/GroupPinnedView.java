package com.mivatix.sdk.tuichat.component.pinned;

import android.content.Context;
import android.widget.FrameLayout;
import android.widget.PopupWindow;

/**
 * The group's pinned messages above its chat.
 */
public class GroupPinnedView extends FrameLayout {

    public GroupPinnedView(Context context) {
        super(context);
    }

    /** The list of all pinned messages, as a pop-up. */
    public static class PinnedMessageListPopWindow extends PopupWindow {

        public static void dismissWindow(PinnedMessageListPopWindow window) {
            if (window.isShowing()) {
                window.dismiss();
            }
        }
    }
}
