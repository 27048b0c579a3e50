package com.mivatix.sdk.timcommon.config.classicui;

/**
 * Look of the classic chat UI's message list, in px.
 */
public class TUIConfigClassic {
    private static int messageListAvatarSize;
    private static int messageListAvatarRadius;

    public static void setMessageListAvatarSize(int size) {
        messageListAvatarSize = size;
    }

    public static void setMessageListAvatarRadius(int radius) {
        messageListAvatarRadius = radius;
    }
}
