package com.fc.tjcpl.sdk.view;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import com.github.lzyzsd.jsbridge.BridgeWebView;
import java.time.Duration;
import java.util.Objects;
import org.json.JSONArray;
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
 * TJ's start: what a host does with it. Nothing in the program opens the TJ page; its entry is its page,
 * CustomViewContent(backPressHelper, webView), here in an activity of the host's, on the page of -DtjUrl or the
 * stand-in's. Then the page's bridge calls of -Dcalls, a JSON array of [handler, data] ("{server}" stands for the
 * stand-in's address): after each, the handler's answer, what the app calls on the page, a toast or a screen it
 * opens is printed; the picture goes to target/start/tj.png. Run it as the README says.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h740dp")
public class StartTjPage {

    @Test
    public void start() throws Exception {
        TaskPageServer server = TaskPageServer.start();
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        BridgeWebView page = new BridgeWebView(host);
        host.setContentView(page);
        new CustomViewContent(new BackPressHelper(host, null), page);
        page.loadUrl(System.getProperty("tjUrl", server.url() + "/tj/index.html"));
        System.out.println("Page: " + shadowOf(page).getLastLoadedUrl());
        JSONArray calls = new JSONArray(System.getProperty("calls", "[]").replace("{server}", server.url()));
        for (int i = 0; i < calls.length(); i++) {
            String handler = calls.getJSONArray(i).getString(0);
            String data = calls.getJSONArray(i).optString(1, "");
            System.out.println("> " + handler + " " + data);
            String heard = shadowOf(page).getLastEvaluatedJavascript();
            int visibility = page.getVisibility();
            int toasts = ShadowToast.shownToastCount();
            if (!page.dispatch(handler, data, answer -> System.out.println("  answer: " + answer))) {
                System.out.println("  no handler " + handler);
            }
            for (int t = 0; t < 50; t++) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
                Thread.sleep(20);
                if (!Objects.equals(heard, shadowOf(page).getLastEvaluatedJavascript())) {
                    heard = shadowOf(page).getLastEvaluatedJavascript();
                    System.out.println("  page: " + heard);
                }
            }
            if (page.getVisibility() != visibility) {
                System.out.println("  page view " + (page.getVisibility() == 0 ? "shown" : "hidden"));
            }
            if (ShadowToast.shownToastCount() > toasts) {
                System.out.println("  toast: " + ShadowToast.getTextOfLatestToast());
            }
            for (Intent opened; (opened = shadowOf(host).getNextStartedActivity()) != null; ) {
                System.out.println("  opens: " + opened);
            }
        }
        SdkHost.picture(host.getWindow().getDecorView(), "tj");
        server.stop();
    }
}
