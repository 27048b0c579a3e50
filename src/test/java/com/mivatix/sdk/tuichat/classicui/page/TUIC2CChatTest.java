package com.mivatix.sdk.tuichat.classicui.page;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static taskhall.SdkHost.hostWith;
import static taskhall.SdkHost.texts;
import static taskhall.SdkHost.waitFor;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import com.mivatix.box.utils.ChatUtil;
import com.mivatix.box.utils.ChatUtilExtKt;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.imsdk.v2.V2TIMMessageManager;
import com.tencent.imsdk.v2.V2TIMValueCallback;
import java.util.ArrayList;
import java.util.List;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowApplication;
import taskhall.SdkHost;
import taskhall.TaskHallServer;

/** The chat page as contacting a publisher opens it (ChatUtil.startChatPage), against the stand-in's IM service. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class TUIC2CChatTest {
    private static final String PEER = "jss_501"; // 星河工作室, publisher of task 10003
    private TaskHallServer server;

    @Before
    public void startServer() throws Exception {
        server = SdkHost.startServer();
    }

    @After
    public void stopServer() {
        ChatUtil.INSTANCE.logoutIM(null);
        server.stop();
    }

    @Test
    public void showsTheHistoryAndSendsATextToThePeer() {
        hostWith(SdkHost.SECRET);
        ChatUtilExtKt.createSessionAndChat("501", "10003", null);
        ShadowApplication app = shadowOf(RuntimeEnvironment.getApplication());
        waitFor(() -> app.peekNextStartedActivity() != null);
        Intent started = app.getNextStartedActivity();
        V2TIMMessageManager im = V2TIMManager.getMessageManager();
        im.sendMessage(im.createTextMessage("截图要哪一页？"), PEER, null, 0, false, null, null);

        TUIC2CChatActivity chat = Robolectric.buildActivity(TUIC2CChatActivity.class, started).setup().get();
        waitFor(() -> texts(chat).contains("截图要哪一页？"));
        assertTrue(texts(chat).toString(), texts(chat).containsAll(List.of("星河工作室", "截图要哪一页？")));
        EditText input = view(chat, "xs_tuichat_chat_message_input");
        input.setText("第二页");
        view(chat, "xs_tuichat_send_btn").performClick();
        waitFor(() -> input.length() == 0); // cleared once sent
        assertTrue(texts(chat).toString(), texts(chat).contains("第二页"));

        // the publisher signs in and finds the text in the chat
        List<String> seen = new ArrayList<>();
        V2TIMManager.getInstance().login(PEER, server.imSig(PEER), null);
        im.getC2CHistoryMessageList("jss_" + SdkHost.USER, 10, null, new V2TIMValueCallback<List<V2TIMMessage>>() {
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
        assertEquals(List.of("第二页", "截图要哪一页？"), seen);
    }

    private static <T extends View> T view(TUIC2CChatActivity chat, String id) {
        return chat.findViewById(chat.getResources().getIdentifier(id, "id", chat.getPackageName()));
    }
}
