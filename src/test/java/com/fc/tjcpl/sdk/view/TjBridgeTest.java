package com.fc.tjcpl.sdk.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.view.View;
import com.github.lzyzsd.jsbridge.BridgeWebView;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The TJ page's bridge calls, sent as the page sends them into the handlers CustomViewContent registers. */
@RunWith(RobolectricTestRunner.class)
public class TjBridgeTest {
    @Test
    public void pageCallsReachTheHandlers() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        BridgeWebView webView = new BridgeWebView(activity);
        new CustomViewContent(new BackPressHelper(activity, null), webView);
        ComponentName game = new ComponentName("com.example.game", "com.example.game.Main");
        shadowOf(activity.getPackageManager()).addActivityIfNotPresent(game);
        IntentFilter launcher = new IntentFilter(Intent.ACTION_MAIN);
        launcher.addCategory(Intent.CATEGORY_LAUNCHER);
        shadowOf(activity.getPackageManager()).addIntentFilterForActivity(game, launcher);
        List<String> answers = new ArrayList<>();

        webView.dispatch("natLaunchApp", "{\"package\":\"com.example.game\"}", answers::add);
        assertEquals("com.example.game", shadowOf(activity).getNextStartedActivity().getComponent().getPackageName());
        webView.dispatch("natLaunchApp", "{\"package\":\"com.example.absent\"}", answers::add);
        webView.dispatch("natLaunchApp", "{\"package\":\"\"}", answers::add);
        webView.dispatch("natLaunchApp", "not json", answers::add);
        assertEquals(List.of("{\"result\":1}", "{\"result\":0}", "{\"result\":-1}", "{\"result\":-1}"), answers);

        webView.dispatch("natHideView", "", answers::add);
        assertEquals(View.INVISIBLE, webView.getVisibility());
        webView.dispatch("natShowView", "", answers::add);
        assertEquals(View.VISIBLE, webView.getVisibility());

        webView.dispatch("natSetStatusBarColor", "#ff0000", answers::add);
        assertEquals(Color.RED, activity.getWindow().getStatusBarColor());
        webView.dispatch("natSetStatusBarColor", "#00ff00", answers::add);
        assertEquals(Color.GREEN, activity.getWindow().getStatusBarColor());
        webView.dispatch("natSetStatusBarColor", "no colour", answers::add);
        assertEquals(Color.GREEN, activity.getWindow().getStatusBarColor());

        webView.loadUrl("about:blank");
        webView.dispatch("natClearWebCache", "", answers::add);
        assertFalse(webView.canGoBack());
        assertFalse(webView.dispatch("natUnknown", "{}", answers::add));
        assertEquals(4, answers.size());
    }
}
