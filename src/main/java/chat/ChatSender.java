package chat;

import chatdata.ChatMessage;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.imsdk.v2.V2TIMSendCallback;

/**
 * Sends chat messages through the IM service and tells its callback how each send went.
 */
public class ChatSender {
    private final V2TIMSendCallback<V2TIMMessage> callback;

    public ChatSender(V2TIMSendCallback<V2TIMMessage> callback) {
        this.callback = callback;
    }

    public void send(ChatMessage chatMessage) {
        V2TIMManager.getMessageManager().sendMessage(chatMessage.message, chatMessage.receiver, null,
                V2TIMMessage.V2TIM_PRIORITY_DEFAULT, false, null, callback);
    }
}
