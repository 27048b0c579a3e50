/*
 * Checks an open appeal's chat screens against the SdkHost.Running test server. Before each test
 * the task 10004 is accepted, reviewed with false and a reason, and appealed, and the appeal's id
 * is kept. Each test opens the chat from a host activity and waits for the appeal text. From there
 * the tests open the member list, add an empty message row through the adapter, or edit the appeal
 * with new text and two picked media files. With the looper paused, the tests call idle to let the
 * screens lay out.
 */
package com.mivatix.box.ui.appeal;

import static com.mivatix.box.ui.me.MyTaskTest.MP4;
import static com.mivatix.box.ui.me.MyTaskTest.PNG;
import static com.mivatix.box.ui.me.MyTaskTest.idle;
import static com.mivatix.box.ui.me.MyTaskTest.pick;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static taskhall.SdkHost.hostWith;
import static taskhall.SdkHost.opened;
import static taskhall.SdkHost.texts;
import static taskhall.SdkHost.waitFor;

import android.Manifest;
import android.app.Activity;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.Space;
import androidx.recyclerview.widget.RecyclerView;
import com.mivatix.box.model.AppealChatMessage;
import com.mivatix.box.model.AppealChatUser;
import com.mivatix.box.ui.appeal.adapter.AppealChatAdapter;
import com.mivatix.sdk.app.R;
import java.util.List;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.LooperMode;
import taskhall.SdkHost;

/** The chat of an open appeal: its members, and the appeal edited with a new text, a picture and a video. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
@Config(qualifiers = "w360dp-h2000dp")
public class AppealOrderChatTest {
    @Rule
    public final SdkHost.Running hall = new SdkHost.Running();
    /**
     * Set by openAnAppeal before each test and passed to the chat's jump.
     */
    private String appealId;

    @Before
    public void openAnAppeal() throws Exception {
        // The read-storage permission is granted before any media is picked in the edit test.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        hall.server.accept("10004", SdkHost.USER);
        String acceptId = hall.server.orderOf("10004", SdkHost.USER).get("id").getAsString();
        hall.server.review(acceptId, false, "截图不清晰");
        hall.server.appeal(acceptId, SdkHost.USER, "我已按要求完成");
        appealId = hall.server.appealOf(acceptId).get("id").getAsString();
    }

    private AppealOrderChatActivity openChat() {
        Activity host = hostWith(SdkHost.SECRET);
        AppealOrderChatActivity.Companion.jump(host, appealId);
        AppealOrderChatActivity chat = opened(host, AppealOrderChatActivity.class);
        // Waiting for the appeal's text shows the chat has loaded its messages; idle(1) then lets
        // the list lay out its rows.
        waitFor(() -> texts(chat).contains("我已按要求完成"));
        idle(1);
        return chat;
    }

    @Test
    public void theMembersAreTheTakerAndThePublisher() {
        AppealOrderChatActivity chat = openChat();
        chat.findViewById(R.id.ivRightMember).performClick();
        AppealChatMemberActivity members = opened(chat, AppealChatMemberActivity.class);
        waitFor(() -> texts(members).contains("星河工作室"));
        // All four texts must show: the taker's name and role, and the publisher's name and role.
        assertTrue(texts(members).toString(), texts(members).containsAll(List.of("我", "接单人", "星河工作室", "悬赏主")));
    }

    @Test
    public void aMessageWithoutContentShowsAsAnEmptyRow() {
        AppealOrderChatActivity chat = openChat();
        RecyclerView rv = chat.findViewById(R.id.rvChat);
        AppealChatAdapter adapter = (AppealChatAdapter) rv.getAdapter();
        // A message with null content must still add a row to the list.
        adapter.addData(new AppealChatMessage(new AppealChatUser(SdkHost.USER, null, "我", 0), null));
        idle(1);
        View row = rv.getLayoutManager().findViewByPosition(adapter.getItemCount() - 1);
        FrameLayout content = row.findViewById(R.id.flContent);
        // A row with no content holds a single Space in flContent, and the earlier appeal text is
        // still shown.
        assertEquals(1, content.getChildCount());
        assertTrue(content.getChildAt(0) instanceof Space);
        assertTrue(texts(chat).contains("我已按要求完成"));
    }

    @Test
    public void anEditedAppealReplacesItsTextAndSendsEachMediaUnderItsKind() throws Exception {
        AppealOrderChatActivity chat = openChat();
        chat.findViewById(R.id.tvEditReject).performClick();
        AppealRejectEditActivity edit = opened(chat, AppealRejectEditActivity.class);
        ((EditText) edit.findViewById(R.id.etReject)).setText("补充了完整截图");
        // The PNG goes to the images list and the MP4 to the videos list of the same picker view.
        pick(edit, edit.findViewById(R.id.rvImage), "more.png", PNG);
        pick(edit, edit.findViewById(R.id.rvImage), "more.mp4", MP4);
        edit.findViewById(R.id.tvSend).performClick();
        waitFor(edit::isFinishing);
        assertTrue(edit.isFinishing());
        String messages = hall.server.appealOf(hall.server.orderOf("10004", SdkHost.USER).get("id").getAsString()).get("messages").toString();
        // Worked case: the picked more.png must reach the server under images as one app/img path
        // ending in .jpg, and more.mp4 under videos as one app/img path ending in .mp4, after the
        // new text.
        assertTrue(messages, messages.matches("\\[[^]]*补充了完整截图.*\"images\":\\[\"app/img[^\"]*\\.jpg\"].*\"videos\":\\[\"app/img[^\"]*\\.mp4\"].*"));
        // The old appeal text is gone from the messages, so the edit replaced it rather than
        // adding to it.
        assertTrue(messages, !messages.contains("我已按要求完成"));
    }
}
