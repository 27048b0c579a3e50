/*
 * Opens the home screen from a host activity through openHome and checks what the server drives on
 * it. One test checks a tab's tasks with their price, laid-out title and loaded images. Others
 * check the my-task dot together with the profile and the give-up time limit, the list footer when
 * a second page fails, and an empty but running screen when the secret key is refused. Each test
 * sets up server state through hall.server before opening the screen and polls with waitFor,
 * because requests complete asynchronously under the paused looper.
 */
package com.mivatix.box.ui.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static taskhall.SdkHost.hostWith;
import static taskhall.SdkHost.opened;
import static taskhall.SdkHost.texts;
import static taskhall.SdkHost.waitFor;

import android.app.Activity;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.ImageView;
import androidx.recyclerview.widget.RecyclerView;
import com.chad.library.adapter.base.loadmore.LoadMoreStatus;
import com.mivatix.box.ui.me.MyTaskTest;
import com.mivatix.box.utils.TaskTimeLimit;
import com.mivatix.lib.base.app.MivaTixUtil;
import com.mivatix.lib.base.helper.UserUtils;
import com.mivatix.sdk.app.R;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.LooperMode;
import taskhall.SdkHost;

/** The home screen as the host opens it, through the real request layer, against the server stand-in. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class HomeScreenTest {
    @Rule
    public final SdkHost.Running hall = new SdkHost.Running();

    private HomeActivity openHome(String secretKey) {
        Activity host = hostWith(secretKey);
        MivaTixUtil.startHomeActivity(host);
        return opened(host, HomeActivity.class);
    }

    @Test
    public void theTabsTasksShowFromTheServer() {
        HomeActivity home = openHome(SdkHost.SECRET);
        waitFor(() -> texts(home).contains("下载注册小鹿记账"));
        assertTrue(texts(home).toString(), texts(home).contains("下载注册小鹿记账"));
        assertTrue(texts(home).contains("3.50"));
        // the title draws, and the publisher's avatar and the task's icon come from the server's storage
        View row = (View) MyTaskTest.withText(home.getWindow().getDecorView(), "下载注册小鹿记账").getParent().getParent();
        // A width above 0 shows that layout measured the title.
        assertTrue(row.findViewById(R.id.tvTitle).getWidth() > 0);
        RecyclerView icons = row.findViewById(R.id.rvIcons);
        // Waits until both image views hold a BitmapDrawable, the kind a decoded bitmap sets.
        waitFor(() -> ((ImageView) row.findViewById(R.id.ivAvatar)).getDrawable() instanceof BitmapDrawable
                && ((ImageView) icons.getChildAt(0).findViewById(R.id.ivIcon)).getDrawable() instanceof BitmapDrawable);
        assertTrue(((ImageView) row.findViewById(R.id.ivAvatar)).getDrawable() instanceof BitmapDrawable);
        assertTrue(((ImageView) icons.getChildAt(0).findViewById(R.id.ivIcon)).getDrawable() instanceof BitmapDrawable);
    }

    @Test
    public void theMyTaskDotTheProfileAndTheAbandonLimitLoad() {
        // The user has an accepted order on the server, and the test expects the my-task dot to
        // become visible.
        hall.server.accept("10002", SdkHost.USER);
        HomeActivity home = openHome(SdkHost.SECRET);
        View dot = home.findViewById(R.id.dotMessagesHome);
        // The dot and the user id 1001 are waited for together, so the profile assertions below
        // run after both have arrived.
        waitFor(() -> dot.getVisibility() == View.VISIBLE && UserUtils.getUserId() == 1001L);
        assertEquals(View.VISIBLE, dot.getVisibility());
        assertEquals("Tester", UserUtils.getUserBean().getNickName());
        // The give-up limit is expected to be 600 seconds.
        assertEquals(600, TaskTimeLimit.INSTANCE.getAbandonSeconds());
    }

    @Test
    public void aNextPageThatFailsMarksTheListsFooterFailed() {
        // twenty more tasks like the first make a second page
        for (int i = 1; i <= 20; i++) {
            // Adds tasks 20001 to 20020 copied from 10001, with titles numbered 1 to 20.
            hall.server.publishLike("10001", String.valueOf(20000 + i), "小鹿任务" + i);
        }
        HomeActivity home = openHome(SdkHost.SECRET);
        waitFor(() -> texts(home).contains("下载注册小鹿记账"));
        RecyclerView rv = home.findViewById(R.id.rv);
        TaskAdapter tasks = (TaskAdapter) rv.getAdapter();
        // Waiting for exactly 20 items makes sure the first page has landed before the server
        // stops.
        waitFor(() -> tasks.getData().size() == 20);
        hall.server.stop(); // the next page's request finds no server
        // Scrolling to the last item makes the list ask for the next page, which now fails.
        rv.scrollToPosition(tasks.getItemCount() - 1);
        waitFor(() -> tasks.getLoadMoreModule().getLoadMoreStatus() == LoadMoreStatus.Fail);
        assertEquals(LoadMoreStatus.Fail, tasks.getLoadMoreModule().getLoadMoreStatus());
    }

    @Test
    public void aWrongSecretKeyIsRefusedAndTheScreenStaysEmptyNotCrashed() {
        // The key "wrong" is not one the server accepts.
        HomeActivity home = openHome("wrong");
        View banner = home.findViewById(R.id.banner);
        waitFor(() -> banner.getVisibility() == View.GONE);
        assertEquals(View.GONE, banner.getVisibility());
        RecyclerView.Adapter<?> tabs = ((RecyclerView) home.findViewById(R.id.rvTab)).getAdapter();
        // The tab list may have no adapter or an empty one; either is accepted.
        assertTrue(tabs == null || tabs.getItemCount() == 0);
        assertFalse(home.isFinishing());
        assertFalse(texts(home).contains("下载注册小鹿记账"));
    }
}
