/*
 * Holds an unread-message count in a static field, read and written through the getter and setter
 * of the single INSTANCE.
 */
package com.mivatix.lib.base.constant;

/**
 *  描述：公用参数存放
 */
public final class CommonVaries {

    private CommonVaries() {

    }

    public final static CommonVaries INSTANCE = new CommonVaries();

    //未读消息数量
    private static int unreadMessage;

    public final int getUnreadMessage() {
        return unreadMessage;
    }

    public final void setUnreadMessage(int unreadMessage) {
        CommonVaries.unreadMessage = unreadMessage;
    }
}
