/*
 * Exercises the tools the mtzd task page starts through its mzqJsBridge: the app try with its
 * foreground-time overlay, the screenshot helper's overlay clock, the customer-service page's
 * picture chooser, and downloads written to disk with a database record. setUp points
 * ProgressionUtils at a local MtzdServer and clears UserInfo and DownloadStarter's first-run flag
 * so earlier tests leave no trace. It also grants overlay permission and makes the Flutter calls
 * in the order setPrivacyConsent, initTaskSdk, openExternalTask before waiting for the page's
 * WebView. Overlays are found among the window manager's views by the tv_time view they share, and
 * asynchronous results are awaited with SdkHost.waitFor rather than read at once.
 */
package com.torravio.app.task.jtrw;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.usage.UsageEvents;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.app.usage.UsageStatsManager;
import android.content.Context;
import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.TextView;
import app.api.ProgressionUtils;
import app.core2.DownloadStarter;
import app.jsbridge.JsBridge;
import com.sun.net.httpserver.HttpServer;
import core.DownloadConfigHolder;
import core.DownloadDbHelper;
import com.ralsavex.app.FlutterSide;
import com.ralsavex.app.MainActivity;
import com.ralsavex.app.RalsavexSdk;
import com.torravio.app.task.jtrw.mzqjtrw.activity.MzqJtrwWebActivity;
import com.torravio.app.task.jtrw.mzqjtrw.service.ScreenShotHelperService;
import com.torravio.app.task.jtrw.sobot.SobotMainActivity;
import java.io.File;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;
import mtzd.MtzdServer;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowWindowManagerImpl;
import taskhall.SdkHost;
import tasks.DownloadRecord;
import userdata.UserInfo;

/**
 * What the task page (opened from the host's channel) starts through its JS bridge: the app try, whose monitor counts the target app's foreground
 * time down in its overlay; the screenshot helper's clock; the customer-service page and its picture chooser; the page's
 * downloads.
 */
@RunWith(RobolectricTestRunner.class)
public class TaskPageToolsTest {
    private MtzdServer server;
    private Application app;
    private JsBridge bridge;
    private MzqJtrwWebActivity page;

    @Before
    public void setUp() throws Exception {
        // Set as a system property before anything binds; tearDown clears it so it does not carry
        // into other test classes.
        System.setProperty("robolectric.bindRealServices", "true");
        // The same app id and secret are set on RalsavexSdk below, so the SDK and this server are
        // configured with one pair.
        server = MtzdServer.start("mtzd-app", "mtzd-secret").trustedInThisRun();
        ProgressionUtils.setBaseUrl(server.url());
        // These statics outlive a single test, so a cached UserInfo or a set firstRunStarted flag
        // would otherwise carry over into this setup.
        UserInfo.mUserInfo = null;
        DownloadStarter.firstRunStarted = false;
        app = RuntimeEnvironment.getApplication();
        // Overlay permission is granted up front so the try and screenshot overlays can be added
        // to the window manager.
        ShadowSettings.setCanDrawOverlays(true);
        RalsavexSdk.mtzdAppId = "mtzd-app";
        RalsavexSdk.mtzdAppSecret = "mtzd-secret";
        FlutterSide flutter = new FlutterSide(new Intent(app, MainActivity.class));
        // Order matters here: consent first, then SDK init with the user, then opening the mtzd
        // task m-101.
        flutter.call("setPrivacyConsent", Map.of("accepted", true));
        flutter.call("initTaskSdk", Map.of("userId", "1001"));
        flutter.call("openExternalTask", Map.of("userId", "1001", "source", "mtzd", "taskId", "m-101"));
        page = SdkHost.opened(flutter.activity, MzqJtrwWebActivity.class);
        SdkHost.answer(page, false); // the phone's state refused: in the SDK's mode the page goes on all the same
        FrameLayout web = page.findViewById(R.id.fl_web);
        // The WebView is added to fl_web later, so the bridge is read only once fl_web has a
        // child.
        SdkHost.waitFor(() -> web.getChildCount() > 0);
        bridge = (JsBridge) shadowOf((WebView) web.getChildAt(0)).getJavascriptInterface("mzqJsBridge");
    }

    @After
    public void tearDown() {
        System.clearProperty("robolectric.bindRealServices");
        server.stop();
    }

    /** The overlay windows (the try's or the screenshot helper's). */
    private List<View> overlays() {
        // getViews lists every view added through the window manager; filtering on tv_time keeps
        // only the overlays.
        List<View> views = ((ShadowWindowManagerImpl) Shadow.extract(app.getSystemService(Context.WINDOW_SERVICE))).getViews();
        return views.stream().filter(v -> v.findViewById(R.id.tv_time) != null).collect(Collectors.toList());
    }

