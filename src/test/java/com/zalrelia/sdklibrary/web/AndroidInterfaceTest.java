/*
 * Tests AndroidInterface on its own, attached as `android` to a plain WebView in a bare Activity,
 * with the main looper paused so posted work runs only when the test idles it or waits. Answers to
 * the page are read with getLastLoadedUrl, because each expected answer is a javascript: URL
 * loaded into the WebView. Downloads go through DownFileService, whose start intent runDownload
 * takes from the application and runs by hand before waiting for the expected script. The cases
 * cover install checks, download success, failure and pause, address and storage-permission
 * checks, opening apps and the browser, and going back.
 */
package com.zalrelia.sdklibrary.web;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static taskhall.SdkHost.waitFor;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.ResolveInfo;
import android.os.Environment;
import android.os.Looper;
import android.webkit.WebView;
import com.zalrelia.sdklibrary.service.DownFileService;
import com.zalrelia.sdklibrary.utils.AppUtils;
import java.io.File;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;
import taskhall.SdkHost;
import taskpages.TaskPageServer;

/** The Xianwan page's calls on AndroidInterface, as the page makes them through its `android` interface. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class AndroidInterfaceTest {
    private TaskPageServer server;
    private Activity activity;
    private WebView webView;
    private AndroidInterface page;

    @Before
    public void open() throws Exception {
        server = TaskPageServer.start();
        SdkHost.startProviders();
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        webView = new WebView(activity);
        activity.setContentView(webView);
        // The interface gets the WebView it answers through and the activity it starts intents
        // from.
        page = new AndroidInterface(webView, activity);
        webView.addJavascriptInterface(page, "android");
        PackageInfo game = new PackageInfo();
        game.packageName = "com.example.game";
        shadowOf(activity.getPackageManager()).installPackage(game);
    }

    @After
    public void close() {
        server.stop();
    }

    private String lastJs() {
        return shadowOf(webView).getLastLoadedUrl();
    }

    /** Runs the download service for the intent it was started with, and waits for its answer. */
    private void runDownload(String expectedJs) {
        // Takes the next started service intent, so each call consumes one recorded start.
        Intent started = shadowOf((Application) RuntimeEnvironment.getApplication()).getNextStartedService();
        Robolectric.buildService(DownFileService.class, started).create().startCommand(0, 1);
        // The answer arrives later, so waitFor polls until the last loaded script equals the
        // expected one.
        waitFor(() -> expectedJs.equals(lastJs()));
        assertEquals(expectedJs, lastJs());
    }

    @Test
    public void checkInstallAnswersThePage() {
        page.CheckInstall("com.example.game");
        waitFor(() -> lastJs() != null);
        assertEquals("javascript:CheckInstall_Return(1)", lastJs());
        page.CheckInstall("com.example.missing");
        // The first answer is already loaded, so the wait is for a new one ending in (0).
        waitFor(() -> lastJs().endsWith("(0)"));
        assertEquals("javascript:CheckInstall_Return(0)", lastJs());
        assertTrue(page.CheckInstallSync("com.example.game"));
        assertFalse(page.CheckInstallSync(""));
    }

    @Test
    public void downloadAppDownloadsAndInstalls() {
        // Storage and package-install permissions are granted so the download proceeds and the
        // finished APK is handed to the installer.
        shadowOf((Application) RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        shadowOf(activity.getPackageManager()).setCanRequestPackageInstalls(true);
        String url = server.url() + "/files/game.apk";
        page.downloadAPP("com.example.game", url);
        // isDownloading is already true right after the call, before the service has run.
        assertTrue(page.isDownloading("com.example.game", url));
        // Success reports the URL with 100, while the failure and pause cases below report the
        // package name with -1.
        runDownload("javascript:setProgress('" + url + "',100)");
        File apk = new File(activity.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), "com.example.game.apk");
        // The file is named after the package, and its length equals the server's 64 KiB file.
        assertEquals(64 * 1024, apk.length());
        // checkDownload answers 3 for this finished download, and an install intent with the APK
        // MIME type is started.
        assertEquals(3, page.checkDownload("com.example.game", url));
        Intent install = shadowOf(activity).getNextStartedActivity();
        assertEquals("application/vnd.android.package-archive", install.getType());

        // an address that answers nothing: the page hears -1 for its download and a toast tells of the failure
        page.downloadAPP("com.example.game", "http://127.0.0.1:1/game.apk");
        // The CheckInstall in between loads its own answer, yet the test still waits for the exact
        // failure script.
        page.CheckInstall("com.example.missing"); // the page checks another app meanwhile
        runDownload("javascript:setProgress('com.example.game',-1)");
        assertEquals("下载失败", ShadowToast.getTextOfLatestToast());

        // paused before a byte came: the page hears -1
        page.downloadAPP("com.example.other", url + "?again");
        // Pausing before the service runs means no byte is read; AppUtils.checkDownload then
        // answers 2 for this URL.
        page.pauseDownLoad("com.example.other", url + "?again");
        runDownload("javascript:setProgress('com.example.other',-1)");
        assertEquals(2, AppUtils.checkDownload(url + "?again"));
    }

    @Test
    public void downloadAppChecksItsAddressAndStorage() throws InterruptedException {
        // An empty address is refused with a toast, shown once the looper idles.
        page.downloadAPP("com.example.game", "");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("下载地址出错", ShadowToast.getTextOfLatestToast());
        // the page's call comes on the bridge's thread
        Thread bridge = new Thread(() -> page.downloadAPP("com.example.game", server.url() + "/files/game.apk"));
        bridge.start();
        bridge.join();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString().contains("存储权限"));
        assertFalse(page.isDownloading("com.example.game", server.url() + "/files/game.apk"));
    }

    @Test
    public void openAppBrowserAndBack() {
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage("com.example.game");
        ResolveInfo info = SdkHost.app("com.example.game");
        shadowOf(activity.getPackageManager()).addResolveInfoForIntent(launcher, info);
        page.OpenAPP("com.example.game");
        assertEquals("com.example.game", shadowOf(activity).getNextStartedActivity().getComponent().getPackageName());
        // A package with no launcher entry gives a toast instead of starting an activity.
        page.OpenAPP("com.example.missing");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("应用未安装", ShadowToast.getTextOfLatestToast());

        // No activity resolves the browser intent here, so a toast is shown instead.
        page.Browser("https://example.com/page");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("没有可用的浏览器", ShadowToast.getTextOfLatestToast());

        // goBack finishes the activity once the looper is idled, as the WebView has no history.
        page.goBack();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.isFinishing());
    }
}
