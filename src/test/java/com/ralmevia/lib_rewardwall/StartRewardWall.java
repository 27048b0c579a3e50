package com.ralmevia.lib_rewardwall;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.ViewGroup;
import android.webkit.WebView;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowStatFs;
import org.robolectric.shadows.ShadowToast;
import taskhall.SdkHost;
import taskpages.TaskPageServer;

/**
 * The reward wall's start: what a host does with it. WallActivity.launch(activity, pid, key, userId, oaid), or
 * launch(activity, url) with -Durl; the list page is -DwallUrl's, else the stand-in's on this machine's loopback.
 * Then the page's calls on its `android` interface given in -Dcalls ("Method:arg,arg;Method:arg"; "{server}"
 * stands for the stand-in's address): after each, what comes back to the page, a toast, or a screen it opens is
 * printed; the wall's picture is written to target/start/wall.png. Run it as the README says.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h740dp")
public class StartRewardWall {

    @Test
    public void start() throws Exception {
        TaskPageServer server = TaskPageServer.start();
        SdkHost.startProviders();
        WallActivity.setBaseUrl(System.getProperty("wallUrl", server.url() + TaskPageServer.WALL_LIST));
        shadowOf((Application) RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        if (System.getProperty("url") != null) {
            WallActivity.launch(host, System.getProperty("url"));
        } else {
            WallActivity.launch(host, System.getProperty("pid"), System.getProperty("key"),
                    System.getProperty("userId"), System.getProperty("oaid"));
        }
        WallActivity wall = SdkHost.opened(host, WallActivity.class);
        ShadowStatFs.registerStats(wall.getExternalCacheDir(), 100000, 100000, 100000);
        WebView page = (WebView) ((ViewGroup) wall.findViewById(R.id.container)).getChildAt(0);
        System.out.println("Page: " + shadowOf(page).getLastLoadedUrl());
        for (String call : System.getProperty("calls", "").split(";")) {
            if (call.isBlank()) {
                continue;
            }
            String[] parts = call.replace("{server}", server.url()).split(":", 2);
            String before = shadowOf(page).getLastLoadedUrl();
            int toasts = ShadowToast.shownToastCount();
            SdkHost.callPage(wall, parts[0], parts.length > 1 ? parts[1].split(",", -1) : new String[0]);
            SdkHost.settle(50);
            System.out.println("> " + call);
            if (!String.valueOf(shadowOf(page).getLastLoadedUrl()).equals(before)) {
                System.out.println("  page: " + shadowOf(page).getLastLoadedUrl());
            }
            if (ShadowToast.shownToastCount() > toasts) {
                System.out.println("  toast: " + ShadowToast.getTextOfLatestToast());
            }
            for (Intent opened; (opened = shadowOf(wall).getNextStartedActivity()) != null; ) {
                System.out.println("  opens: " + opened);
            }
        }
        SdkHost.picture(wall.getWindow().getDecorView(), "wall");
        server.stop();
    }
}
