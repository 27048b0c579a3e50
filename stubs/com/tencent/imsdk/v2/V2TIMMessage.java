// Stand-in for Tencent IM SDK's V2TIMMessage (not on Maven Central, see V2TIMManager): a one-to-one
// text message; it is also handed to the chat page in a Bundle.
package com.tencent.imsdk.v2;

import org.json.JSONObject;

import java.io.Serializable;

public class V2TIMMessage implements Serializable {
    public static final int V2TIM_ELEM_TYPE_NONE = 0;
    public static final int V2TIM_ELEM_TYPE_TEXT = 1;
    public static final int V2TIM_PRIORITY_DEFAULT = 0;

    String msgID;
    String sender;
    String userID;
    long timestamp;
    boolean self;
    private final V2TIMTextElem textElem;

    V2TIMMessage(String text) {
        textElem = text == null ? null : new V2TIMTextElem(text);
    }

    /** A message as the IM service keeps it, seen by the signed-in user me. */
    static V2TIMMessage fromJson(JSONObject json, String me) {
        V2TIMMessage msg = new V2TIMMessage(json.optString("text"));
        msg.msgID = json.optString("msgID");
        msg.sender = json.optString("sender");
        msg.self = msg.sender.equals(me);
        msg.userID = msg.self ? json.optString("receiver") : msg.sender;
        msg.timestamp = json.optLong("time");
        return msg;
    }

    public String getMsgID() {
        return msgID;
    }

    /** The user who sent it. */
    public String getSender() {
        return sender;
    }

    /** The other user of the one-to-one chat. */
    public String getUserID() {
        return userID;
    }

    /** Seconds since 1970. */
    public long getTimestamp() {
        return timestamp;
    }

    public boolean isSelf() {
        return self;
    }

    public int getElemType() {
        return textElem == null ? V2TIM_ELEM_TYPE_NONE : V2TIM_ELEM_TYPE_TEXT;
    }

    public V2TIMTextElem getTextElem() {
        return textElem;
    }
}
