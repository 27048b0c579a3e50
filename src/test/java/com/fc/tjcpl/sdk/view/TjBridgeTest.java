/*
 * Drives the TJ page's bridge handlers the way the page would, by calling dispatch on a
 * BridgeWebView that CustomViewContent has been attached to, and checks their effects through
 * Robolectric shadows. One test covers launch answers, visibility, status-bar colour, cache
 * clearing and an unknown handler name. Another sends download tasks on Wi-Fi and mobile networks
 * to a local TaskPageServer and reads the page's progress back from the last evaluated JavaScript.
 * The third checks which picker and request code the web chrome client opens for a file input.
 * Each test builds its own activity and web view.
 */
package com.fc.tjcpl.sdk.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.webkit.WebChromeClient;
import com.github.lzyzsd.jsbridge.BridgeWebView;
import java.io.File;
import java.util.ArrayList;
import java.util.List;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowConnectivityManager;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;
import taskhall.SdkHost;
import taskpages.TaskPageServer;

/** The TJ page's bridge calls, sent as the page sends them into the handlers CustomViewContent registers, and its file input. */
@RunWith(RobolectricTestRunner.class)
public class TjBridgeTest {
    @Test
    public void pageCallsReachTheHandlers() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        BridgeWebView webView = new BridgeWebView(activity);
        new CustomViewContent(new BackPressHelper(activity, null), webView);
        // The package manager only offers a launchable activity for com.example.game once both the
        // activity and a MAIN/LAUNCHER filter are registered, so natLaunchApp can start it.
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
        // Each natLaunchApp call adds one answer, in order: 1 when the package was launched, 0 for
        // a package that is not installed, and -1 both for an empty package name and for data that
        // is not JSON.
        assertEquals(List.of("{\"result\":1}", "{\"result\":0}", "{\"result\":-1}", "{\"result\":-1}"), answers);
        PackageInfo tool = new PackageInfo();
        // Installing a package is not enough for natLaunchApp to return 1; without a launcher
        // activity the answer is -1, not the 0 given for an absent package.
        tool.packageName = "com.example.tool"; // installed, with no launcher activity: it cannot be launched
        shadowOf(activity.getPackageManager()).installPackage(tool);
        List<String> toolAnswers = new ArrayList<>();
        webView.dispatch("natLaunchApp", "{\"package\":\"com.example.tool\"}", toolAnswers::add);
        assertEquals(List.of("{\"result\":-1}"), toolAnswers);

        webView.dispatch("natHideView", "", answers::add);
        assertEquals(View.INVISIBLE, webView.getVisibility());
        webView.dispatch("natShowView", "", answers::add);
        assertEquals(View.VISIBLE, webView.getVisibility());

        // A valid colour string replaces the window's status-bar colour, while a string that does
        // not parse leaves the last valid colour in place.
        webView.dispatch("natSetStatusBarColor", "#ff0000", answers::add);
        assertEquals(Color.RED, activity.getWindow().getStatusBarColor());
        webView.dispatch("natSetStatusBarColor", "#00ff00", answers::add);
        assertEquals(Color.GREEN, activity.getWindow().getStatusBarColor());
        webView.dispatch("natSetStatusBarColor", "no colour", answers::add);
        assertEquals(Color.GREEN, activity.getWindow().getStatusBarColor());

