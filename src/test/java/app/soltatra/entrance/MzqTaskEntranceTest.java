package app.soltatra.entrance;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.webkit.WebView;
import android.widget.FrameLayout;
import app.api.ProgressionUtils;
import app.core2.DownloadStarter;
import com.torravio.app.task.jtrw.R;
import com.torravio.app.task.jtrw.mzqjtrw.activity.MzqJtrwWebActivity;
import mtzd.MtzdServer;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;
import taskhall.SdkHost;
import userdata.UserInfo;

/**
 * The mtzd entrance's calls that the host's channel does not make: the release pages load the URLs that the
 * control parameters name; with no user id nothing opens.
 */
@RunWith(RobolectricTestRunner.class)
public class MzqTaskEntranceTest {
    private MtzdServer server;
    private Activity host;

    @Before
    public void setUp() throws Exception {
        server = MtzdServer.start("mtzd-app", "mtzd-secret").trustedInThisRun();
        ProgressionUtils.setBaseUrl(server.url());
        UserInfo.mUserInfo = null; // the SDK's process-wide user settings of an earlier test
        DownloadStarter.firstRunStarted = false;
        DownloadStarter.secondRunStarted = false;
        host = Robolectric.buildActivity(Activity.class).setup().get();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private MzqTaskEntrance entrance(String secret, String user) {
        MzqTaskEntrance entrance = new MzqTaskEntrance(host);
        entrance.setAppId("mtzd-app").setAppSecret(secret).setUserId(user).setOaId("oaid-" + user);
        return entrance;
    }

    private static String loadedUrl(MzqJtrwWebActivity page) {
        FrameLayout web = page.findViewById(R.id.fl_web);
        return web.getChildCount() == 0 ? null : shadowOf((WebView) web.getChildAt(0)).getLastLoadedUrl();
    }

    /** The task page that the activity has just started, once it has loaded a URL (or toasted why not): that URL. */
    public static String loadedPage(Activity from) {
        MzqJtrwWebActivity page = SdkHost.opened(from, MzqJtrwWebActivity.class);
        SdkHost.waitFor(() -> loadedUrl(page) != null || ShadowToast.getTextOfLatestToast() != null);
        return loadedUrl(page);
    }

    @Test
    public void releasePagesLoadTheReleaseUrls() {
        entrance("mtzd-secret", "2002").releaseTask();
        MzqJtrwWebActivity page = SdkHost.opened(host, MzqJtrwWebActivity.class);
        // without storage it asks for the phone's state; the user allows it, and the page goes on to its task
        assertEquals(Manifest.permission.READ_PHONE_STATE, SdkHost.answer(page, true)[0]);
        SdkHost.waitFor(() -> loadedUrl(page) != null);
        assertTrue(loadedUrl(page).endsWith("/h5/release?appId=mtzd-app&thirdUserId=2002"));
        entrance("mtzd-secret", "2002").openMyReleaseTask();
        assertTrue(loadedPage(host).contains("/h5/myRelease?"));
    }

    @Test
    public void noUserIdOpensNothing() {
        entrance("mtzd-secret", "").openTask();
        assertEquals("未配置userId", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(host).getNextStartedActivity());
    }
}
