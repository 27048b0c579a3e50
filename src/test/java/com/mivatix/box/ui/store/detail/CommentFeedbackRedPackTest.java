/*
 * Exercises three flows around task 10006: commenting on a passed order from MyTaskActivity,
 * sending feedback from the task detail, and showing the task's red pack with its claimed shares.
 * Orders are put on hall.server before any screen opens, and passed() both accepts an order and
 * marks its review as passed. openFeedback builds on openDetail, so each feedback test starts on a
 * loaded detail screen with the description already typed. Each test then checks the screen's
 * toast or finishing state and also what hall.server stored.
 */
package com.mivatix.box.ui.store.detail;

import static com.mivatix.box.ui.me.MyTaskTest.clickable;
import static com.mivatix.box.ui.me.MyTaskTest.withText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static taskhall.SdkHost.hostWith;
import static taskhall.SdkHost.opened;
import static taskhall.SdkHost.texts;
import static taskhall.SdkHost.waitFor;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RatingBar;
import android.widget.TextView;
import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;
import com.google.gson.JsonObject;
import com.mivatix.box.ui.me.MyTaskActivity;
import com.mivatix.sdk.app.R;
import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.time.Duration;
import java.util.List;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import taskhall.SdkHost;

/** A finished order commented from my orders, feedback on a task from its detail, and its red pack, against the server stand-in. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
@Config(qualifiers = "w360dp-h2000dp")
public class CommentFeedbackRedPackTest {
    private static final String TASK = "10006"; // 青柠商城首单体验, a red pack of 5.00 in 5 shares
    @Rule
    public final SdkHost.Running hall = new SdkHost.Running();

    /**
     * accept must run first, because review looks up the order id that accept creates for this
     * user and TASK.
     */
    private void passed(String user) {
        hall.server.accept(TASK, user);
        hall.server.review(hall.server.orderOf(TASK, user).get("id").getAsString(), true, null);
    }

    private TaskDetailActivity openDetail() {
        Activity host = hostWith(SdkHost.SECRET);
        TaskDetailActivity.Companion.jump(host, TASK, "0");
        TaskDetailActivity detail = opened(host, TaskDetailActivity.class);
        waitFor(() -> texts(detail).contains("青柠商城首单体验"));
        // Idling for a second lets delayed posts run, so the next click on the detail screen is
        // handled.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        return detail;
    }

    private TaskFeedbackActivity openFeedback() {
        TaskDetailActivity detail = openDetail();
        detail.findViewById(R.id.tvFeedback).performClick();
        TaskFeedbackActivity feedback = opened(detail, TaskFeedbackActivity.class);
        waitFor(() -> texts(feedback).contains("任务无法完成"));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        ((EditText) feedback.findViewById(R.id.etDesc)).setText("下载链接打不开，换了网络也一样");
        return feedback;
    }

    @Test
    public void aCommentOnAFinishedOrderIsStoredAndTheScreenCloses() {
        passed(SdkHost.USER);
        Activity host = hostWith(SdkHost.SECRET);
        MyTaskActivity.Companion.jump(host);
        MyTaskActivity mine = opened(host, MyTaskActivity.class);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        ((ViewPager) mine.findViewById(R.id.viewPager)).setCurrentItem(2); // swiped to 已通过
        // ViewPager pages other than the current one also hold a tvComment, so shown() looks for
        // one that is actually displayed; findViewById could return a hidden one from another tab.
        waitFor(() -> shown(mine.getWindow().getDecorView(), R.id.tvComment) != null);
        assertEquals("12.00", ((TextView) mine.findViewById(R.id.tvTotalMoney)).getText().toString()); // the passed order's pay
        shown(mine.getWindow().getDecorView(), R.id.tvComment).performClick();

        TaskCommentActivity comment = opened(mine, TaskCommentActivity.class);
        waitFor(() -> texts(comment).contains("步骤清晰"));
        // the toolbar's title comes from its attribute in the layout
        assertTrue(texts(comment).containsAll(List.of("任务评价", "任务编号：" + TASK, "青柠商城首单体验")));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        ((RatingBar) comment.findViewById(R.id.ratingBar)).setRating(4);
        withText(comment.getWindow().getDecorView(), "步骤清晰").performClick();
        comment.findViewById(R.id.tvPublish).performClick();
        // Publishing completes asynchronously, and the activity finishing is the sign that the
        // server has replied.
        waitFor(comment::isFinishing);

        assertTrue(comment.isFinishing());
        assertEquals("评价成功", ShadowToast.getTextOfLatestToast());
        JsonObject evaluation = hall.server.orderOf(TASK, SdkHost.USER).getAsJsonObject("evaluation");
        assertEquals(4, evaluation.get("score").getAsInt());
        // evaluationTags is compared as JSON text, so the number, order and exact spelling of the
        // tags all matter.
        assertEquals("[\"步骤清晰\"]", evaluation.get("evaluationTags").toString());
    }

    @Test
    public void feedbackWithAReasonTextAndPictureReachesTheServer() throws Exception {
        TaskFeedbackActivity feedback = openFeedback();
        clickable(withText(feedback.getWindow().getDecorView(), "任务无法完成")).performClick();
        // The permission is granted before the add-picture click, so the chooser dialog opens and
        // its album entry starts a gallery activity for result.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        clickable(withText(feedback.getWindow().getDecorView(), "添加图片")).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tvChooseAlbum).performClick();
        File shot = new File(RuntimeEnvironment.getApplication().getCacheDir(), "proof.png");
        Files.write(shot.toPath(), new byte[] {(byte) 0x89, 'P', 'N', 'G', 4, 5, 6});
        Intent gallery = shadowOf(feedback).getNextStartedActivityForResult().intent;
        shadowOf(feedback).receiveResult(gallery, Activity.RESULT_OK, new Intent()
                .setData(FileProvider.getUriForFile(feedback, feedback.getPackageName() + ".mivatix.fileprovider", shot)));
        RecyclerView pictures = feedback.findViewById(R.id.rvScreenshot);
        // The screenshot list must reach 2 items once the picked image has been added.
        waitFor(() -> pictures.getAdapter().getItemCount() == 2);

        feedback.findViewById(R.id.tvCommit).performClick();
        waitFor(feedback::isFinishing);
        assertTrue(feedback.isFinishing());
        assertEquals("反馈成功", ShadowToast.getTextOfLatestToast());
        // feedback records the request bodies the server received, and this test reads the first
        // one.
        JsonObject sent = hall.server.feedback.get(0);
        assertEquals(TASK, sent.get("taskId").getAsString());
        // The chosen reason 任务无法完成 is sent as the code cannot_finish, next to the typed text.
        assertEquals("cannot_finish", sent.get("reasonCode").getAsString());
        assertEquals("下载链接打不开，换了网络也一样", sent.get("reasonDetail").getAsString());
        // The evidence entry is a key under the server's sy-bounty path; reading it back with some
        // bytes shows that the upload was stored.
        try (InputStream stored = new URL(hall.server.url() + "sy-bounty/" + sent.getAsJsonArray("evidenceUrls").get(0).getAsString()).openStream()) {
            assertTrue(stored.readAllBytes().length > 0);
        }
    }

    @Test
    public void feedbackWithNoReasonChosenIsRefused() {
        TaskFeedbackActivity feedback = openFeedback();
        feedback.findViewById(R.id.tvCommit).performClick();
        // A single idle is enough because no server round trip is expected; the check happens on
        // the screen, and the server's feedback list stays empty.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("请选择您的反馈原因", ShadowToast.getTextOfLatestToast());
        assertFalse(feedback.isFinishing());
        assertTrue(hall.server.feedback.isEmpty());
    }

    @Test
    public void theRedPackShowsTheSharesOfTheFinishedOrders() {
        // Two users pass, so 2 of the 5 shares are claimed: 5.00 split 5 ways gives 1.00 each, and
        // 2 claimed gives the expected 2.00/5.00 and 1.00元.
        passed("1002");
        passed(SdkHost.USER);
        TaskDetailActivity detail = openDetail();
        detail.findViewById(R.id.ivRedPacket).performClick();
        RedPackDetailActivity pack = opened(detail, RedPackDetailActivity.class);
        waitFor(() -> texts(pack).contains("Tester"));
        assertTrue(texts(pack).toString(), texts(pack).containsAll(List.of("青柠推广发出的红包", "已存入悬赏余额",
                "已领取 2/5个，共 2.00/5.00元", "1002", "Tester", "1.00元")));
    }

    /**
     * Searches depth first for the first view that has the id and is shown, and returns null if
     * there is none; the loop condition re-checks instanceof so a leaf view ends it at once.
     */
    private static View shown(View view, int id) {
        if (view.getId() == id && view.isShown()) {
            return view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = shown(((ViewGroup) view).getChildAt(i), id);
            if (found != null) {
                return found;
            }
        }
        return null;
    }
}
