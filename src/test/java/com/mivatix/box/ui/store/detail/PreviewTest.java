/*
 * Checks the two full-screen previewers reached from the task detail: ViewPictureVideoActivity
 * opened from a rejected order's proof list, and ViewPictureActivity opened from a step's picture.
 * Each test opens the detail through detail(), which waits for text proving the data has loaded,
 * then clicks an item. It asserts that the ViewPager and its PageIndicatorView start on that item
 * and follow page changes. The first test also starts the video player on its page, and the second
 * closes the preview by tapping a picture.
 */
package com.mivatix.box.ui.store.detail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static taskhall.SdkHost.hostWith;
import static taskhall.SdkHost.opened;
import static taskhall.SdkHost.texts;
import static taskhall.SdkHost.waitFor;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;
import com.mivatix.box.weight.AppVideoView;
import com.mivatix.box.weight.PinchImageView;
import com.mivatix.sdk.app.R;
import com.rd.PageIndicatorView;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.LooperMode;
import taskhall.SdkHost;

/** Pictures and videos of a task's detail previewed full screen, from the one clicked, and paged through. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class PreviewTest {
    @Rule
    public final SdkHost.Running hall = new SdkHost.Running();

    private TaskDetailActivity detail(String taskId, String shown) {
        Activity host = hostWith(SdkHost.SECRET);
        TaskDetailActivity.Companion.jump(host, taskId, "0");
        TaskDetailActivity detail = opened(host, TaskDetailActivity.class);
        waitFor(() -> texts(detail).contains(shown));
        return detail;
    }

    @Test
    public void theRejectProofOpensOnThePictureClickedAndPagesOnToTheVideo() {
        hall.server.accept("10001", SdkHost.USER);
        String acceptId = hall.server.orderOf("10001", SdkHost.USER).get("id").getAsString();
        // Rejecting with two pictures and one mp4 gives three proof items; clicking position 1,
        // the second picture, must open the preview on page 1, which leaves page 2 as the video.
        hall.server.review(acceptId, false, "截图不清楚", "proof/1.png", "proof/2.png", "proof/3.mp4");
        TaskDetailActivity detail = detail("10001", "驳回原因：截图不清楚");
        RecyclerView proof = detail.findViewById(R.id.rvRejectImages);
        assertEquals(3, proof.getAdapter().getItemCount());
        proof.findViewHolderForAdapterPosition(1).itemView.performClick();

        ViewPictureVideoActivity preview = opened(detail, ViewPictureVideoActivity.class);
        // Running the posted work lays out the pager, so its current item and the dots reflect the
        // start position.
        shadowOf(Looper.getMainLooper()).idle();
        ViewPager pager = preview.findViewById(R.id.viewPager);
        PageIndicatorView dots = preview.findViewById(R.id.pageIndicatorView);
        assertEquals(1, pager.getCurrentItem());
        assertEquals(1, dots.getSelection());

        pager.setCurrentItem(2);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, dots.getSelection());
        // pages 1 and 2 are held: the picture, and the video with its player
        View video = pager.getChildAt(0).findViewById(R.id.video_player).getVisibility() == View.VISIBLE
                ? pager.getChildAt(0) : pager.getChildAt(1);
        // Only the video page shows video_player, so the held child chosen above is the one that
        // carries the player.
        AppVideoView player = video.findViewById(R.id.video_player);
        assertEquals(View.VISIBLE, player.getVisibility());
        video.findViewById(R.id.iv_play).performClick();
        // Clicking iv_play must move the player's state away from 0.
        assertNotEquals(0, player.getCurrentState());
    }

    @Test
    public void aStepsPicturesOpenFromTheFirstAndATapCloses() {
        TaskDetailActivity detail = detail("10005", "小鹿记账连续签到");
        ((RecyclerView) detail.findViewById(R.id.rv)).scrollToPosition(1);
        // Scrolling to the step row binds it, and its text confirms that ivPicture now belongs to
        // that step.
        waitFor(() -> texts(detail).contains("按图示完成签到"));
        detail.findViewById(R.id.ivPicture).performClick();

        ViewPictureActivity preview = opened(detail, ViewPictureActivity.class);
        ViewPager pager = preview.findViewById(R.id.viewPager);
        PageIndicatorView dots = preview.findViewById(R.id.pageIndicatorView);
        // The step has two pictures, and clicking ivPicture opens the preview on page 0.
        assertEquals(2, pager.getAdapter().getCount());
        assertEquals(0, pager.getCurrentItem());
        pager.setCurrentItem(1);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, dots.getSelection());
        assertTrue(pager.getChildAt(1) instanceof PinchImageView);
        // Child 1 is the PinchImageView for the second page, and a single tap on it must finish
        // the preview.
        pager.getChildAt(1).performClick();
        assertTrue(preview.isFinishing());
    }
}
