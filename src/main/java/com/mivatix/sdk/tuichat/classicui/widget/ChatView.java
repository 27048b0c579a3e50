package com.mivatix.sdk.tuichat.classicui.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.widget.LinearLayout;

/**
 * The chat's view: its messages above its input.
 */
public class ChatView extends LinearLayout {

    public ChatView(Context context) {
        super(context);
    }

    /** The chat's background picture, once it is loaded. */
    public static void applyBackground(ChatView chatView, Drawable background) {
        chatView.setBackground(background);
    }
}