    private String overlayText(int id) {
        TextView text = overlays().get(0).findViewById(id);
        // Returns null for a hidden text view, which is how the tests detect that the countdown
        // text has gone.
        return text.getVisibility() == View.VISIBLE ? text.getText().toString() : null;
    }

    @Test
    public void theTargetAppsTimeCountsDownThenTheOverlayOffersTheWayBack() throws Exception {
        // A foreground event for the target package lets the monitor see it in front; "time":2 in
        // the JSON below is the countdown's length.
        shadowOf(app.getSystemService(UsageStatsManager.class))
                .addEvent("com.example.starmatch", System.currentTimeMillis(), UsageEvents.Event.MOVE_TO_FOREGROUND);
        bridge.startTryApp("{\"packagename\":\"com.example.starmatch\",\"taskid\":\"m-101\",\"time\":2,\"title\":\"试玩剩余\"}");
        SdkHost.waitFor(() -> !overlays().isEmpty());
        assertEquals("试玩剩余", overlayText(R.id.tv_title));

        // Once the countdown ends, tv_time hides; then the title switches to its way-back text and
        // the back arrow shows.
        SdkHost.waitFor(() -> overlayText(R.id.tv_time) == null);
        assertTrue(overlayText(R.id.tv_title), overlayText(R.id.tv_title).startsWith("点击返回"));
        View back = overlays().get(0).findViewById(R.id.iv_arrow_back);
        assertEquals(View.VISIBLE, back.getVisibility());
        // the remaining time of this try is kept for a later try of the same task
        String record = app.getSharedPreferences("hnmzqjtrwtasksdk", 0).getString("mzq_task_try_recode", "");
        assertTrue(record, record.contains("\"taskTime\":0") && record.contains("\"taskId\":\"m-101\""));
    }

    @Test
    public void theTimeOutEndsTheBindAndItsOverlay() throws Exception {
        // This time a different package is in the foreground, not the target app, and the try
        // carries a timeOut of 1500.
        shadowOf(app.getSystemService(UsageStatsManager.class))
                .addEvent("com.example.other", System.currentTimeMillis(), UsageEvents.Event.MOVE_TO_FOREGROUND);
        bridge.startTryApp("{\"packagename\":\"com.example.starmatch\",\"taskid\":\"m-102\",\"time\":5,\"timeOut\":1500}");
        SdkHost.waitFor(() -> !overlays().isEmpty());
        assertEquals("离领赏金还剩", overlayText(R.id.tv_title));
        // The initial time 5 is shown with an S suffix as 5S.
        assertEquals("5S", overlayText(R.id.tv_time));

        // the time-out's broadcast reaches the task page, which ends the bind: the overlay goes
        SdkHost.waitFor(() -> overlays().isEmpty());
        assertTrue(overlays().isEmpty());
        // Exactly one unbound service connection shows the task page ended the try's bind.
        assertEquals(1, shadowOf(app).getUnboundServiceConnections().size());
    }

    @Test
    public void theScreenshotHelperShowsItsTitleAndTheClock() {
        bridge.showScreenShotHelper("截图助手");
        // The helper's start intent is captured and the service built and started by hand, since
        // the shadow application only records started services.
        Intent started = shadowOf(app).getNextStartedService();
        Robolectric.buildService(ScreenShotHelperService.class, started).create().startCommand(0, 1);
        SdkHost.waitFor(() -> !overlays().isEmpty() && !overlayText(R.id.tv_time).isEmpty());
        assertEquals("截图助手", overlayText(R.id.tv_title));
        // The clock reads two digits, a dot, two digits, a space, then a hh:mm:ss time.
        assertTrue(overlayText(R.id.tv_time), overlayText(R.id.tv_time).matches("\\d\\d\\.\\d\\d \\d\\d:\\d\\d:\\d\\d"));
    }

