package com.daldebex.xiaozhuanbang.ui.activity;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Environment;
import java.io.File;
import java.util.Arrays;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;
import taskhall.SdkHost;
import taskpages.TaskPageServer;

/**
 * XZB's start: what a host does with it. XZBWebActivity opens the page of -Durl, else the stand-in's; then the
 * page's calls on its `android` interface given in -Dcalls ("method:arg;method"; "{server}" stands for the
 * stand-in's address). After each, a toast, a permission asked (then given, as a user allowing it), a screen
 * opened, a picture saved or the page closing is printed; the page's picture goes to target/start/xzb.png. Run it
 * as the README says.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h740dp")
public class StartXzb {

    @Test
    public void start() throws Exception {
        TaskPageServer server = TaskPageServer.start();
        XZBWebActivity page = Robolectric.buildActivity(XZBWebActivity.class,
                new Intent().putExtra("url", System.getProperty("url", server.url() + "/xzb/index"))).setup().get();
        System.out.println("Page: " + shadowOf(page.webView).getLastLoadedUrl());
        Object bridge = shadowOf(page.webView).getJavascriptInterface("android");
        File pictures = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        for (String call : System.getProperty("calls", "").split(";")) {
            if (call.isBlank()) {
                continue;
            }
            String[] parts = call.replace("{server}", server.url()).split(":", 2);
            String before = Arrays.toString(pictures.list());
            Object asked = shadowOf(page).getLastRequestedPermission();
            int toasts = ShadowToast.shownToastCount();
            SdkHost.callPage(bridge, parts[0], Arrays.copyOfRange(parts, 1, parts.length));
            SdkHost.settle(30);
            System.out.println("> " + call);
            if (ShadowToast.shownToastCount() > toasts) {
                System.out.println("  toast: " + ShadowToast.getTextOfLatestToast());
            }
            if (shadowOf(page).getLastRequestedPermission() != asked) {
                System.out.println("  asks: " + Arrays.toString(SdkHost.answer(page, true)) + ", given");
                SdkHost.settle(30);
            }
            for (Intent opened; (opened = shadowOf(page).getNextStartedActivity()) != null; ) {
                System.out.println("  opens: " + opened);
            }
            if (!before.equals(Arrays.toString(pictures.list()))) {
                System.out.println("  pictures: " + Arrays.toString(pictures.list()));
            }
            if (page.isFinishing()) {
                System.out.println("  page closed");
            }
        }
        SdkHost.picture(page.getWindow().getDecorView(), "xzb");
        server.stop();
    }
}
