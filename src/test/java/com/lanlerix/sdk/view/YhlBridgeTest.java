package com.lanlerix.sdk.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import com.github.lzyzsd.jsbridge.BridgeWebView;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The YHL page's bridge calls, sent as the page sends them into the handlers CustomViewContent registers. */
@RunWith(RobolectricTestRunner.class)
public class YhlBridgeTest {
    @Test
    public void pageCallsReachTheHandlers() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        FragmentHolder holder = new FragmentHolder(activity, null);
        BridgeWebView webView = new BridgeWebView(activity);
        new CustomViewContent(holder, webView);

        webView.dispatch("setStatusBarColor", "#ff0000", data -> { });
        assertEquals(Color.RED, activity.getWindow().getStatusBarColor());
        webView.dispatch("setStatusBarColor", "blue", data -> { });
        assertEquals(Color.BLUE, activity.getWindow().getStatusBarColor());
        webView.dispatch("setStatusBarColor", "no colour", data -> { });
        assertEquals(Color.BLUE, activity.getWindow().getStatusBarColor());

        shadowOf(webView).getDownloadListener().onDownloadStart("http://127.0.0.1/game.apk", "", "", "", 0);
        Intent download = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, download.getAction());
        assertEquals("http://127.0.0.1/game.apk", download.getDataString());

        webView.dispatch("onExit", "{}", data -> { });
        assertFalse(activity.isFinishing());
        holder.mainActivity = activity;
        webView.dispatch("onExit", "{}", data -> { });
        assertTrue(activity.isFinishing());
        assertFalse(webView.dispatch("onUnknown", "{}", data -> { }));
    }
}
