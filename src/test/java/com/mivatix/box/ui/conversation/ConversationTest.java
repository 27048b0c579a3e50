/*
 * Checks chat against the server's IM service. From a task detail, the contact button opens a chat
 * with the publisher. A sent message must show in the chat, in the conversation list, in the
 * chat's history when it is reopened, and in the publisher's own history after the publisher signs
 * in on the same IM SDK. Chat activities are started from the application context, so their
 * intents are taken from the application's shadow and built by hand with Robolectric. A second
 * test logs in with a signature the server never issued and expects a logged SDK failure and no
 * login.
 */
package com.mivatix.box.ui.conversation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static taskhall.SdkHost.hostWith;
import static taskhall.SdkHost.opened;
import static taskhall.SdkHost.texts;
import static taskhall.SdkHost.waitFor;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import androidx.recyclerview.widget.RecyclerView;
import com.mivatix.box.ui.store.detail.TaskDetailActivity;
import com.mivatix.box.utils.ChatUtil;
import com.mivatix.sdk.app.R;
import com.mivatix.sdk.tuichat.classicui.page.TUIC2CChatActivity;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.imsdk.v2.V2TIMValueCallback;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import kotlin.Unit;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowLog;
import taskhall.SdkHost;
import timber.log.Timber;

/** Contacting a task's publisher, the chat and the conversation list, against the server stand-in's IM service. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class ConversationTest {
    /**
     * The publisher of this task is user 501, which is why the chat id is jss_501.
     */
    private static final String TASK = "10003"; // published by 星河工作室 (501)
    @Rule
    public final SdkHost.Running hall = new SdkHost.Running();

    @Test
    public void aMessageToThePublisherShowsInTheConversationList() {
        // The user accepts the task on the server before the detail opens, so the detail shows the
        // state whose contact button the test waits for.
        hall.server.accept(TASK, SdkHost.USER);
        Activity host = hostWith(SdkHost.SECRET);
        TaskDetailActivity.Companion.jump(host, TASK, "0");
        TaskDetailActivity detail = opened(host, TaskDetailActivity.class);
        waitFor(() -> texts(detail).contains("联系悬赏主"));
        // Advances the clock one second so the click debounce lets the click through.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        detail.findViewById(R.id.tvContactOrChange).performClick();
        ShadowApplication app = shadowOf(RuntimeEnvironment.getApplication());
        // The chat starts from the application context, so it shows on the application's shadow
        // and not on the detail's.
        waitFor(() -> app.peekNextStartedActivity() != null);
        Intent chat = app.getNextStartedActivity();
        assertEquals("jss_501", chat.getStringExtra("chatId"));
        assertEquals(TASK, chat.getStringExtra("taskId"));

        // Robolectric doesn't start activities from intents, so the chat page is built and set up
        // from the captured intent.
        TUIC2CChatActivity chatPage = Robolectric.buildActivity(TUIC2CChatActivity.class, chat).setup().get();
        // The chat module's view ids are resolved by name at runtime through id.
        EditText input = chatPage.findViewById(id(chatPage, "xs_tuichat_chat_message_input"));
        input.setText("请问截图要哪一页？");
        chatPage.findViewById(id(chatPage, "xs_tuichat_send_btn")).performClick();
        // The input clears once the send went through, so waiting for length 0 keeps the check
        // from running before the send completes.
        waitFor(() -> input.length() == 0);
        assertTrue(texts(chatPage).contains("请问截图要哪一页？"));

        ConversationActivity.Companion.jump(host);
        ConversationActivity list = opened(host, ConversationActivity.class);
        waitFor(() -> texts(list).contains("请问截图要哪一页？"));
        assertTrue(texts(list).toString(), texts(list).containsAll(List.of("星河工作室", "请问截图要哪一页？")));
        assertFalse(list.findViewById(R.id.clRecommendGame).isShown()); // no game is recommended

        RecyclerView rows = list.findViewById(R.id.rvConversation);
        // The first row is the conversation with the publisher, and clicking it starts a new chat
        // intent.
        rows.getChildAt(0).performClick();
        waitFor(() -> app.peekNextStartedActivity() != null);
        TUIC2CChatActivity again = Robolectric.buildActivity(TUIC2CChatActivity.class, app.getNextStartedActivity()).setup().get();
        waitFor(() -> texts(again).contains("请问截图要哪一页？"));
        assertTrue(texts(again).toString(), texts(again).contains("请问截图要哪一页？")); // the history

        // the publisher signs in and finds the text in the chat
        List<String> seen = new ArrayList<>();
        // Logs in as the publisher on the same SDK singleton, with the server's signature for
        // jss_501.
        V2TIMManager.getInstance().login("jss_501", hall.server.imSig("jss_501"), null);
        // Asks for the publisher's history with jss_ plus the user's id, at most 10 messages. On
        // error the description is added, so the wait still ends and the equality check fails
        // showing the error.
        V2TIMManager.getMessageManager().getC2CHistoryMessageList("jss_" + SdkHost.USER, 10, null,
                new V2TIMValueCallback<List<V2TIMMessage>>() {
                    @Override
                    public void onSuccess(List<V2TIMMessage> messages) {
                        messages.forEach(m -> seen.add(m.getTextElem().getText()));
                    }

                    @Override
                    public void onError(int code, String desc) {
                        seen.add(desc);
                    }
                });
        waitFor(() -> !seen.isEmpty());
        assertEquals(List.of("请问截图要哪一页？"), seen);
    }

    /**
     * Resolves a view id by resource name in the page's own package; getIdentifier gives 0 when no
     * such name exists.
     */
    private static int id(Activity page, String name) {
        return page.getResources().getIdentifier(name, "id", page.getPackageName());
    }

    @Test
    public void aSigTheServerDidNotIssueIsRefused() {
        hostWith(SdkHost.SECRET);
        // A DebugTree sends Timber output to Logcat, where ShadowLog records it. It is uprooted
        // afterwards because Timber's trees are global.
        Timber.Tree log = new Timber.DebugTree();
        Timber.plant(log);
        boolean[] loggedIn = {false};
        // The lambda runs only on a successful login, so the flag stays false when the signature
        // is refused.
        ChatUtil.INSTANCE.loginIM("not-issued", "jss_" + SdkHost.USER, () -> {
            loggedIn[0] = true;
            return Unit.INSTANCE;
        });
        // Waits for any failure log, then requires that the code be 70003.
        waitFor(() -> ShadowLog.getLogs().stream().anyMatch(l -> l.msg.startsWith("imsdk failure")));
        Timber.uproot(log);
        assertTrue(ShadowLog.getLogs().stream().anyMatch(l -> l.msg.startsWith("imsdk failure, code:70003")));
        assertFalse(loggedIn[0]);
        assertFalse(ChatUtil.INSTANCE.isLogin());
    }
}
