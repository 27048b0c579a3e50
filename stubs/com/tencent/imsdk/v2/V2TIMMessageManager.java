// Stand-in for Tencent IM SDK's V2TIMMessageManager (not on Maven Central, see V2TIMManager): one-to-one
// text messages of the signed-in user, sent to and kept by the IM service (see IMService); the new
// messages the service holds for the user are handed to the registered listeners.
package com.tencent.imsdk.v2;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArrayList;

public class V2TIMMessageManager {
    static final V2TIMMessageManager INSTANCE = new V2TIMMessageManager();
    static final int ERR_NOT_LOGGED_IN = 6014;

    private final List<V2TIMAdvancedMsgListener> listeners = new CopyOnWriteArrayList<>();

    public void addAdvancedMsgListener(V2TIMAdvancedMsgListener listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void removeAdvancedMsgListener(V2TIMAdvancedMsgListener listener) {
        listeners.remove(listener);
    }

    public V2TIMMessage createTextMessage(String text) {
        return new V2TIMMessage(text);
    }

    /**
     * Sends msg to the user receiver (groups are not served) and returns its id; the callback gets
     * the sent message.
     */
    public String sendMessage(V2TIMMessage msg, String receiver, String groupID, int priority, boolean onlineUserOnly,
                              V2TIMOfflinePushInfo offlinePushInfo, V2TIMSendCallback<V2TIMMessage> callback) {
        msg.msgID = UUID.randomUUID().toString();
        msg.sender = V2TIMManager.getInstance().getLoginUser();
        msg.userID = receiver;
        msg.self = true;
        msg.timestamp = System.currentTimeMillis() / 1000;
        IMService.Failure failure = (code, desc) -> {
            if (callback != null) callback.onError(code, desc);
        };
        if (msg.sender == null || receiver == null || groupID != null) {
            failure.onError(ERR_NOT_LOGGED_IN, msg.sender == null ? "not logged in" : "only one-to-one messages are served");
            return msg.msgID;
        }
        JSONObject body = IMService.body("msgID", msg.msgID, "receiver", receiver,
                "text", msg.getTextElem() == null ? "" : msg.getTextElem().getText());
        IMService.call("im/send", body, data -> {
            msg.timestamp = ((JSONObject) data).getLong("time");
            if (callback != null) {
                callback.onProgress(100);
                callback.onSuccess(msg);
            }
            V2TIMConversationManager.INSTANCE.changed();
        }, failure);
        return msg.msgID;
    }

    /**
     * Up to count messages between the signed-in user and userID, newest first, older than lastMsg
     * (null: the latest).
     */
    public void getC2CHistoryMessageList(String userID, int count, V2TIMMessage lastMsg,
                                         V2TIMValueCallback<List<V2TIMMessage>> callback) {
        JSONObject body = IMService.body("peer", userID, "count", count, "before", lastMsg == null ? null : lastMsg.msgID);
        IMService.call("im/history", body, data -> callback.onSuccess(messages((JSONArray) data)), callback::onError);
    }

    /** The messages with option's user sent in the getTimePeriod seconds from getTimeBegin, newest first. */
    public void getHistoryMessageList(V2TIMMessageListGetOption option, V2TIMValueCallback<List<V2TIMMessage>> callback) {
        getC2CHistoryMessageList(option.getUserID(), option.getCount(), null, new V2TIMValueCallback<List<V2TIMMessage>>() {
            @Override
            public void onSuccess(List<V2TIMMessage> all) {
                List<V2TIMMessage> found = new ArrayList<>();
                for (V2TIMMessage m : all) {
                    long since = m.timestamp - option.getGetTimeBegin();
                    if (since >= 0 && since <= option.getGetTimePeriod()) {
                        found.add(m);
                    }
                }
                callback.onSuccess(found);
            }

            @Override
            public void onError(int code, String desc) {
                callback.onError(code, desc);
            }
        });
    }

    /** Marks the messages that userID sent to the signed-in user as read. */
    public void markC2CMessageAsRead(String userID, V2TIMCallback callback) {
        IMService.call("im/read", IMService.body("peer", userID), data -> {
            if (callback != null) callback.onSuccess();
            V2TIMConversationManager.INSTANCE.changed();
        }, (code, desc) -> {
            if (callback != null) callback.onError(code, desc);
        });
    }

    /** Hands new messages for the signed-in user to the listeners (on the main thread). */
    void received(JSONArray json) throws org.json.JSONException {
        for (V2TIMMessage msg : messages(json)) {
            for (V2TIMAdvancedMsgListener listener : listeners) {
                listener.onRecvNewMessage(msg);
            }
        }
        V2TIMConversationManager.INSTANCE.changed();
    }

    private static List<V2TIMMessage> messages(JSONArray json) throws org.json.JSONException {
        List<V2TIMMessage> list = new ArrayList<>();
        for (int i = 0; i < json.length(); i++) {
            list.add(V2TIMMessage.fromJson(json.getJSONObject(i), V2TIMManager.getInstance().getLoginUser()));
        }
        return list;
    }
}
