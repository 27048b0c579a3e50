/*
 * Opens task 10001 from its home-screen row and follows the detail's menu states. Accepting turns
 * 立即接单 into 提交任务 and reveals abandon; abandoning through AbandonTaskDialog with a reason turns the
 * menu into 重新接单. Another test accepts on hall.server without the screen knowing, so the menu
 * click meets an order already held and must show the already-taken dialog. A third test presses
 * the swap button to load another task whose copy text lies under a mosaic. openFromHome is the
 * shared path: it waits for the row, idles past the click debounce and clicks the row.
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

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.mivatix.box.ui.home.HomeActivity;
import com.mivatix.lib.base.app.MivaTixUtil;
import com.mivatix.sdk.app.R;
import java.time.Duration;
import java.util.List;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowToast;
import taskhall.SdkHost;

/** The task detail as a home-screen row opens it: accept, then abandon, against the server stand-in. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class TaskDetailTest {
    /**
     * TITLE is the home row text for task 10001; the swap test also checks that it is gone.
     */
    private static final String TITLE = "下载注册小鹿记账";
    @Rule
    public final SdkHost.Running hall = new SdkHost.Running();

    private TaskDetailActivity openFromHome() {
        Activity host = hostWith(SdkHost.SECRET);
        MivaTixUtil.startHomeActivity(host);
        HomeActivity home = opened(host, HomeActivity.class);
        waitFor(() -> texts(home).contains(TITLE));
        // the click debounce counts from the clock's start, which a device passed long ago
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        clickable(withText(home.getWindow().getDecorView(), TITLE)).performClick();
        TaskDetailActivity detail = opened(home, TaskDetailActivity.class);
        waitFor(() -> texts(detail).contains("立即接单"));
        return detail;
    }

    @Test
    public void acceptThenAbandonFreesTheTask() {
        TaskDetailActivity detail = openFromHome();
        TextView menu = detail.findViewById(R.id.tvAcceptOrCommit);
        assertEquals("立即接单", menu.getText().toString());
        assertTrue(texts(detail).containsAll(List.of("3.50", "任务编号：10001")));
        RecyclerView steps = detail.findViewById(R.id.rv);
        // Scrolling to the last step binds its row, so its text joins the visible texts.
        steps.scrollToPosition(steps.getAdapter().getItemCount() - 1);
        waitFor(() -> texts(detail).contains("上传注册成功截图"));
        assertTrue(texts(detail).contains("上传注册成功截图"));

        // before accepting, the menu offers neither abandon nor appeal
        for (int id : new int[] {R.id.tvAbandonTask, R.id.tvAbandonRejectTask, R.id.tvAppeal}) {
            assertFalse(detail.findViewById(id).isShown());
        }
        menu.performClick();
        waitFor(() -> menu.getText().toString().equals("提交任务"));
        assertEquals("提交任务", menu.getText().toString());
        assertTrue(detail.findViewById(R.id.tvAbandonTask).isShown());
        assertFalse(detail.findViewById(R.id.tvAbandonRejectTask).isShown());
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("接单成功"));
        // The server's own accept for the same user must answer -100 while the order is held;
        // after abandoning, the same call answers 00000.
        assertEquals("-100", hall.server.accept("10001", SdkHost.USER).get("code").getAsString());

        // Idling a second before the next click lets the debounce pass.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        detail.findViewById(R.id.tvAbandonTask).performClick();
        waitFor(() -> detail.getSupportFragmentManager().findFragmentByTag("AbandonTaskDialog") != null);
        AbandonTaskDialog dialog = (AbandonTaskDialog) detail.getSupportFragmentManager().findFragmentByTag("AbandonTaskDialog");
        ((TextView) dialog.requireView().findViewById(R.id.etReason)).setText("步骤看不懂");
        dialog.requireView().findViewById(R.id.tvAbandon).performClick();
        waitFor(() -> menu.getText().toString().equals("重新接单"));
        assertEquals("重新接单", menu.getText().toString());
        assertTrue(texts(detail).contains("主动放弃，原因：步骤看不懂"));
        assertEquals("00000", hall.server.accept("10001", SdkHost.USER).get("code").getAsString());
    }

    @Test
    public void acceptingATaskAlreadyHeldShowsTheDialog() {
        TaskDetailActivity detail = openFromHome();
        // The screen still shows 立即接单, so the click reaches an order that is already held; it must
        // show NormalButtonDialog with 你已经领取过这个任务 and leave the detail open.
        hall.server.accept("10001", SdkHost.USER);
        detail.findViewById(R.id.tvAcceptOrCommit).performClick();
        waitFor(() -> detail.getSupportFragmentManager().findFragmentByTag("NormalButtonDialog") != null);
        View dialog = detail.getSupportFragmentManager().findFragmentByTag("NormalButtonDialog").requireView();
        assertTrue(withText(dialog, "你已经领取过这个任务") != null);
        assertFalse(detail.isFinishing());
    }

    @Test
    public void swapShowsAnotherTask() {
        TaskDetailActivity detail = openFromHome();
        // tvContactOrChange swaps the detail to another task, whose title replaces TITLE.
        detail.findViewById(R.id.tvContactOrChange).performClick();
        waitFor(() -> texts(detail).contains("关注公众号并留言"));
        assertTrue(texts(detail).contains("关注公众号并留言"));
        assertFalse(texts(detail).contains(TITLE));
        // the text to copy lies under the mosaic until the task is accepted
        ((RecyclerView) detail.findViewById(R.id.rv)).scrollToPosition(2); // the header, the QR step, the copy step
        waitFor(() -> withText(detail.getWindow().getDecorView(), "青柠每日签到") != null);
        View info = withText(detail.getWindow().getDecorView(), "青柠每日签到");
        // The mosaic is a sibling of the text, and equal bounds show that it covers exactly the
        // text to copy.
        View mosaic = ((View) info.getParent()).findViewById(R.id.ivMosaic);
        assertTrue(mosaic.isShown());
        assertEquals(List.of(info.getLeft(), info.getTop(), info.getRight(), info.getBottom()),
                List.of(mosaic.getLeft(), mosaic.getTop(), mosaic.getRight(), mosaic.getBottom()));
    }
}
