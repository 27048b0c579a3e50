package com.lanlerix.sdk.view;

import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import com.lanlerix.sdk.web.TokenRequestTask;
import java.time.Duration;
import org.json.JSONArray;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import taskhall.SdkHost;
import taskpages.TaskPageServer;

/**
 * YHL's start: what a host does with it. Its page activity (MainActivity) is opened with the extra "url", -Durl's or
 * the stand-in's page; the token goes to -DtokenUrl, else the stand-in's check. Then the page's bridge calls of
 * -Dcalls, a JSON array of [handler, data] (data that is not a string is sent as its JSON text): after each, what
 * comes back is printed (the call's answer, a dialog, the app detail, the status-bar colour, the token's state, a
 * screen opened, the page closing); the page's picture is written to target/start/yhl.png, a dialog still showing to
 * yhl-dialog.png. Run it as the README says.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h740dp")
public class StartYhl {

    @Test
    public void start() throws Exception {
        TaskPageServer server = TaskPageServer.start();
        TokenRequestTask.setUrl(System.getProperty("tokenUrl", server.url() + TaskPageServer.YHL_TOKEN));
        MainActivity page = Robolectric.buildActivity(MainActivity.class,
                new Intent().putExtra("url", System.getProperty("url", server.url() + "/yhl/index"))).setup().get();
        System.out.println("Page: " + shadowOf(page.webView).getLastLoadedUrl());
        JSONArray calls = new JSONArray(System.getProperty("calls", "[]"));
        for (int i = 0; i < calls.length(); i++) {
            JSONArray call = calls.getJSONArray(i);
            Dialog dialog = ShadowDialog.getLatestDialog();
            boolean showing = dialog != null && dialog.isShowing();
            String before = shown(page);
            System.out.println("> " + call);
            if (!page.webView.dispatch(call.getString(0), call.length() > 1 ? call.get(1).toString() : "",
                    answer -> System.out.println("  answer: " + answer))) {
                System.out.println("  no such handler");
            }
            for (int j = 0; j < 10; j++) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
                Thread.sleep(50);
            }
            if (!shown(page).equals(before)) {
                System.out.println("  " + shown(page));
            }
            if (ShadowDialog.getLatestDialog() != dialog && ShadowDialog.getLatestDialog().isShowing()) {
                System.out.println("  dialog: " + SdkHost.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()));
            }
            if (showing && !dialog.isShowing()) {
                System.out.println("  dialog closed");
            }
            for (Intent opened; (opened = shadowOf(page).getNextStartedActivity()) != null; ) {
                System.out.println("  opens: " + opened);
            }
        }
        SdkHost.picture(page.getWindow().getDecorView(), "yhl");
        if (ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()) {
            SdkHost.picture(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "yhl-dialog");
        }
        server.stop();
    }

    /** What the page's calls change on the screen and in the content. */
    private static String shown(MainActivity page) {
        AppDetailView detail = page.content.appDetailView;
        return String.format("status bar #%08X, app detail %s, token state %d%s", page.getWindow().getStatusBarColor(),
                detail.getVisibility() == View.VISIBLE ? SdkHost.texts(detail) : "hidden", page.content.tokenState,
                page.isFinishing() ? ", page closed" : "");
    }
}
