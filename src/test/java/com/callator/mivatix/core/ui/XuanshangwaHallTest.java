/*
 * Robolectric tests that drive the hall's XSFragment and MainActivity against a local
 * XuanshangwaPage server started with key "xs-key". They check which path and query each WebView
 * load asked for through the server's pagesServed record. setUp points ServerConfig and AppConfig
 * at that server and resets GalleryManager's singleton download state, since these static values
 * would otherwise carry over between tests. Each load is judged by XuanshangwaRenderer.load, which
 * these tests expect to return false when the server refuses the request.
 */
package com.callator.mivatix.core.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import androidx.fragment.app.FragmentActivity;
import com.callator.mivatix.core.ui.webview.WebViewWrapper;
import com.ralsavex.app.SdkUser;
import java.nio.file.Files;
import java.util.Map;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import sdk.openapi.SdkHub;
import selbera.config.AppConfig;
import selbera.config.ServerConfig;
import selbera.gallery.GalleryManager;
import taskhall.SdkHost;
import xuanshangwa.XuanshangwaPage;
import xuanshangwa.XuanshangwaRenderer;

/** X1: the XS hall as the host shows it, on the signed URL, against the stand-in page. */
@RunWith(RobolectricTestRunner.class)
public class XuanshangwaHallTest {
    private XuanshangwaPage page;

    @Before
    public void setUp() throws Exception {
        page = XuanshangwaPage.start("xs-key");
        ServerConfig.baseUrl = page.url();
        // The first test finds m100 as mt_id and 1001 as mt_user_id in the served query; the last
        // test shows the key must match the server's.
        AppConfig.setMtInfo("m100", "xs-key", "1001");
        // An empty target makes the hall open on /task, as the first two tests expect.
        AppConfig.pageTarget = "";
        AppConfig.listener = new SdkHub(0, new SdkUser("1001"), "");
        GalleryManager.getInstance().downloadUrl = null;
        GalleryManager.getInstance().downloaded = false;
    }

    @After
    public void tearDown() {
        page.stop();
    }

    @Test
    public void fragmentLoadsTheSignedHallThenTheDownload() throws Exception {
        GalleryManager gallery = GalleryManager.getInstance();
        gallery.downloadUrl = page.url() + "files/guide.apk";
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        XSFragment fragment = new XSFragment();
        // commitNow attaches the fragment synchronously, so fragment.webView already exists on the
        // next line.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();

        assertTrue(XuanshangwaRenderer.load(fragment.webView.webView));
        // Index 0 is the first request the server saw, which is the hall page itself.
        Map<String, String> served = page.pagesServed.get(0);
        assertEquals("/task", served.get("path"));
        assertEquals("1001", served.get("mt_user_id"));
        assertEquals("m100", served.get("mt_id"));
        // The download does not finish synchronously, so the test polls until GalleryManager
        // reports it done, then checks the saved bytes.
        SdkHost.waitFor(() -> gallery.downloaded);
        assertEquals("file guide.apk", new String(Files.readAllBytes(gallery.file.toPath())));
        // the host's back, with no page to go back to, reaches its listener
        boolean[] exited = new boolean[1];
        fragment.clickBack(() -> exited[0] = true);
        assertTrue(exited[0]);
    }

    @Test
    public void aHallWhoseRendererIsGoneLoadsAgainInANewWebViewWhenItResumes() {
        ActivityController<FragmentActivity> host = Robolectric.buildActivity(FragmentActivity.class).setup();
        XSFragment fragment = new XSFragment();
        host.get().getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        WebViewWrapper gone = fragment.webView;
        // Reports the renderer as gone with a null detail; the replacement is only expected after
        // the following pause and resume.
        gone.client.onRenderProcessGone(gone.webView, null);
        host.pause().resume();

        // The old WebView must be destroyed, and fragment.webView must now hold a new one that
        // loads /task again.
        assertTrue(shadowOf(gone.webView).wasDestroyCalled());
        assertTrue(XuanshangwaRenderer.load(fragment.webView.webView));
        assertEquals("/task", page.pagesServed.get(0).get("path"));
    }

    /** The hall's fragment as a host shows it, noting the answers that come to it. */
    public static class AnsweredXSFragment extends XSFragment {
        int requestCode;

        @Override
        public void onActivityResult(int requestCode, int resultCode, Intent intent) {
            // super is not called, so only the request code is recorded.
            this.requestCode = requestCode; // the wrapper's own handling needs a WebView provider, not here
        }
    }

    @Test
    public void thePickerOfTheFragmentsHallAnswersTheFragment() {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        AnsweredXSFragment fragment = new AnsweredXSFragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        shadowOf(fragment.webView.webView).getWebChromeClient()
                .onShowFileChooser(fragment.webView.webView, uris -> { }, SdkHost.accepting("image/*"));
        // Answers the picker intent that the file chooser started with RESULT_OK and a content
        // URI. The assertion shows the result reaches the fragment's onActivityResult with request
        // code 0x5853.
        shadowOf(host).receiveResult(shadowOf(host).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                new Intent().setData(Uri.parse("content://media/1")));
        assertEquals(0x5853, fragment.requestCode);
    }

    @Test
    public void hallOpensOnATaskAndBackCloses() {
        // The target's path and query pass through: "task/detail?task_id=7" is served as path
        // /task/detail with task_id 7.
        AppConfig.pageTarget = "task/detail?task_id=7";
        MainActivity hall = Robolectric.buildActivity(MainActivity.class).setup().get();
        WebViewWrapper wrapper = (WebViewWrapper) hall.webViewWrapper;

        assertTrue(XuanshangwaRenderer.load(wrapper.webView));
        assertEquals("/task/detail", page.pagesServed.get(0).get("path"));
        assertEquals("7", page.pagesServed.get(0).get("task_id"));
        // With no page history to go back to, back finishes the activity.
        hall.onBackPressed();
        assertTrue(hall.isFinishing());
    }

    @Test
    public void aUrlSignedWithAnotherKeyIsRefused() {
        // Signing with a key other than the server's xs-key makes the server refuse: load returns
        // false and nothing is recorded as served.
        AppConfig.setMtInfo("m100", "other-key", "1001");
        MainActivity hall = Robolectric.buildActivity(MainActivity.class).setup().get();

        assertFalse(XuanshangwaRenderer.load(((WebViewWrapper) hall.webViewWrapper).webView));
        assertTrue(page.pagesServed.isEmpty());
    }
}
