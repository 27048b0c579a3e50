package com.mivatix.box.ui.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.mivatix.box.ui.common.MivaTixWebActivity;
import com.mivatix.box.utils.TaskTimeLimit;
import com.mivatix.lib.base.app.MivaTixUtil;
import com.mivatix.lib.base.helper.UserUtils;
import com.mivatix.lib.base.data.remote.api.BaseApiService;
import com.mivatix.sdk.app.R;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.LooperMode;
import taskhall.TaskHallServer;

/** The home screen as the host opens it, through the real request layer, against the server stand-in. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class HomeScreenTest {
    private TaskHallServer server;

    @Before
    public void startServer() throws Exception {
        server = TaskHallServer.start(8765, "app", "secret");
        BaseApiService.setBASE_API_URL(server.url());
    }

    @After
    public void stopServer() {
        server.stop();
    }

    private HomeActivity openHome(String secretKey) {
        MivaTixUtil.init(RuntimeEnvironment.getApplication(), "app", secretKey);
        MivaTixUtil.bindUser("1001", null, "Tester");
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        MivaTixUtil.startHomeActivity(host);
        return Robolectric.buildActivity(HomeActivity.class, shadowOf(host).getNextStartedActivity()).setup().get();
    }

    @Test
    public void theTabsTasksShowFromTheServer() {
        HomeActivity home = openHome("secret");
        List<String> texts = waitForTexts(home, t -> t.contains("下载注册小鹿记账"));
        assertTrue(texts.toString(), texts.contains("下载注册小鹿记账"));
        assertTrue(texts.contains("3.50"));
    }

    @Test
    public void theMyTaskDotTheProfileAndTheAbandonLimitLoad() {
        server.accept("10002", "1001");
        HomeActivity home = openHome("secret");
        View dot = home.findViewById(R.id.dotMessagesHome);
        waitForTexts(home, t -> dot.getVisibility() == View.VISIBLE && UserUtils.getUserId() == 1001L);
        assertEquals(View.VISIBLE, dot.getVisibility());
        assertEquals("Tester", UserUtils.getUserBean().getNickName());
        assertEquals(600, TaskTimeLimit.INSTANCE.getAbandonSeconds());
    }

    @Test
    public void aBannerOpensItsLink() {
        HomeActivity home = openHome("secret");
        ViewGroup banner = home.findViewById(R.id.banner);
        waitForTexts(home, t -> clickable(banner) != null);
        // the click debounce counts from the clock's start, which a device passed long ago
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        clickable(banner).performClick();
        Intent web = shadowOf(home).getNextStartedActivity();
        assertEquals(MivaTixWebActivity.class.getName(), web.getComponent().getClassName());
        String url = web.getStringExtra("url");
        assertTrue(url, url.matches(java.util.regex.Pattern.quote(server.url() + "h5/") + "[a-z_-]+\\.html\\?userId=1001"));
    }

    private static View clickable(View view) {
        if (view instanceof ImageView && view.hasOnClickListeners()) {
            return view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = clickable(((ViewGroup) view).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    @Test
    public void aWrongSecretKeyIsRefusedAndTheScreenStaysEmptyNotCrashed() {
        HomeActivity home = openHome("wrong");
        View banner = home.findViewById(R.id.banner);
        waitForTexts(home, t -> banner.getVisibility() == View.GONE);
        assertEquals(View.GONE, banner.getVisibility());
        RecyclerView.Adapter<?> tabs = ((RecyclerView) home.findViewById(R.id.rvTab)).getAdapter();
        assertTrue(tabs == null || tabs.getItemCount() == 0);
        assertFalse(home.isFinishing());
        assertFalse(texts(home.getWindow().getDecorView()).contains("下载注册小鹿记账"));
    }

    /** Lets the main looper and the server answer until the screen's texts pass, or ten seconds. */
    static List<String> waitForTexts(Activity activity, Predicate<List<String>> done) {
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < 100 && !done.test(texts); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
            texts = texts(activity.getWindow().getDecorView());
        }
        return texts;
    }

    static List<String> texts(View view) {
        List<String> out = new ArrayList<>();
        if (view instanceof TextView) {
            out.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                out.addAll(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return out;
    }
}
