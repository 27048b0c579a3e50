/*
 * Mutable holder pairing a new-message type with a red-dot flag; until set, type is 0 and
 * haveMessage is false.
 */
package com.mivatix.lib.base.message;

public class NewMessages {

    // 新消息类型
    private int type;
    // 小红点标识
    private boolean haveMessage;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public boolean isHaveMessage() {
        return haveMessage;
    }

    public void setHaveMessage(boolean haveMessage) {
        this.haveMessage = haveMessage;
    }
}
