/*
 * Drives task 10003 to submission on TaskDetailActivity: typing the text step, attaching a
 * screenshot through a gallery result delivered with receiveResult, and confirming
 * CommitTaskDialog. The first test accepts from the home screen and shows submission refused until
 * SdkHost.away moves the clock past TaskTimeLimit's 600-second limit. The other tests set up
 * orders through hall.server and open the detail directly with openDetail. After a submission, the
 * test checks hall.server's stored order (its status, step values and uploaded image key) and how
 * the detail menu and MyTaskActivity show it.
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
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import androidx.core.content.FileProvider;
import androidx.fragment.app.DialogFragment;
import com.google.gson.JsonObject;
import com.mivatix.box.ui.home.HomeActivity;
import com.mivatix.box.ui.me.MyTaskActivity;
import com.mivatix.box.utils.TaskTimeLimit;
import com.mivatix.lib.base.app.MivaTixUtil;
import com.mivatix.sdk.app.R;
import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.time.Duration;
import java.util.Arrays;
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

/** An accepted task's steps filled on its detail screen and submitted, against the server stand-in. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
// TaskTimeLimit reads System.currentTimeMillis, which Robolectric moves with its clock in instrumented packages only
@Config(qualifiers = "w360dp-h2000dp", instrumentedPackages = "com.mivatix.box.utils")
public class SubmitTaskTest {
    private static final String TASK = "10003"; // steps: link, text (type 6), screenshot (type 5)
    @Rule
    public final SdkHost.Running hall = new SdkHost.Running();

    private TaskDetailActivity openDetail(String menu) {
        Activity host = hostWith(SdkHost.SECRET);
        TaskDetailActivity.Companion.jump(host, TASK, "0");
        TaskDetailActivity detail = opened(host, TaskDetailActivity.class);
        waitFor(() -> texts(detail).contains(menu));
        // The assert makes a missing menu text fail with all the screen's texts in the message.
        assertTrue(texts(detail).toString(), texts(detail).contains(menu));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        return detail;
    }

    /** The gallery answers the screenshot step with an image that it hands out through a content uri. */
    private static void attachScreenshot(TaskDetailActivity detail) throws Exception {
        // Granting the permission first lets the album choice start the gallery activity instead
        // of stopping at a permission request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        detail.findViewById(R.id.bgAddScreenshot).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tvChooseAlbum).performClick();
        File shot = new File(RuntimeEnvironment.getApplication().getCacheDir(), "shot.png");
        Files.write(shot.toPath(), new byte[] {(byte) 0x89, 'P', 'N', 'G', 1, 2, 3});
        Uri picked = FileProvider.getUriForFile(detail, detail.getPackageName() + ".mivatix.fileprovider", shot);
        Intent gallery = shadowOf(detail).getNextStartedActivityForResult().intent;
        // The album entry must start ACTION_GET_CONTENT; receiveResult then hands back the
        // FileProvider uri as if the user had picked it.
        assertEquals(Intent.ACTION_GET_CONTENT, gallery.getAction());
        shadowOf(detail).receiveResult(gallery, Activity.RESULT_OK, new Intent().setData(picked));
        // ivScreenshot being shown marks the picked image as attached to the screenshot step.
        waitFor(() -> detail.findViewById(R.id.ivScreenshot).isShown());
    }

    /** Accepted from the home screen's row: submitting waits until the user has been away past the server's limit. */
    @Test
    public void theFilledStepsGoToReviewWithTheUploadedScreenshot() throws Exception {
        Activity host = hostWith(SdkHost.SECRET);
        MivaTixUtil.startHomeActivity(host);
        HomeActivity home = opened(host, HomeActivity.class);
        // Waiting until abandonSeconds reads 600 makes sure the limit has loaded before the timing
        // checks below depend on it.
        waitFor(() -> texts(home).contains("体验星河小游戏三分钟") && TaskTimeLimit.INSTANCE.getAbandonSeconds() == 600);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        clickable(withText(home.getWindow().getDecorView(), "体验星河小游戏三分钟")).performClick();
        TaskDetailActivity detail = opened(home, TaskDetailActivity.class);
        waitFor(() -> texts(detail).contains("立即接单"));
        detail.findViewById(R.id.tvAcceptOrCommit).performClick();
        waitFor(() -> texts(detail).contains("提交任务"));
        ((EditText) detail.findViewById(R.id.et)).setText("星河玩家");
        attachScreenshot(detail);

        detail.findViewById(R.id.tvAcceptOrCommit).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Submitting right after accepting is refused; away then moves the clock 601 seconds, one
        // past the 600-second limit, so the next click opens the confirm dialog.
        assertEquals("请认真完成任务再提交", ShadowToast.getTextOfLatestToast());
        SdkHost.away(Duration.ofSeconds(601));
        detail.findViewById(R.id.tvAcceptOrCommit).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        DialogFragment commit = (DialogFragment) detail.getSupportFragmentManager().findFragmentByTag("CommitTaskDialog");
        // The dialog's texts must be exactly the title, the message and the two buttons, in this
        // order.
        assertEquals(List.of("提交任务", "请确认已按要求完成所有步骤，提交后将进入审核", "取消", "确定"),
                texts(commit.requireDialog().getWindow().getDecorView()));
        commit.requireView().findViewById(R.id.tvConfirm).performClick();
        waitFor(() -> detail.getSupportFragmentManager().findFragmentByTag("CommitSuccessDialog") != null);

        JsonObject order = hall.server.orderOf(TASK, SdkHost.USER);
        // Confirming moves the stored status to 1, while an order left unsubmitted keeps 0, as the
        // last test checks.
        assertEquals(1, order.get("status").getAsInt());
        // Steps are indexed link 0, text 1, screenshot 2; the key must be app/img or app/img-test,
        // then three numbers (the last possibly negative), then .jpg.
        String key = order.getAsJsonArray("steps").get(2).getAsJsonObject().getAsJsonArray("userImgs").get(0).getAsString();
        assertTrue(key, key.matches("app/img(-test)?/\\d+-\\d+--?\\d+\\.jpg"));
        assertEquals("星河玩家", order.getAsJsonArray("steps").get(1).getAsJsonObject().get("value").getAsString());
        // Reading the key back from the server's sy-bounty path with some bytes shows that the
        // screenshot was uploaded and not only referenced.
        try (InputStream stored = new URL(hall.server.url() + "sy-bounty/" + key).openStream()) {
            assertTrue(stored.readAllBytes().length > 0);
        }
        // the order under review marks my tasks' 审核中 tab
        MyTaskActivity.Companion.jump(detail);
        MyTaskActivity mine = opened(detail, MyTaskActivity.class);
        waitFor(() -> withText(mine.getWindow().getDecorView(), "审核中") != null);
        // The red dot is a sibling of the tab label, so it is found through the label's parent.
        View reviewing = (View) withText(mine.getWindow().getDecorView(), "审核中").getParent();
        waitFor(() -> reviewing.findViewById(R.id.tvRedDot).isShown());
        assertTrue(reviewing.findViewById(R.id.tvRedDot).isShown());
    }

    /** A rejected order sent again goes to review: its menu then offers neither abandon nor appeal. */
    @Test
    public void aRejectedOrderSentAgainShowsOnlyUnderReview() throws Exception {
        hall.server.accept(TASK, SdkHost.USER);
        // A rejected order makes the detail's menu read 重新提交, which openDetail waits for.
        hall.server.review(hall.server.orderOf(TASK, SdkHost.USER).get("id").getAsString(), false, "截图不清晰");
        TaskDetailActivity detail = openDetail("重新提交");
        // Before resubmitting, both abandon-rejected and appeal are offered.
        assertTrue(detail.findViewById(R.id.tvAbandonRejectTask).isShown() && detail.findViewById(R.id.tvAppeal).isShown());
        ((EditText) detail.findViewById(R.id.et)).setText("星河玩家");
        attachScreenshot(detail);
        detail.findViewById(R.id.tvAcceptOrCommit).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ((DialogFragment) detail.getSupportFragmentManager().findFragmentByTag("CommitTaskDialog")).requireView()
                .findViewById(R.id.tvConfirm).performClick();
        waitFor(() -> detail.getSupportFragmentManager().findFragmentByTag("CommitSuccessDialog") != null);
        ((DialogFragment) detail.getSupportFragmentManager().findFragmentByTag("CommitSuccessDialog")).requireView()
                .findViewById(R.id.ivClose).performClick();
        // Only after the success dialog is closed does the menu show 审核中, and then none of the
        // four abandon or appeal entries may show.
        waitFor(() -> texts(detail).contains("审核中"));
        assertEquals("审核中", ((TextView) detail.findViewById(R.id.tvAcceptOrCommit)).getText().toString());
        for (int id : new int[] {R.id.tvAbandonTask, R.id.tvAbandonRejectTask, R.id.tvAppeal, R.id.tvOnAppeal}) {
            assertFalse(detail.findViewById(id).isShown());
        }
    }

    @Test
    public void aStepLeftEmptyIsRefusedAndTheOrderStaysUnderway() {
        hall.server.accept(TASK, SdkHost.USER);
        TaskDetailActivity detail = openDetail("提交任务");
        ((EditText) detail.findViewById(R.id.et)).setText("星河玩家");
        detail.findViewById(R.id.tvAcceptOrCommit).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("请先上传截图", ShadowToast.getTextOfLatestToast());
        // The check stops submission before the confirm dialog, so no CommitTaskDialog exists and
        // the stored status stays 0.
        assertEquals(null, detail.getSupportFragmentManager().findFragmentByTag("CommitTaskDialog"));
        assertEquals(0, hall.server.orderOf(TASK, SdkHost.USER).get("status").getAsInt());
    }
}
