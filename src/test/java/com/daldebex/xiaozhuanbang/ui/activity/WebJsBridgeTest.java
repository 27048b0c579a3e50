/*
 * Robolectric tests that open XZBWebActivity on a fixed URL and take the WebJsBridge object
 * registered as the page's "android" JavaScript interface. They call its methods directly, as the
 * page's script would. Each test judges the outcome through shadows: toasts, started intents,
 * permission requests answered with SdkHost.answer, files in the public Pictures folder, or the
 * activity finishing.
 */
package com.daldebex.xiaozhuanbang.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static taskhall.SdkHost.answer;
import static taskhall.SdkHost.app;
import static taskhall.SdkHost.waitFor;

import android.Manifest;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import java.io.File;
import java.io.FileOutputStream;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** X5: the XZB page's calls on WebJsBridge, its "android" interface (no screen of the program opens the page). */
@RunWith(RobolectricTestRunner.class)
public class WebJsBridgeTest {
    private XZBWebActivity activity;
    private WebJsBridge bridge;

    /**
     * Runs before each test, so every test gets a fresh activity; the URL assertion confirms that
     * the url extra is what the WebView loads.
     */
    @Before
    public void open() {
        activity = Robolectric.buildActivity(XZBWebActivity.class,
                new Intent().putExtra("url", "https://pages.example/xzb")).setup().get();
        assertEquals("https://pages.example/xzb", shadowOf(activity.webView).getLastLoadedUrl());
        bridge = (WebJsBridge) shadowOf(activity.webView).getJavascriptInterface("android");
    }

    @Test
    public void wxScanOpensWeChatsScanner() {
        // With no launcher entry for the scanner app's package, the call only toasts. Once the
        // package manager resolves that launcher intent, the second call starts an activity in
        // that package with the scanner-shortcut extra set.
        bridge.openWxScan();
        assertEquals("未安装微信无法使用该功能", ShadowToast.getTextOfLatestToast());
        shadowOf(activity.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_MAIN)
                .addCategory(Intent.CATEGORY_LAUNCHER).setPackage("com.tencent.mm"), app("com.tencent.mm"));
        bridge.openWxScan();
        Intent wechat = shadowOf(activity).getNextStartedActivity();
        assertEquals("com.tencent.mm", wechat.getComponent().getPackageName());
        assertTrue(wechat.getBooleanExtra("LauncherUI.From.Scaner.Shortcut", false));
    }

    @Test
    public void browserOffersTheBrowsersAndCloseFinishes() {
        bridge.browser("https://example.com/x");
        assertNull(shadowOf(activity).getNextStartedActivity()); // nothing can open it
        // Once a browsable VIEW resolver exists, browser wraps the VIEW intent in a chooser whose
        // EXTRA_INTENT carries the same URL.
        Intent view = new Intent(Intent.ACTION_VIEW, Uri.parse("https://example.com/x")).addCategory(Intent.CATEGORY_BROWSABLE);
        shadowOf(activity.getPackageManager()).addResolveInfoForIntent(view, app("com.example.browser"));
        bridge.browser("https://example.com/x");
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals("https://example.com/x", ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getDataString());
        bridge.close();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void saveImageWritesThePictureOnceStorageIsAllowed() throws Exception {
        File pic = new File(activity.getCacheDir(), "pic.png");
        try (FileOutputStream out = new FileOutputStream(pic)) {
            // An 8x8 PNG written to the cache directory serves as the picture to save.
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        File pictures = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        pictures.mkdirs();
        java.util.List<String> before = java.util.Arrays.asList(pictures.list()); // the folder is shared by the tests
        bridge.saveImage(pic.getPath());
        // The first save asks for WRITE_EXTERNAL_STORAGE, and answer(false) denies it. After the
        // main looper idles, the folder count is unchanged, so a denial saves nothing.
        assertEquals(Manifest.permission.WRITE_EXTERNAL_STORAGE, answer(activity, false)[0]);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(before.size(), pictures.list().length);

        // Counts only new, non-empty files whose names start with xzb_, so files left by other
        // tests are not counted.
        java.util.function.IntSupplier saved = () -> (int) java.util.Arrays.stream(pictures.listFiles())
                .filter(f -> !before.contains(f.getName()) && f.getName().startsWith("xzb_") && f.length() > 0).count();
        bridge.saveImage(pic.getPath());
        answer(activity, true); // allowed: the call that asked saves the picture
        // Saving completes asynchronously, so the test waits for the count to reach 1 before
        // asserting.
        waitFor(() -> saved.getAsInt() == 1);
        assertEquals(1, saved.getAsInt());
        bridge.saveImage(pic.getPath()); // with storage held, at once
        // No permission request is answered this time, so a second file appearing shows that the
        // call saves without asking.
        waitFor(() -> saved.getAsInt() == 2);
        assertEquals(2, saved.getAsInt());
        // Runs any main-looper tasks still queued before the test ends.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
