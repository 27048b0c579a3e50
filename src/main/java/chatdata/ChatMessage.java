package chatdata;

import com.tencent.imsdk.v2.V2TIMMessage;

/**
 * A chat message and the user it goes to.
 */
public final class ChatMessage {
    public final V2TIMMessage message;
    public final String receiver;

    public ChatMessage(V2TIMMessage message, String receiver) {
        this.message = message;
        this.receiver = receiver;
    }
}
