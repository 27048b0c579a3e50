/*
 * Opens the Xuanshangwa hall through the host's openExternalTask, builds the hall activity it
 * starts, and checks what the app adds to the hall's WebView: registration in WebViewRegistry and
 * a RendererGoneRecoveryClient. A gone renderer is then reported by hand to check three outcomes.
 * One is the reload flag. Another is the hall finishing and sending the host a recovery flag that
 * can be read once. The last is an already closing hall whose WebView is only torn down. setUp
 * starts a XuanshangwaPage with the same key as AppConfig.mtKey and points ServerConfig at it.
 */
package com.ralsavex.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import com.callator.mivatix.core.ui.MainActivity;
import com.callator.mivatix.core.ui.webview.WebViewWrapper;
import java.util.Map;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;
import selbera.config.AppConfig;
import selbera.config.ServerConfig;
import taskhall.SdkHost;
import xuanshangwa.XuanshangwaPage;
import xuanshangwa.XuanshangwaRenderer;

/** H12: the app's renderer recovery on the Xuanshangwa hall that the host opens. */
@RunWith(RobolectricTestRunner.class)
public class RendererRecoveryTest {
    private XuanshangwaPage page;
    private FlutterSide flutter;

    @Before
    public void setUp() throws Exception {
        page = XuanshangwaPage.start("xs-key");
        ServerConfig.baseUrl = page.url();
        AppConfig.mtId = "m100";
        AppConfig.mtKey = "xs-key";
        WebViewRegistry.INSTANCE.getInstalled().set(false); // registered with an earlier test's app
        flutter = new FlutterSide(new Intent(RuntimeEnvironment.getApplication(), com.ralsavex.app.MainActivity.class));
    }

    @After
    public void tearDown() {
        page.stop();
    }

    /**
     * The host starts the hall as an Intent instead of showing it, so the next started intent is
     * taken and run through the full activity setup here.
     */
    private ActivityController<MainActivity> openHall(String taskId) {
        flutter.call("openExternalTask", Map.of("userId", SdkHost.USER, "source", "xuanshangwa", "taskId", taskId));
        Intent hall = shadowOf(flutter.activity).getNextStartedActivity();
        return Robolectric.buildActivity(MainActivity.class, hall).setup();
    }

    @Test
    public void theHallsWebViewGetsRecoveryAndReloadsAfterItsRendererIsGone() {
        ActivityController<MainActivity> controller = openHall("502");
        MainActivity hall = controller.get();
        // Work the hall posts to the main looper runs only on idle, so its webViewWrapper is read
        // afterwards.
        shadowOf(Looper.getMainLooper()).idle();
        WebViewWrapper wrapper = (WebViewWrapper) hall.webViewWrapper;

        // The hall's WebView client is the recovery client, and the load below checks that the
        // hall's own handling still runs beneath it.
        assertTrue(shadowOf(wrapper.webView).getWebViewClient() instanceof RendererGoneRecoveryClient);
        assertEquals(1, WebViewRegistry.INSTANCE.getWebViewsOf(hall).size());
        // the hall's own client still hears of its pages
        assertTrue(XuanshangwaRenderer.load(wrapper.webView));
        // The first page served carries the task id that openHall passed to the host.
        assertEquals("502", page.pagesServed.get(0).get("task_id"));
        // The report passes no detail, and true means the client handled it. needsReload is
        // checked before the main looper runs again.
        assertTrue(shadowOf(wrapper.webView).getWebViewClient().onRenderProcessGone(wrapper.webView, null));
        assertTrue(wrapper.needsReload);
        // a closed hall leaves the registry
        controller.pause().stop().destroy();
        // Destroying the hall removes its WebView from the registry, so the registry holds no
        // views of closed screens.
        assertTrue(WebViewRegistry.INSTANCE.getWebViewsOf(hall).isEmpty());
    }

    @Test
    public void aHallWhoseRendererIsGoneReturnsToTheHostWhichHearsOfItOnce() {
        MainActivity hall = openHall("501").get();
        shadowOf(Looper.getMainLooper()).idle();
        WebViewWrapper wrapper = (WebViewWrapper) hall.webViewWrapper;
        shadowOf(wrapper.webView).getWebViewClient().onRenderProcessGone(wrapper.webView, null);
        // Idling runs what the report posted, which here finishes the hall and starts the host.
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("任务大厅页面已被系统回收，请重新进入", ShadowToast.getTextOfLatestToast());
        assertTrue(hall.isFinishing());
        Intent host = shadowOf(hall).getNextStartedActivity();
        assertEquals(com.ralsavex.app.MainActivity.class.getName(), host.getComponent().getClassName());
        // The host intent is delivered to the running host activity, as when it is brought back,
        // instead of building a new one.
        flutter.controller.newIntent(host);
        assertEquals(true, ((Map<?, ?>) flutter.call("consumeExternalHallRecovery", null)).get("recovered"));
        // Reading the recovery flag clears it, so a second read reports false.
        assertEquals(false, ((Map<?, ?>) flutter.call("consumeExternalHallRecovery", null)).get("recovered"));

        // a hall that is closing already only has its web view torn down
        MainActivity closing = openHall("502").get();
        shadowOf(Looper.getMainLooper()).idle();
        WebViewWrapper gone = (WebViewWrapper) closing.webViewWrapper;
        // The hall finishes before the report, which is the closing case.
        closing.finish();
        shadowOf(gone.webView).getWebViewClient().onRenderProcessGone(gone.webView, null);
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(gone.webView.getParent());
        assertTrue(shadowOf(gone.webView).wasDestroyCalled());
        // The WebView is detached and destroyed, but no host screen is started for a hall that was
        // already closing.
        assertNull(shadowOf(closing).getNextStartedActivity());
    }
}
