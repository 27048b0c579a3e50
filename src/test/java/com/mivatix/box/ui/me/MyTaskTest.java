/*
 * Follows orders through the my-task page opened from the home screen, on a 360 by 2000 dp screen
 * configuration. Before each test, rejectAnOrder makes the server accept task 10004 for the user,
 * rejects that order with a reason and grants storage permission. The tests then appeal the order
 * with text, an image and a video and revoke the appeal from the appeal chat; give it up from its
 * detail; check that blank appeal text is refused; and give up a fresh order from the list. The
 * helpers pick, idle, clickable and withText are public static so other tests can use them, as
 * HomeScreenTest does with withText.
 */
package com.mivatix.box.ui.me;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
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
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import androidx.core.content.FileProvider;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import com.google.gson.JsonObject;
import com.mivatix.box.ui.appeal.AppealOrderChatActivity;
import com.mivatix.box.ui.home.HomeActivity;
import com.mivatix.box.ui.store.detail.AbandonTaskDialog;
import com.mivatix.box.ui.store.detail.TaskDetailActivity;
import com.mivatix.lib.base.app.MivaTixUtil;
import com.mivatix.sdk.app.R;
import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.List;
import org.junit.Before;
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

/** My tasks as the home screen opens them: a rejected order appealed from its detail and followed in my appeals, orders given up from the list and from the detail. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
@Config(qualifiers = "w360dp-h2000dp")
public class MyTaskTest {
    /**
     * The rejected order belongs to this task, whose title is TITLE.
     */
    private static final String TASK = "10004";
    private static final String TITLE = "填写问卷";
    public static final byte[] PNG = {(byte) 0x89, 'P', 'N', 'G', 1, 2, 3}, MP4 = {0, 0, 0, 24, 'f', 't', 'y', 'p'};
    @Rule
    public final SdkHost.Running hall = new SdkHost.Running();
    /**
     * The server's id for the order accepted in setup; it is used to review the order and to look
     * up its appeal.
     */
    private String acceptId;

    @Before
    public void rejectAnOrder() throws Exception {
        hall.server.accept(TASK, SdkHost.USER);
        acceptId = hall.server.orderOf(TASK, SdkHost.USER).get("id").getAsString();
        // A review with false and a reason rejects the order, and the detail later shows the
        // reason after "驳回原因：".
        hall.server.review(acceptId, false, "截图不清晰");
        // The permission is granted on the application up front, so picking from the album doesn't
        // stop for a permission request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
    }

    /** The home screen's my-task entry, then the page of the tab with this title. */
    private MyTaskActivity openMyTasks(String tab) {
        Activity host = hostWith(SdkHost.SECRET);
        MivaTixUtil.startHomeActivity(host);
        HomeActivity home = opened(host, HomeActivity.class);
        // The home list must show TITLE first, and one second of idling lets the click debounce
        // pass.
        waitFor(() -> texts(home).contains(TITLE));
        idle(1);
        home.findViewById(R.id.ivMyTask).performClick();
        MyTaskActivity myTask = opened(home, MyTaskActivity.class);
        // Waits for the tab labels before a tab is chosen.
        waitFor(() -> texts(myTask).contains("待提交"));
        tab(myTask, tab);
        return myTask;
    }

    private static void tab(MyTaskActivity myTask, String title) {
        RecyclerView tabs = myTask.findViewById(R.id.rvTab);
        // Scrolls the tab row to its end so that later tabs exist as shown views, which withText
        // requires. idle(0) then lets the layout run.
        tabs.scrollToPosition(tabs.getAdapter().getItemCount() - 1);
        idle(0);
        // clickable climbs from the label to the nearest parent that has a click listener.
        clickable(withText(tabs, title)).performClick();
    }

    /**
     * Advances the paused main looper's clock by the given seconds and runs what is due; idle(0)
     * runs only what is already due.
     */
    public static void idle(int seconds) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    @Test
    public void anAppealedOrderShowsInMyAppealsAndItsChatAndRevokingClosesIt() throws Exception {
        MyTaskActivity myTask = openMyTasks("未通过");
        TaskDetailActivity detail = rejectedDetail(myTask);
        assertTrue(texts(detail).contains("驳回原因：截图不清晰"));
        detail.findViewById(R.id.tvAppeal).performClick();
        idle(0);
        DialogFragment dialog = (DialogFragment) detail.getSupportFragmentManager().findFragmentByTag("AppealRejectOrderDialog");
        ((EditText) dialog.requireView().findViewById(R.id.etAppealMsg)).setText("截图里有完整的问卷编号");
        RecyclerView media = dialog.requireView().findViewById(R.id.rvImages);
        // Each pick adds one item to the grid, a png and then an mp4.
        pick(detail, media, "proof.png", PNG);
        pick(detail, media, "proof.mp4", MP4);
        dialog.requireView().findViewById(R.id.tvConfirm).performClick();
        // The on-appeal label shows once the submission has been answered.
        waitFor(() -> detail.findViewById(R.id.tvOnAppeal).isShown());
        assertEquals("申诉中", ((TextView) detail.findViewById(R.id.tvOnAppeal)).getText().toString());
        assertFalse(detail.findViewById(R.id.tvAppeal).isShown());
        JsonObject appeal = hall.server.appealOf(acceptId);
        // The stored appeal must hold exactly one image path and one video path under app/img,
        // ending in .jpg and .mp4.
        assertTrue(appeal.toString(), appeal.toString().matches(".*\"images\":\\[\"app/img[^\"]*\\.jpg\"].*\"videos\":\\[\"app/img[^\"]*\\.mp4\"].*"));

        detail.finish();
        tab(myTask, "申诉");
        waitFor(() -> texts(myTask).contains("处理中…"));
        // The appeal row's status text leads to its chat.
        clickable(withText(myTask.getWindow().getDecorView(), "处理中…")).performClick();
        AppealOrderChatActivity chat = opened(myTask, AppealOrderChatActivity.class);
        waitFor(() -> texts(chat).contains("截图里有完整的问卷编号"));
        assertTrue(texts(chat).toString(), texts(chat).contains("任务编号：" + TASK));
        idle(1);
        String countdown = ((TextView) chat.findViewById(R.id.tvCountdownTitle)).getText().toString();
        // After one second, the pattern accepts from 1 day 23:50:00 to 1 day 23:59:59 remaining.
        assertTrue(countdown, countdown.matches("倒计时 1天23:5\\d:\\d\\d"));
        // The floating button asks to revoke, and the confirmation dialog is found by its tag.
        chat.findViewById(R.id.ivFloating).performClick();
        idle(0);
        DialogFragment confirm = (DialogFragment) chat.getSupportFragmentManager().findFragmentByTag("NormalButton2Dialog");
        clickable(withText(confirm.requireView(), "确定撤销")).performClick();
        // The countdown hides once the revoke has gone through.
        waitFor(() -> !chat.findViewById(R.id.tvCountdownTitle).isShown());
        assertFalse(chat.findViewById(R.id.tvEditReject).isSelected());
        assertEquals(3, hall.server.orderOf(TASK, SdkHost.USER).get("status").getAsInt());
        chat.finish();
        // Switching to another tab and back selects the appeal tab anew before the finished state
        // is waited for.
        tab(myTask, "未通过");
        tab(myTask, "申诉");
        waitFor(() -> texts(myTask).contains("处理完成"));
        assertTrue(texts(myTask).contains("处理完成"));
    }

    /** The rejected order's detail, opened from its row on the tab shown. */
    private static TaskDetailActivity rejectedDetail(MyTaskActivity myTask) {
        waitFor(() -> texts(myTask).contains(TITLE));
        clickable(withText(myTask.getWindow().getDecorView(), TITLE)).performClick();
        TaskDetailActivity detail = opened(myTask, TaskDetailActivity.class);
        // Waits until the appeal button shows and idles one second so callers' clicks pass the
        // debounce.
        waitFor(() -> detail.findViewById(R.id.tvAppeal).isShown());
        idle(1);
        return detail;
    }

    @Test
    public void aRejectedOrderGivenUpFromItsDetailShowsCancelledWithItsReason() {
        MyTaskActivity myTask = openMyTasks("未通过");
        TaskDetailActivity detail = rejectedDetail(myTask);
        detail.findViewById(R.id.tvAbandonRejectTask).performClick();
        idle(0);
        // Here the dialog belongs to the detail's fragment manager, while the list test finds it
        // in the list page's child manager.
        AbandonTaskDialog dialog = (AbandonTaskDialog) detail.getSupportFragmentManager().findFragmentByTag("AbandonTaskDialog");
        ((TextView) dialog.requireView().findViewById(R.id.etReason)).setText("问卷链接打不开");
        dialog.requireView().findViewById(R.id.tvAbandon).performClick();
        // The detail offers re-accepting once the order is given up.
        waitFor(() -> texts(detail).contains("重新接单"));
        assertEquals(4, hall.server.orderOf(TASK, SdkHost.USER).get("status").getAsInt());
        detail.finish();
        tab(myTask, "已取消");
        waitFor(() -> texts(myTask).contains("问卷链接打不开"));
        assertTrue(texts(myTask).containsAll(List.of(TITLE, "主动放弃", "问卷链接打不开")));
    }

    @Test
    public void anAppealWithNoTextIsRefused() {
        Activity host = hostWith(SdkHost.SECRET);
        // The detail opens straight from the host rather than from the list.
        TaskDetailActivity.Companion.jump(host, TASK, "0");
        TaskDetailActivity detail = opened(host, TaskDetailActivity.class);
        waitFor(() -> detail.findViewById(R.id.tvAppeal).isShown());
        idle(1);
        detail.findViewById(R.id.tvAppeal).performClick();
        idle(0);
        DialogFragment dialog = (DialogFragment) detail.getSupportFragmentManager().findFragmentByTag("AppealRejectOrderDialog");
        EditText text = dialog.requireView().findViewById(R.id.etAppealMsg);
        // Whitespace-only text counts as empty: the dialog must stay, the toast must equal the
        // input's hint, and the server must have no appeal.
        text.setText("   ");
        dialog.requireView().findViewById(R.id.tvConfirm).performClick();
        idle(1);
        assertEquals(text.getHint().toString(), ShadowToast.getTextOfLatestToast());
        assertTrue(dialog.isAdded());
        assertNull(hall.server.appealOf(acceptId));
    }

    @Test
    public void anOrderGivenUpFromTheListShowsCancelledWithItsReason() {
        // A fresh order on task 10001 gives the pending tab a row that can be given up.
        hall.server.accept("10001", SdkHost.USER);
        MyTaskActivity myTask = openMyTasks("待提交");
        waitFor(() -> texts(myTask).contains("下载注册小鹿记账"));
        idle(1);
        // One second after opening, the remaining time must read 01:59 and some seconds.
        assertTrue(texts(myTask).toString(), texts(myTask).stream().anyMatch(t -> t.matches("剩余时间：01:59:\\d\\d")));
        clickable(withText(myTask.getWindow().getDecorView(), "放弃任务")).performClick();
        idle(0);
        // The list page is the first child fragment of the fragment in R.id.container, and the
        // dialog sits in that page's own child manager.
        Fragment page = myTask.getSupportFragmentManager().findFragmentById(R.id.container).getChildFragmentManager().getFragments().get(0);
        AbandonTaskDialog dialog = (AbandonTaskDialog) page.getChildFragmentManager().findFragmentByTag("AbandonTaskDialog");
        ((TextView) dialog.requireView().findViewById(R.id.etReason)).setText("没时间做了");
        dialog.requireView().findViewById(R.id.tvAbandon).performClick();
        // The row leaves the pending list once it has been given up.
        waitFor(() -> !texts(myTask).contains("下载注册小鹿记账"));
        tab(myTask, "已取消");
        waitFor(() -> texts(myTask).contains("下载注册小鹿记账"));
        assertTrue(texts(myTask).containsAll(List.of("主动放弃", "没时间做了")));
    }

    /** Adds a file from the gallery to the media grid, as the album answers with a content uri. */
    public static void pick(FragmentActivity activity, RecyclerView media, String name, byte[] bytes) throws Exception {
        int before = media.getAdapter().getItemCount();
        // The grid's last cell is clicked as the add cell, and the dialog's album option opens the
        // gallery request.
        media.getChildAt(media.getChildCount() - 1).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tvChooseAlbum).performClick();
        idle(0);
        // The bytes are written to the cache and shared through the app's FileProvider authority,
        // the package name plus ".mivatix.fileprovider", so the result carries a content uri as an
        // album's does.
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        Files.write(file.toPath(), bytes);
        Uri uri = FileProvider.getUriForFile(activity, activity.getPackageName() + ".mivatix.fileprovider", file);
        Intent gallery = shadowOf(activity).getNextStartedActivityForResult().intent;
        shadowOf(activity).receiveResult(gallery, Activity.RESULT_OK, new Intent().setData(uri));
        waitFor(() -> media.getAdapter().getItemCount() > before);
        // Exactly one item must be added; the latest toast is the message, so a refusal shows its
        // text.
        assertEquals(ShadowToast.getTextOfLatestToast(), before + 1, media.getAdapter().getItemCount());
    }

    /**
     * Climbs parents until a view has a click listener. Some ancestor must have one, since the
     * loop has no end other than that.
     */
    public static View clickable(View view) {
        while (!view.hasOnClickListeners()) {
            view = (View) view.getParent();
        }
        return view;
    }

    /**
     * Depth-first pre-order search for the first TextView whose whole text equals text and that is
     * shown; null when none matches.
     */
    public static View withText(View view, String text) {
        if (view instanceof TextView && ((TextView) view).getText().toString().equals(text) && view.isShown()) {
            return view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = withText(((ViewGroup) view).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }
}