        // A page is loaded first, and after natClearWebCache the view must report no back history.
        webView.loadUrl("about:blank");
        webView.dispatch("natClearWebCache", "", answers::add);
        assertFalse(webView.canGoBack());
        // dispatch returns false when no handler is registered under the name.
        assertFalse(webView.dispatch("natUnknown", "{}", answers::add));
        // Only the four natLaunchApp calls above add to this list, so hiding, showing, colouring,
        // clearing and the unknown call must give no answer.
        assertEquals(4, answers.size());
    }

    /** The page's natAddDownloadTask, as its JSON comes: the task, its URL, when it downloads by itself and if it opens on Wi-Fi. */
    private static String downloadTask(String url, int wifi, int nowifi, int openOnWifi) {
        // The wifi and nowifi arguments fill SdkCfg.AutoDownload, openOnWifi fills AutoOpen.wifi,
        // and PauseDownload and AutoOpen.nowifi are always 0. For example, downloadTask(url, 0, 1,
        // 1) downloads by itself only off Wi-Fi and opens only on Wi-Fi.
        return "{\"data\":{\"IMEIStatus\":true,\"Token\":\"tk\",\"IDTask\":\"t1\",\"AppName\":\"Game\",\"CredentialID\":\"c1\","
                + "\"UrlDownload\":\"" + url + "\",\"SdkCfg\":{\"AutoDownload\":{\"wifi\":" + wifi + ",\"nowifi\":" + nowifi + "},"
                + "\"PauseDownload\":{\"wifi\":0,\"nowifi\":0},\"AutoOpen\":{\"wifi\":" + openOnWifi + ",\"nowifi\":0}}}}";
    }

    /** What the page last heard of its download (natDownloadState). */
    private static JSONObject heard(BridgeWebView page) {
        // String.valueOf turns a missing script into the text "null", which fails the prefix check
        // and yields an empty object, so optInt("status") reads 0.
        String js = String.valueOf(shadowOf(page).getLastEvaluatedJavascript());
        String call = "javascript:natDownloadState(";
        try {
            // The page gets the state as a quoted JSON string inside the call. The prefix and the
            // closing bracket are cut off, JSONTokener reads the string literal and unescapes it,
            // and that text is then parsed as an object.
            return js.startsWith(call) ? new JSONObject((String) new JSONTokener(js.substring(call.length(), js.length() - 1)).nextValue())
                    : new JSONObject();
        } catch (JSONException e) {
            // A natDownloadState call whose argument does not parse fails the test with the
            // evaluated script as its message.
            throw new IllegalStateException(js, e);
        }
    }

    @Test
    public void pageDownloadLandsAndThePageHearsIt() throws Exception {
        // Started before any activity or content is built for the download test.
        SdkHost.startProviders();
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        BridgeWebView webView = new BridgeWebView(activity);
        new CustomViewContent(new BackPressHelper(activity, null), webView);
        // The shadow lets each case below set the active network's type before its task is
        // dispatched.
        ShadowConnectivityManager network = shadowOf((ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE));
        TaskPageServer server = TaskPageServer.start();
        String url = server.url() + "/files/tj-game.apk";

        // on Wi-Fi, a task set to download by itself and open on Wi-Fi only: done, its installer opens
        network.setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        webView.dispatch("natAddDownloadTask", downloadTask(url, 1, 0, 1), data -> { });
        SdkHost.waitFor(() -> heard(webView).optInt("status") == 4);
        // current and total both equal the served file's 65536 bytes, and error is empty on
        // success.
        assertEquals("{\"IDTask\":\"t1\",\"status\":4,\"current\":65536,\"total\":65536,\"error\":\"\"}", heard(webView).toString());
        File file = new File(activity.getExternalFilesDir("tjlib"), "download/tj-game.apk");
        assertEquals(65536, file.length());
        // With AutoOpen.wifi set to 1 on Wi-Fi, the finished download starts an activity whose
        // type is the APK MIME type.
        Intent install = shadowOf(activity).getNextStartedActivity();
        assertEquals("application/vnd.android.package-archive", install.getType());

        // a task whose SdkCfg says only when it downloads by itself: taken as it is, and done
        String padTask = downloadTask(server.url() + "/files/tj-pad.apk", 1, 0, 0);
        // Cutting before PauseDownload leaves SdkCfg holding only AutoDownload, and the three
        // closing braces end SdkCfg, data and the outer object.
        webView.dispatch("natAddDownloadTask", padTask.substring(0, padTask.indexOf(",\"PauseDownload\"")) + "}}}", data -> { });
        // No toast means the shortened SdkCfg was accepted rather than refused.
        assertNull(ShadowToast.getTextOfLatestToast());
        File pad = new File(activity.getExternalFilesDir("tjlib"), "download/tj-pad.apk");
        // The previous task already left status 4, so the file length is what shows this task has
        // finished.
        SdkHost.waitFor(() -> pad.length() == 65536 && heard(webView).optInt("status") == 4);
        assertEquals(65536, pad.length());

        // a task with no URL: the page's data is refused
        webView.dispatch("natAddDownloadTask", downloadTask("", 1, 1, 0), data -> { });
        // A task with an empty UrlDownload is refused with this toast.
        assertEquals("数据错误无法体验", ShadowToast.getTextOfLatestToast());

        // off Wi-Fi, a task that downloads by itself off Wi-Fi and opens on Wi-Fi only: done, nothing opens
        network.setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_MOBILE, 0, true, NetworkInfo.State.CONNECTED));
        File tool = new File(activity.getExternalFilesDir("tjlib"), "download/tj-tool.apk");
        webView.dispatch("natAddDownloadTask", downloadTask(server.url() + "/files/tj-tool.apk", 0, 1, 1), data -> { });
        // Status 4 is still left over from the earlier task, so the file's existence is needed to
        // know this task has run.
        SdkHost.waitFor(() -> tool.exists() && heard(webView).optInt("status") == 4);
        assertEquals(4, heard(webView).optInt("status"));
        // On a mobile network with AutoOpen.nowifi at 0, the finished download opens nothing.
        assertNull(shadowOf(activity).getNextStartedActivity());

        // off Wi-Fi, a task set to download by itself off Wi-Fi, from a server that is gone: the page hears of the failure
        String gone = server.url() + "/files/late.apk";
        // Stopping the server before dispatch makes the download fail on connect.
        server.stop();
        webView.dispatch("natAddDownloadTask", downloadTask(gone, 0, 1, 0), data -> { });
        // Status 5 is awaited here as the failure state, and its error text must name
        // ConnectException.
        SdkHost.waitFor(() -> heard(webView).optInt("status") == 5);
        assertTrue(heard(webView).getString("error"), heard(webView).getString("error").contains("ConnectException"));
        // Off Wi-Fi this toast shows when a download starts, and it is still the latest toast
        // after the failure.
        assertEquals("当前为非WiFi网络，正在使用流量下载", ShadowToast.getTextOfLatestToast());
        // The failed download leaves no file behind.
        assertFalse(new File(activity.getExternalFilesDir("tjlib"), "download/late.apk").exists());
    }

    @Test
    public void pagesFileInputOpensTheGalleryPicker() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        BridgeWebView webView = new BridgeWebView(activity);
        new CustomViewContent(new BackPressHelper(activity, null), webView);
        WebChromeClient chrome = shadowOf(webView).getWebChromeClient();

        assertTrue(chrome.onShowFileChooser(webView, uris -> { }, SdkHost.accepting("video/mp4")));
        ShadowActivity.IntentForResult picker = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(10457, picker.requestCode);
        assertEquals("video/*", ((Intent) picker.intent.getParcelableExtra(Intent.EXTRA_INTENT)).getType());
        assertTrue(chrome.onShowFileChooser(webView, uris -> { }, SdkHost.accepting("image/png")));
        picker = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(10456, picker.requestCode);
        Intent pick = picker.intent.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_PICK + " image/*", pick.getAction() + " " + pick.getType());
    }
}
