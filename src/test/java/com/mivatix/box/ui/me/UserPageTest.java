/*
 * Drives the task detail for 10002 through its publisher avatar into UserPageActivity, then checks
 * the publisher header and the paged task list. Ten extra tasks are seeded with
 * hall.server.publishLike, and 10002 is accepted for SdkHost.USER, before any screen opens. Each
 * screen change follows the same order: jump or click, then opened, then waitFor on visible text,
 * then an idle of the paused main looper so the next click is handled. Loading more is triggered
 * directly on the refresh layout's child, and the list must grow from 10 rows to 12.
 */
package com.mivatix.box.ui.me;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static taskhall.SdkHost.hostWith;
import static taskhall.SdkHost.opened;
import static taskhall.SdkHost.texts;
import static taskhall.SdkHost.waitFor;

import android.app.Activity;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.mivatix.box.ui.store.detail.TaskDetailActivity;
import com.mivatix.sdk.app.R;
import java.time.Duration;
import java.util.List;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.LooperMode;
import taskhall.SdkHost;

/** A publisher's page as the task detail's publisher avatar opens it, against the server stand-in. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class UserPageTest {
    @Rule
    public final SdkHost.Running hall = new SdkHost.Running();

    @Test
    public void thePublisherPageShowsTheirStatsAndPagesThroughTheirTasks() {
        // publisher 502 has 10002 and 10006; ten more make a second page of two
        for (int i = 1; i <= 10; i++) {
            hall.server.publishLike("10002", String.valueOf(20000 + i), "青柠任务" + i);
        }
        hall.server.accept("10002", SdkHost.USER);
        Activity host = hostWith(SdkHost.SECRET);
        TaskDetailActivity.Companion.jump(host, "10002", "0");
        TaskDetailActivity detail = opened(host, TaskDetailActivity.class);
        waitFor(() -> texts(detail).contains("青柠推广"));
        // Advancing the paused looper by a second runs delayed posts before the avatar is clicked,
        // so the click is not dropped.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        detail.findViewById(R.id.ivAvatar).performClick();
        UserPageActivity page = opened(detail, UserPageActivity.class);
        RecyclerView rv = page.findViewById(R.id.rv);
        // The condition needs both the first page of 10 rows and the header's score, because the
        // list and the header fill in separately.
        waitFor(() -> rv.getAdapter().getItemCount() == 10 && texts(page).contains("信誉分：610"));

        assertTrue(texts(page).toString(), texts(page).containsAll(List.of("ID:502", "青柠推广", "信誉分：610", "保证金(元)")));
        assertEquals("12", text(page, R.id.tvPublishTask));
        assertEquals("1", text(page, R.id.tvDeal));
        assertEquals("0", text(page, R.id.tvComplaint));
        assertTrue(texts(page).containsAll(List.of("发布任务", "成交订单", "被投诉")));
        assertTrue(page.findViewById(R.id.tvPublishUserName).getWidth() > 0);
        assertEquals(10, rv.getAdapter().getItemCount());

        // pulled up at the end of the list
        rv.scrollToPosition(9);
        ViewGroup refresh = page.findViewById(R.id.refreshLayout);
        ((RefreshLayout) refresh.getChildAt(0)).autoLoadMore();
        waitFor(() -> rv.getAdapter().getItemCount() == 12);
        assertEquals(12, rv.getAdapter().getItemCount());
        rv.scrollToPosition(11);
        // Scrolling to the last row and idling binds that row, so its title 青柠任务10 shows up in the
        // visible texts.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(texts(page).contains("青柠任务10"));
    }

    /**
     * The cast throws ClassCastException if the id belongs to a view that is not a TextView.
     */
    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}
