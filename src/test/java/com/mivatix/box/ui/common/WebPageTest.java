/*
 * Drives the web page that a home-screen banner opens, under Robolectric with a paused main
 * looper. Every test goes through openBannerPage, which starts the home screen from a host
 * activity, waits for the banner's clickable image and the signed-in user, clicks it, and returns
 * the system WebView under the X5 view. The tests then call the objects the activity registered on
 * that WebView: the JavaScript interface, the chrome client and the web view client. onPageThread
 * copies the bridge's threading, so work the interface posts to the main thread runs only when the
 * main looper is idled.
 */
package com.mivatix.box.ui.common;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static taskhall.SdkHost.hostWith;
import static taskhall.SdkHost.opened;
import static taskhall.SdkHost.waitFor;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import com.mivatix.box.ui.home.HomeActivity;
import com.mivatix.box.ui.store.detail.TaskDetailActivity;
import com.mivatix.lib.base.app.MivaTixUtil;
import com.mivatix.lib.base.helper.UserUtils;
import com.mivatix.sdk.app.R;
import java.time.Duration;
import java.util.regex.Pattern;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowActivity;
import taskhall.SdkHost;

/**
 * The web page as a home-screen banner opens it. On Robolectric the X5 view runs on the system WebView (shadowed),
 * so the page's calls are made on the objects that the activity hands to that WebView.
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class WebPageTest {
    /**
     * Rule whose server field gives the tests the address the page is loaded from.
     */
    @Rule
    public final SdkHost.Running hall = new SdkHost.Running();

    /** The banner's page, and the system WebView under its X5 view. */
    private WebView openBannerPage(MivaTixWebActivity[] opened) {
        // The one-element array is an out parameter: it is filled with the web activity while the
        // WebView is returned, so callers get both.
        Activity host = hostWith(SdkHost.SECRET);
        MivaTixUtil.startHomeActivity(host);
        HomeActivity home = opened(host, HomeActivity.class);
        ViewGroup banner = home.findViewById(R.id.banner);
        // Both conditions are needed: the banner must have an image with a click listener, and
        // user 1001 must be loaded, because the page url carries that user id.
        waitFor(() -> clickable(banner) != null && UserUtils.getUserId() == 1001L);
        // the click debounce counts from the clock's start, which a device passed long ago
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // This is the same depth-first search as in the wait; it returns the first image that has
        // a listener.
        clickable(banner).performClick();
        opened[0] = opened(home, MivaTixWebActivity.class);
        // The X5 view is the first child of the clWebView container, and its getView gives the
        // android WebView whose shadow records loads, interfaces and clients.
        View x5 = ((ViewGroup) opened[0].findViewById(R.id.clWebView)).getChildAt(0);
        return (WebView) ((com.tencent.smtt.sdk.WebView) x5).getView();
    }

    /** As the page's script calls the bridge: on a thread of its own; then the main looper runs what it posted. */
    private static void onPageThread(Runnable call) throws InterruptedException {
        // The call runs on a separate thread and is joined, so it completes off the main thread,
        // and anything it posted waits in the main looper until the idle below runs it.
        Thread js = new Thread(call, "JavaBridge");
        js.start();
        js.join();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void thePagesBridgeCallsReachTheActivity() throws Exception {
        MivaTixWebActivity[] web = {null};
        WebView system = openBannerPage(web);
        String url = shadowOf(system).getLastLoadedUrl(); // the banner's link
        // The url must be the server's h5/ path, then a lowercase name with letters, underscores
        // or hyphens, then .html and exactly the query userId=1001. Pattern.quote keeps the dots
        // of the server url literal.
        assertTrue(url, url.matches(Pattern.quote(hall.server.url() + "h5/") + "[a-z_-]+\\.html\\?userId=1001"));
        // The cast also checks that the interface registered under the name "android" is an
        // X5WebInterface.
        X5WebInterface android = (X5WebInterface) shadowOf(system).getJavascriptInterface("android");
        long[] userId = {0};
        // The result goes into an array because the lambda can't assign a local variable.
        onPageThread(() -> userId[0] = android.getUserID());
        assertEquals(1001L, userId[0]);

        // A route and a JSON string; the JSON's id field must arrive as the "id" extra of the
        // intent that starts TaskDetailActivity.
        onPageThread(() -> android.jumpPage("/app/page/store/TaskDetailActivity", "{\"id\":\"10002\"}"));
        Intent detail = shadowOf(web[0]).getNextStartedActivity();
        assertEquals(TaskDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("10002", detail.getStringExtra("id"));

        onPageThread(android::finishPage);
        assertTrue(web[0].isFinishing());
    }

    @Test
    public void theFileChooserAnswersThePage() {
        MivaTixWebActivity[] web = {null};
        WebView system = openBannerPage(web);
        Uri[][] answer = {null};
        // Calls the chrome client as the WebView does when the page's file input is used. The
        // callback lambda keeps what the page would receive.
        shadowOf(system).getWebChromeClient().onShowFileChooser(system, uris -> answer[0] = uris, SdkHost.accepting("image/*"));
        shadowOf(Looper.getMainLooper()).idle();
        ShadowActivity shadow = shadowOf(web[0]);
        // The chooser asks for storage permission first. The test grants it on the shadow and then
        // replays the result callback with the same request code and permissions; 0 is
        // PERMISSION_GRANTED.
        ShadowActivity.PermissionsRequest asked = shadow.getLastRequestedPermission();
        shadow.grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        web[0].onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[] {0});
        shadowOf(Looper.getMainLooper()).idle();
        Intent chooser = shadow.getNextStartedActivity();
        assertEquals("image/*", chooser.getType());
        Uri picked = Uri.parse("content://media/external/images/1");
        // A RESULT_OK carrying one data uri must reach the page's callback as a one-element array.
        shadow.receiveResult(chooser, Activity.RESULT_OK, new Intent().setData(picked));
        assertArrayEquals(new Uri[] {picked}, answer[0]);
    }

    @Test
    public void aPageThatCannotConnectShowsTheErrorViewAndRetryReloads() {
        MivaTixWebActivity[] web = {null};
        WebView system = openBannerPage(web);
        String url = shadowOf(system).getLastLoadedUrl();
        shadowOf(system).getWebViewClient().onReceivedError(system, WebViewClient.ERROR_CONNECT, "refused", url);
        View error = web[0].findViewById(R.id.layout_error);
        assertEquals(View.VISIBLE, error.getVisibility());
        // Taking the count before the retry click makes the assertion check exactly one more
        // reload.
        int loads = shadowOf(system).getReloadInvocations();
        error.findViewById(R.id.tvRetry).performClick();
        assertEquals(View.GONE, error.getVisibility());
        assertEquals(loads + 1, shadowOf(system).getReloadInvocations());
    }

    /**
     * Depth-first pre-order search for the first ImageView that has a click listener. It returns
     * null when there is none, which the wait in openBannerPage treats as not ready yet.
     */
    private static View clickable(View view) {
        if (view instanceof ImageView && view.hasOnClickListeners()) {
            return view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = clickable(((ViewGroup) view).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }
}