    /** The gallery's answer: a content URI whose _data column names the picked file. */
    public static final class Gallery extends ContentProvider {
        /**
         * Answers any query with one row whose _data is the cache-dir path of the URI's last
         * segment, so a picked URI ending in p1.jpg resolves to p1.jpg in the cache dir.
         */
        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            MatrixCursor cursor = new MatrixCursor(new String[]{"_data"});
            cursor.addRow(new Object[]{getContext().getCacheDir() + "/" + uri.getLastPathSegment()});
            return cursor;
        }

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public String getType(Uri uri) {
            // Every URI reports the same image MIME type.
            return "image/jpeg";
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    @Test
    public void theCustomerServicePageHandsAPickedPictureToItsPage() {
        // openCustomerService opens SobotMainActivity with the given URL loaded in its WebView.
        bridge.openCustomerService("https://kefu.example/chat?user=1001");
        SobotMainActivity service = SdkHost.opened(page, SobotMainActivity.class);
        assertEquals("https://kefu.example/chat?user=1001", shadowOf(service.webView).getLastLoadedUrl());
        // Gallery is registered under the authority the picked URI uses, and storage is reported
        // mounted so the chooser can go on to the permission step.
        Robolectric.setupContentProvider(Gallery.class, "gallery.test");
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        // Slot 0 holds the answers of the first two choosers, slot 1 the cancelled one's; a
        // zero-length array means answered with no file.
        Uri[][] answers = new Uri[2][];

        // 相册 asks for storage: refused, the page's request is answered with no file
        shadowOf(service.webView).getWebChromeClient().onShowFileChooser(service.webView, uris -> answers[0] = uris, null);
        // Item 0 of the chooser dialog is the entry that asks for storage permission.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        // SdkHost.answer returns the requested permissions; refusing makes the callback receive an
        // empty array rather than null.
        assertEquals(Manifest.permission.WRITE_EXTERNAL_STORAGE, SdkHost.answer(service, false)[0]);
        assertEquals(0, answers[0].length);

        // allowed, the gallery opens, and its pick reaches the page as a file
        shadowOf(service.webView).getWebChromeClient().onShowFileChooser(service.webView, uris -> answers[0] = uris, null);
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        SdkHost.answer(service, true);
        // After granting, an ACTION_PICK is started for result; its content URI comes back as a
        // file URI built from Gallery's _data column.
        Intent pick = shadowOf(service).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        shadowOf(service).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://gallery.test/images/p1.jpg")));
        assertEquals(Uri.fromFile(new File(service.getCacheDir(), "p1.jpg")), answers[0][0]);

        // 取消: the page's request is answered with no file
        shadowOf(service.webView).getWebChromeClient().onShowFileChooser(service.webView, uris -> answers[1] = uris, null);
        // The negative button cancels the chooser; its answer arrives after the looper idles.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, answers[1].length);
    }

    /** The page function's last call, once it tells of the given status. */
    private String pageHeard(String status) {
        WebView web = (WebView) ((FrameLayout) page.findViewById(R.id.fl_web)).getChildAt(0);
        SdkHost.waitFor(() -> String.valueOf(shadowOf(web).getLastEvaluatedJavascript()).contains("\"status\":\"" + status + "\""));
        return shadowOf(web).getLastEvaluatedJavascript();
    }

    @Test
    public void theBridgesDownloadLandsOnDiskWithItsRecordAndThePageHearsItsProgress() throws Exception {
        // A loopback HttpServer on port 0 gets a free port; it serves only /game.apk, 20000 bytes
        // with the last byte 7 so a truncated or all-zero file fails the byte comparison.
        HttpServer files = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        byte[] apk = new byte[20000];
        apk[19999] = 7;
        files.createContext("/game.apk", ex -> {
            ex.sendResponseHeaders(200, apk.length);
            ex.getResponseBody().write(apk);
            ex.close();
        });
        files.start();
        try {
            String base = "http://127.0.0.1:" + files.getAddress().getPort();
            // The third argument names the page function called with each progress report.
            bridge.startDownload(base + "/game.apk", "game.apk", "onDownload");
            // Status 2 is the report awaited before checking the counts: current and total
            // progress both equal the 20000-byte body.
            String heard = pageHeard("2");
            assertTrue(heard, heard.startsWith("javascript:onDownload(") && heard.contains("\"currentProgress\":20000,\"totalProgress\":20000"));
            File file = new File(app.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), "game.apk");
            assertArrayEquals(apk, Files.readAllBytes(file.toPath()));
            DownloadDbHelper records = DownloadConfigHolder.INSTANCE.getDatabase();
            // The record is found by URL among all tasks and reread by id; its downloadedSize must
            // equal the full body.
            DownloadRecord record = ((List<DownloadRecord>) records.getTasks()).stream().filter(r -> r.url.equals(base + "/game.apk")).findFirst().get();
            assertEquals(20000, records.getTask(record.id).downloadedSize);

            // a URL that the server does not serve: the page hears of the failure, and no file is written
            bridge.startDownload(base + "/gone.apk", "gone.apk", "onDownload");
            heard = pageHeard("3");
            assertTrue(heard, heard.contains("FileNotFoundException"));
            assertFalse(new File(app.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), "gone.apk").exists());
        } finally {
            // Stopping in finally frees the port even when an assertion fails.
            files.stop(0);
        }
    }
}
