/*
 * Drives WallActivity under Robolectric with a paused main looper. Before each test a local
 * TaskPageServer starts, its wall list becomes the base URL, a plain host Activity is built and a
 * package named com.example.game is installed; after each test the server stops. Tests launch the
 * wall, fetch it with SdkHost.opened, call the page's `android` methods directly, and read each
 * JavaScript reply as the WebView's last loaded URL.
 */
package com.ralmevia.lib_rewardwall;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static taskhall.SdkHost.waitFor;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import com.ralmevia.lib_rewardwall.utils.WallUtils;
import java.io.File;
import java.time.Duration;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowStatFs;
import org.robolectric.shadows.ShadowToast;
import taskhall.SdkHost;
import taskpages.TaskPageServer;

/** The reward wall as a host opens it with WallActivity.launch, and the calls its page makes on `android`. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class WallActivityTest {
    private TaskPageServer server;
    private Activity host;

    @Before
    public void start() throws Exception {
        server = TaskPageServer.start();
        SdkHost.startProviders();
        // launch with pid, key, user and OAID builds its signed list URL on this base, as the
        // first test asserts.
        WallActivity.setBaseUrl(server.url() + TaskPageServer.WALL_LIST);
        host = Robolectric.buildActivity(Activity.class).setup().get();
        PackageInfo game = new PackageInfo();
        game.packageName = "com.example.game";
        shadowOf(host.getPackageManager()).installPackage(game);
    }

    @After
    public void stop() {
        server.stop();
    }

    /**
     * The WebView is the first child of R.id.container; with the phone permission denied the
     * container stays empty.
     */
    private static WebView webView(WallActivity wall) {
        return (WebView) ((android.view.ViewGroup) wall.findViewById(R.id.container)).getChildAt(0);
    }

    /**
     * With the looper paused, posted loads wait until it is idled; replies such as
     * CheckInstall_Return arrive as javascript: URLs, so the last loaded URL is the latest reply.
     */
    private static String lastJs(WallActivity wall) {
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(webView(wall)).getLastLoadedUrl();
    }

    @Test
    public void launchOpensTheSignedListOrTheGivenPage() {
        // With READ_PHONE_STATE granted first, the page loads without waiting on a permission
        // request.
        shadowOf((Application) RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        WallActivity.launch(host, "p1", "k1", "u1", "oaid1");
        // The keycode is the lower-case MD5 of pid, OAID, ptype 2, user id and key joined in that
        // order: p1 + oaid1 + 2 + u1 + k1 gives p1oaid12u1k1.
        String keycode = WallUtils.string2MD5("p1oaid12u1k1").toLowerCase();
        assertEquals(server.url() + TaskPageServer.WALL_LIST + "?userid=u1&deviceid=oaid1&ptype=2&pid=p1&keycode="
                + keycode + "&xwdeviceid=oaid1", lastJs(SdkHost.opened(host, WallActivity.class)));
        WallActivity.launch(host, server.url() + "/ad/7");
        assertEquals(server.url() + "/ad/7", lastJs(SdkHost.opened(host, WallActivity.class)));
    }

    @Test
    public void deniedPhonePermissionLeavesThePageUnloaded() {
        WallActivity.launch(host, "p1", "k1", "u1", "oaid1");
        WallActivity wall = SdkHost.opened(host, WallActivity.class);
        // Answers the wall's own permission request with -1, PERMISSION_DENIED, reusing the
        // request code it asked with.
        wall.onRequestPermissionsResult(shadowOf(wall).getLastRequestedPermission().requestCode,
                new String[]{Manifest.permission.READ_PHONE_STATE}, new int[]{-1});
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("请打开必要的权限", ShadowToast.getTextOfLatestToast());
        assertEquals(0, ((android.view.ViewGroup) wall.findViewById(R.id.container)).getChildCount());
    }

    @Test
    public void pageCallsCheckOpenBrowseAndRefresh() {
        shadowOf((Application) RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        WallActivity.launch(host, server.url() + "/ad/7");
        WallActivity wall = SdkHost.opened(host, WallActivity.class);
        // CheckInstall answers through CheckInstall_Return: 1 for the installed package, 0 for an
        // empty name.
        wall.CheckInstall("com.example.game");
        assertEquals("javascript:CheckInstall_Return(1)", lastJs(wall));
        wall.CheckInstall("");
        assertEquals("javascript:CheckInstall_Return(0)", lastJs(wall));
        wall.OpenAPP("com.example.missing");
        assertEquals("应用未安装", ShadowToast.getTextOfLatestToast());
        // a link to another site goes to the browser; one of the wall's own site stays in the page
        WebViewClient client = shadowOf(webView(wall)).getWebViewClient();
        // false keeps a link on the server's own host inside the WebView; true hands another site
        // out of the page, and with no browser installed the wall shows its no-browser toast.
        assertFalse(client.shouldOverrideUrlLoading(webView(wall), server.url() + "/ad/8"));
        assertTrue(client.shouldOverrideUrlLoading(webView(wall), "https://example.com/b"));
        assertEquals("没有可用的浏览器", ShadowToast.getTextOfLatestToast());
        wall.Browser("https://example.com/a");
        assertEquals("没有可用的浏览器", ShadowToast.getTextOfLatestToast());
        wall.startQQConversation("12345");
        assertEquals("请先安装QQ", ShadowToast.getTextOfLatestToast());
        // popout shows its text as a toast, but an empty text shows none, so the toast count must
        // not move.
        wall.popout("领取成功");
        assertEquals("领取成功", ShadowToast.getTextOfLatestToast());
        int shown = ShadowToast.shownToastCount();
        wall.popout("");
        assertEquals(shown, ShadowToast.shownToastCount());
        // Idles before counting so any reload that refresh posts has run; exactly one is expected.
        wall.refresh();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, shadowOf(webView(wall)).getReloadInvocations());
    }

    @Test
    public void progressBarHidesWhenTheLastStepIsSmall() {
        shadowOf((Application) RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        WallActivity.launch(host, server.url() + "/ad/7");
        WallActivity wall = SdkHost.opened(host, WallActivity.class);
        WebView web = webView(wall);
        WebChromeClient chrome = shadowOf(web).getWebChromeClient();
        chrome.onProgressChanged(web, 85);
        chrome.onProgressChanged(web, 100); // from 85 a step of 15: the page has loaded all the same
        shadowOf(web).getWebViewClient().onPageFinished(web, server.url() + "/ad/7");
        // The bar's hide may follow the finished load after a delay, so two seconds of looper time
        // pass before it is checked to be GONE.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals(View.GONE, wall.findViewById(R.id.wall_progress_bar).getVisibility());
    }

    @Test
    public void startH5DownLoadDownloadsAndInstalls() {
        shadowOf((Application) RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        WallActivity.launch(host, server.url() + "/ad/7");
        WallActivity wall = SdkHost.opened(host, WallActivity.class);
        ShadowStatFs.registerStats(wall.getExternalCacheDir(), 1000, 1000, 1000); // the device's free space
        // Arguments are URL, package name, adid 7 and a fourth value of 0; the wall's first answer
        // is startDownApp().
        wall.startH5DownLoad(server.url() + "/files/game.apk", "com.example.other", "7", "0");
        assertEquals("javascript:startDownApp()", lastJs(wall));
        String done = "javascript:nativeLoading(' {\"adid\":\"7\",\"width\":100,\"type\":\"2\"}')";
        // The download finishes asynchronously, so waitFor polls until nativeLoading reports adid
        // 7 at width 100.
        waitFor(() -> done.equals(lastJs(wall)));
        assertEquals(done, lastJs(wall));
        // The APK lands under the external cache as wall/wall_<adid>.apk, here wall_7.apk of 64
        // KiB, and an install intent with the APK MIME type follows.
        assertEquals(64 * 1024, new File(wall.getExternalCacheDir(), "wall/wall_7.apk").length());
        Intent install = shadowOf(wall).getNextStartedActivity();
        assertEquals("application/vnd.android.package-archive", install.getType());

        // An empty URL and an adid of /../../x, which would put the file outside the wall folder,
        // both get the link-error toast, and no install intent is started.
        wall.startH5DownLoad("", "com.example.other", "8", "0");
        assertEquals("下载连接异常", ShadowToast.getTextOfLatestToast());
        wall.startH5DownLoad(server.url() + "/files/game.apk", "com.example.other", "/../../x", "0");
        assertEquals("下载连接异常", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(wall).getNextStartedActivity());
    }
}
