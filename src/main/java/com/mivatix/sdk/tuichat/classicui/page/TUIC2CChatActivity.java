/*
 * Shows one conversation. onCreate registers a listener for incoming messages and loads the latest
 * page of history, and both feed the same messages list that MessageAdapter draws. History is
 * prepended oldest first, while incoming messages from the peer and the user's own sent messages
 * are appended. Every change is followed by an adapter notification and a scroll. The listener
 * lives from onCreate to onDestroy, so registering and removing it must stay paired.
 */
package com.mivatix.sdk.tuichat.classicui.page;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.mivatix.lib.base.utils.ToastUtil;
import com.mivatix.sdk.app.R;
import com.mivatix.sdk.timcommon.component.CustomLinearLayoutManager;
import com.mivatix.sdk.timcommon.component.face.FaceManager;
import com.tencent.imsdk.v2.V2TIMAdvancedMsgListener;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.imsdk.v2.V2TIMSendCallback;
import com.tencent.imsdk.v2.V2TIMValueCallback;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * One-to-one chat page that TUICore.startActivity("TUIC2CChatActivity", bundle) opens: the peer
 * ("chatId") in the title, the history and new messages of the conversation, and a text input.
 * The given tuichat R keeps layout and id values of another resource table, so its layouts and
 * ids are looked up by name.
 */
public class TUIC2CChatActivity extends AppCompatActivity {
    /**
     * Size of the only history page requested; no older page is loaded, so at most 20 earlier
     * messages are shown.
     */
    private static final int HISTORY_COUNT = 20;

    /**
     * Oldest first; an index here is the adapter position, so each change must be followed by a
     * notify call.
     */
    private final List<V2TIMMessage> messages = new ArrayList<>();
    private final MessageAdapter adapter = new MessageAdapter();
    private String chatId;
    private RecyclerView messageList;
    private EditText input;

    private final V2TIMAdvancedMsgListener msgListener = new V2TIMAdvancedMsgListener() {
        @Override
        public void onRecvNewMessage(V2TIMMessage msg) {
            // Only messages whose user ID equals chatId belong here. Each one shown is marked read
            // right away with no callback, so a failed mark is ignored.
            if (TextUtils.equals(msg.getUserID(), chatId)) {
                addMessage(msg);
                V2TIMManager.getMessageManager().markC2CMessageAsRead(chatId, null);
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(res("xs_tuichat_tuichat_chat_activity_layout", "layout"));
        chatId = getIntent().getStringExtra("chatId");
        String chatName = getIntent().getStringExtra("chatName");
        TextView title = findViewById(res("xs_tuichat_chat_title_bar", "id"));
        // An empty or missing chatName falls back to chatId.
        title.setText(TextUtils.isEmpty(chatName) ? chatId : chatName);
        messageList = findViewById(res("xs_tuichat_chat_message_layout", "id"));
        messageList.setLayoutManager(new CustomLinearLayoutManager(this));
        messageList.setAdapter(adapter);
        input = findViewById(res("xs_tuichat_chat_message_input", "id"));
        findViewById(res("xs_tuichat_send_btn", "id")).setOnClickListener(v -> sendText());

        // Registered before history loads, so a message that arrives meanwhile is appended and
        // then stays after the history that onSuccess prepends.
        V2TIMManager.getMessageManager().addAdvancedMsgListener(msgListener);
        loadHistory();
    }

    @Override
    protected void onDestroy() {
        // Removed here so the IM SDK stops calling into this destroyed page.
        V2TIMManager.getMessageManager().removeAdvancedMsgListener(msgListener);
        super.onDestroy();
    }

    private int res(String name, String type) {
        // getIdentifier yields 0 when the app package has no resource of that name and type.
        return getResources().getIdentifier(name, type, getPackageName());
    }

    private void loadHistory() {
        // A null last message asks for the newest HISTORY_COUNT messages.
        V2TIMManager.getMessageManager().getC2CHistoryMessageList(chatId, HISTORY_COUNT, null,
                new V2TIMValueCallback<List<V2TIMMessage>>() {
                    @Override
                    public void onSuccess(List<V2TIMMessage> history) {
                        // the newest message comes first
                        List<V2TIMMessage> older = new ArrayList<>(history);
                        Collections.reverse(older);
                        // Inserting at 0 keeps messages appended by the listener at the end:
                        // history m3, m2, m1 becomes m1, m2, m3 ahead of them.
                        messages.addAll(0, older);
                        // A whole-list refresh, because a block went in ahead of the existing
                        // rows.
                        adapter.notifyDataSetChanged();
                        messageList.scrollToPosition(locatedPosition());
                        V2TIMManager.getMessageManager().markC2CMessageAsRead(chatId, null);
                    }

                    @Override
                    public void onError(int code, String desc) {
                        ToastUtil.showToast(desc);
                    }
                });
    }

    /** The message that the search handed over as "locateMessage", else the last one. */
    private int locatedPosition() {
        V2TIMMessage located = (V2TIMMessage) getIntent().getSerializableExtra("locateMessage");
        // Messages are matched by ID, not by object. A missing extra makes located null and skips
        // the loop.
        for (int i = 0; located != null && i < messages.size(); i++) {
            if (TextUtils.equals(messages.get(i).getMsgID(), located.getMsgID())) {
                return i;
            }
        }
        // With no match the last position is used: 20 messages give 19, and an empty list gives 0.
        return Math.max(messages.size() - 1, 0);
    }

    private void sendText() {
        String text = input.getText().toString().trim();
        // Whitespace-only input is trimmed to empty, and nothing is sent.
        if (text.isEmpty()) {
            return;
        }
        V2TIMMessage message = V2TIMManager.getMessageManager().createTextMessage(text);
        V2TIMManager.getMessageManager().sendMessage(message, chatId, null,
                V2TIMMessage.V2TIM_PRIORITY_DEFAULT, false, null, new V2TIMSendCallback<V2TIMMessage>() {
                    @Override
                    public void onProgress(int progress) {
                    }

                    @Override
                    public void onSuccess(V2TIMMessage sent) {
                        // The input clears only after success, so text that failed to send stays
                        // for another try.
                        input.setText("");
                        addMessage(sent);
                    }

                    @Override
                    public void onError(int code, String desc) {
                        ToastUtil.showToast(com.mivatix.sdk.tuichat.R.string.xs_tuichat_send_failed);
                    }
                });
    }

    private void addMessage(V2TIMMessage message) {
        messages.add(message);
        // Inserted at the new last index, then scrolled to so the newest message is visible.
        adapter.notifyItemInserted(messages.size() - 1);
        messageList.scrollToPosition(messages.size() - 1);
    }

    private class MessageAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // One view type: every row uses the text layout, whatever the message holds.
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(res("xs_tuichat_message_adapter_content_text", "layout"), parent, false);
            return new RecyclerView.ViewHolder(view) {
            };
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            // The row's root is a LinearLayout. Own messages are aligned to the end with
            // xs_sdk_FFF4E4 behind the text, and the peer's to the start on white.
            V2TIMMessage message = messages.get(position);
            ((LinearLayout) holder.itemView).setGravity(message.isSelf() ? Gravity.END : Gravity.START);
            TextView body = holder.itemView.findViewById(res("xs_tuichat_msg_body_tv", "id"));
            body.setBackgroundResource(message.isSelf() ? R.color.xs_sdk_FFF4E4 : R.color.xs_sdk_white);
            // Messages without a text element show empty text.
            body.setText(message.getTextElem() == null ? "" : FaceManager.emojiJudge(message.getTextElem().getText()));
        }

        @Override
        public int getItemCount() {
            return messages.size();
        }
    }
}
