/*
 * Drives the xianwan task page end to end under Robolectric. Each test opens the page through the
 * Flutter-side openExternalTask call against a local TaskPageServer, then works the page's
 * `android` JavaScript interface and its WebView clients. The checks cover the JavaScript the page
 * evaluates, the activities it starts and the downloads it enqueues. open installs a fake
 * com.example.game package so install checks and launches have something to find, and close stops
 * the server. Bridge answers posted to the main looper are read only after idling that looper,
 * which lastJs does.
 */
package com.ralsavex.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DownloadManager;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Looper;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import java.util.HashMap;
import java.util.Map;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import taskhall.SdkHost;
import taskpages.TaskPageServer;

/** H5/H13: openExternalTask with source xianwan, and the page's calls on its `android` interface (JsBridge). */
@RunWith(RobolectricTestRunner.class)
public class XianwanTaskPageTest {
    /**
     * Local HTTP server for the task pages; its url() prefixes every page and file address, and it
     * is stopped after each test.
     */
    private TaskPageServer server;
    private ChannelTwoWebViewActivity page;
    private JsBridge android;

    @Before
    public void open() throws Exception {
        server = TaskPageServer.start();
        // FlutterSide wraps a MainActivity intent and sends method-channel calls through call();
        // its activity field is then used to find the page it opened.
        FlutterSide flutter = new FlutterSide(new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
        Map<String, Object> task = new HashMap<>();
        task.put("userId", "1001");
        task.put("source", "xianwan");
        task.put("taskId", "77");
        task.put("url", server.url() + "/try/try_list_plus?uid=1001");
        // openExternalTask must answer opened=true before the page activity can be looked up; the
        // url carries the same uid as userId.
        assertEquals(true, ((Map<?, ?>) flutter.call("openExternalTask", task)).get("opened"));
        page = SdkHost.opened(flutter.activity, ChannelTwoWebViewActivity.class);
        // The bridge is fetched from the WebView's registered interfaces under the name the page
        // script uses, so the tests call it exactly as the page would.
        android = (JsBridge) shadowOf(page.webView).getJavascriptInterface("android");
        PackageInfo game = new PackageInfo();
        game.packageName = "com.example.game";
        // Only com.example.game is installed in the shadow package manager, so com.example.missing
        // stays absent for the negative checks.
        shadowOf(page.getPackageManager()).installPackage(game);
    }

    @After
    public void close() {
        server.stop();
    }

    /**
     * Idles the main looper first because bridge answers are posted there; without it
     * getLastEvaluatedJavascript could still show an older call.
     */
    private String lastJs() {
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(page.webView).getLastEvaluatedJavascript();
    }

    /**
     * Builds a main-frame GET request with a user gesture and no redirect, the shape
     * shouldOverrideUrlLoading receives for a tapped link.
     */
    private static WebResourceRequest link(String url) {
        return new WebResourceRequest() {
            public Uri getUrl() { return Uri.parse(url); }
            public boolean isForMainFrame() { return true; }
            public boolean isRedirect() { return false; }
            public boolean hasGesture() { return true; }
            public String getMethod() { return "GET"; }
            public Map<String, String> getRequestHeaders() { return new HashMap<>(); }
        };
    }

    @Test
    public void thePageLoadsAndInstallChecksAnswerIt() {
        assertEquals(server.url() + "/try/try_list_plus?uid=1001", shadowOf(page.webView).getLastLoadedUrl());
        android.CheckInstall("com.example.game");
        assertEquals("javascript:CheckInstall_Return(1)", lastJs());
        // An empty package name answers 0, the same as an uninstalled one.
        android.CheckInstall("");
        assertEquals("javascript:CheckInstall_Return(0)", lastJs());
        // CheckInstallSync returns the result directly instead of evaluating CheckInstall_Return
        // in the page.
        assertTrue(android.CheckInstallSync("com.example.game"));
        assertFalse(android.CheckInstallSync("com.example.missing"));
    }

    @Test
    public void downloadAppEnqueuesTheDownloadAndTellsThePage() {
        DownloadManager manager = (DownloadManager) page.getSystemService(Activity.DOWNLOAD_SERVICE);
        // An empty URL enqueues nothing; a real one enqueues exactly one request and the page is
        // told progress 1 for that package.
        android.downloadAPP("com.example.game", "");
        assertEquals(0, shadowOf(manager).getRequestCount());
        android.downloadAPP("com.example.game", server.url() + "/files/game.apk");
        assertEquals(1, shadowOf(manager).getRequestCount());
        assertEquals("javascript:setProgress('com.example.game',1)", lastJs());
    }

    @Test
    public void openAppBrowserAndInterceptedUrls() {
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage("com.example.game");
        ResolveInfo info = SdkHost.app("com.example.game");
        // Registering a launcher ResolveInfo for the package lets OpenAPP resolve it and start its
        // activity.
        shadowOf(page.getPackageManager()).addResolveInfoForIntent(launcher, info);
        android.OpenAPP("com.example.game");
        assertEquals("com.example.game", shadowOf(page).getNextStartedActivity().getComponent().getPackageName());

        android.Browser("https://example.com/x");
        assertNull(shadowOf(page).getNextStartedActivity()); // nothing opens it here
        // a link to another site goes to the system too (nothing opens it here); one of the page's own site stays
        WebViewClient client = shadowOf(page.webView).getWebViewClient();
        // True means the WebView does not load the other site itself; false keeps a link on the
        // server's own host inside the page.
        assertTrue(client.shouldOverrideUrlLoading(page.webView, link("https://example.com/x")));
        assertFalse(client.shouldOverrideUrlLoading(page.webView, link(server.url() + "/try/detail?id=1")));
        // With a handler registered for the weixin scheme, interceptorUrl starts it as an
        // ACTION_VIEW intent and returns true; plain https and empty strings return false.
        shadowOf(page.getPackageManager()).addResolveInfoForIntent(
                new Intent(Intent.ACTION_VIEW, Uri.parse("weixin://dl/business")), info);
        assertTrue(android.interceptorUrl("weixin://dl/business"));
        assertEquals("weixin://dl/business", shadowOf(page).getNextStartedActivity().getDataString());
        assertFalse(android.interceptorUrl("https://example.com/x"));
        assertFalse(android.interceptorUrl(""));

        // A bare path is claimed and, once the looper idles, loaded against the fixed host
        // asserted below.
        assertTrue(android.interceptorUrl("/newlist/gamecenter"));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("https://h5.17xianwan.com/newlist/gamecenter", shadowOf(page.webView).getLastLoadedUrl());
        // getLastLoadTime records when that load happened; the unchanged value after the repeat
        // shows the second call loaded nothing though it still returned true.
        long loadedAt = page.getLastLoadTime();
        assertTrue(android.interceptorUrl("/newlist/gamecenter")); // the same path again at once is skipped
        assertEquals(loadedAt, page.getLastLoadTime());
    }

    @Test
    public void fileChooserOpensThePicker() {
        // Starts as {Uri.EMPTY} so a null written by the callback can be told apart from the
        // callback never running.
        Uri[][] chosen = {{Uri.EMPTY}};
        ValueCallback<Uri[]> callback = uris -> chosen[0] = uris;
        WebChromeClient.FileChooserParams params = SdkHost.accepting("image/*");
        assertTrue(shadowOf(page.webView).getWebChromeClient().onShowFileChooser(page.webView, callback, params));
        ShadowActivity.IntentForResult picker = shadowOf(page).getNextStartedActivityForResult();
        assertEquals("image/*", picker.intent.getType());
        // a second chooser while one is open: the first is answered with nothing
        assertTrue(shadowOf(page.webView).getWebChromeClient().onShowFileChooser(page.webView, uris -> { }, params));
        assertNull(chosen[0]);
        // The page now holds the second callback in valueCallback, replacing the first.
        assertTrue(page.valueCallback != callback);
    }

    @Test
    public void goBackWithoutHistoryFinishes() {
        // With no WebView history, goBack finishes the activity once the main looper is idled.
        android.goBack();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(page.isFinishing());
    }
}
