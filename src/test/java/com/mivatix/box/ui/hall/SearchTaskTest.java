/*
 * Opens search from the home screen's search bar, searches a keyword, and checks that the server's
 * results hold exactly one task and that its title shows on the page.
 */
package com.mivatix.box.ui.hall;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static taskhall.SdkHost.hostWith;
import static taskhall.SdkHost.opened;
import static taskhall.SdkHost.texts;
import static taskhall.SdkHost.waitFor;

import android.app.Activity;
import android.os.Looper;
import android.widget.EditText;
import androidx.recyclerview.widget.RecyclerView;
import com.mivatix.box.ui.home.HomeActivity;
import com.mivatix.lib.base.app.MivaTixUtil;
import com.mivatix.sdk.app.R;
import java.time.Duration;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.LooperMode;
import taskhall.SdkHost;

/** Search as the home screen's search bar opens it, against the server stand-in. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class SearchTaskTest {
    @Rule
    public final SdkHost.Running hall = new SdkHost.Running();

    @Test
    public void aKeywordFindsItsTask() {
        // The host activity is set up with the key the server accepts.
        Activity host = hostWith(SdkHost.SECRET);
        MivaTixUtil.startHomeActivity(host);
        HomeActivity home = opened(host, HomeActivity.class);
        // the click debounce counts from the clock's start, which a device passed long ago
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        home.findViewById(R.id.clSearch).performClick();
        SearchTaskActivity search = opened(home, SearchTaskActivity.class);
        ((EditText) search.findViewById(R.id.etSearch)).setText("问卷");
        // Tapping the search button sends the typed keyword.
        search.findViewById(R.id.tvSearch).performClick();
        // The results arrive asynchronously under the paused looper, so the test polls first and
        // asserts afterwards, passing the texts as the message so a failure shows what was on
        // screen.
        waitFor(() -> texts(search).contains("填写问卷"));
        assertTrue(texts(search).toString(), texts(search).contains("填写问卷"));
        // the one match and none of the others
        assertEquals(1, ((RecyclerView) search.findViewById(R.id.rvTask)).getAdapter().getItemCount());
    }
}
