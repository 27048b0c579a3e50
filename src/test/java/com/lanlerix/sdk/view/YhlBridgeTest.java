/*
 * Sends the YHL page's bridge calls into the handlers CustomViewContent registers and checks the
 * results through the activity, its window, its content fields and the dialogs shown. Most tests
 * open MainActivity with a url extra and use its own webView and content. One test instead builds
 * a FragmentHolder and a separate BridgeWebView to reach onExit and the download listener. Token
 * tests point TokenRequestTask at a local server, then wait for dialogs or a tokenState of 2.
 * Because TokenRequestTask.setUrl is static, each token test sets it before opening its page.
 */
package com.lanlerix.sdk.view;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.view.View;
import com.github.lzyzsd.jsbridge.BridgeWebView;
import com.lanlerix.sdk.util.ResourceUtil;
import com.lanlerix.sdk.web.DialogHelper;
import com.lanlerix.sdk.web.DialogListener;
import com.lanlerix.sdk.web.TokenRequestTask;
import com.sun.net.httpserver.HttpServer;
import java.net.InetSocketAddress;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import taskhall.SdkHost;
import taskpages.TaskPageServer;

/** The YHL page's bridge calls, sent as the page sends them into the handlers CustomViewContent registers. */
@RunWith(RobolectricTestRunner.class)
public class YhlBridgeTest {
    /**
     * Gives the activity a page URL, so its content and webView exist for the tests that read
     * activity.content.
     */
    private static MainActivity open() {
        return Robolectric.buildActivity(MainActivity.class, new Intent().putExtra("url", "http://127.0.0.1/yhl")).setup().get();
    }

    @Test
    public void pageCallsReachTheHandlers() {
        // Built without a url extra, so the test creates its own FragmentHolder and web view for
        // the handlers.
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        FragmentHolder holder = new FragmentHolder(activity, null);
        BridgeWebView webView = new BridgeWebView(activity);
        new CustomViewContent(holder, webView);

        webView.dispatch("setStatusBarColor", "#ff0000", data -> { });
        assertEquals(Color.RED, activity.getWindow().getStatusBarColor());
        // A colour name is accepted as well as a hex string, and a string that parses as neither
        // keeps the previous colour.
        webView.dispatch("setStatusBarColor", "blue", data -> { });
        assertEquals(Color.BLUE, activity.getWindow().getStatusBarColor());
        webView.dispatch("setStatusBarColor", "no colour", data -> { });
        assertEquals(Color.BLUE, activity.getWindow().getStatusBarColor());

        // A download from the page is handed off as an ACTION_VIEW intent carrying the download
        // URL.
        shadowOf(webView).getDownloadListener().onDownloadStart("http://127.0.0.1/game.apk", "", "", "", 0);
        Intent download = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, download.getAction());
        assertEquals("http://127.0.0.1/game.apk", download.getDataString());

        // onExit does nothing while the holder has no mainActivity, and finishes that activity
        // once it is set.
        webView.dispatch("onExit", "{}", data -> { });
        assertFalse(activity.isFinishing());
        holder.mainActivity = activity;
        webView.dispatch("onExit", "{}", data -> { });
        assertTrue(activity.isFinishing());
        assertFalse(webView.dispatch("onUnknown", "{}", data -> { }));
    }

    @Test
    public void appDetailShowsOverThePageAndCloses() {
        MainActivity activity = open();
        AppDetailView detail = activity.content.appDetailView;
        // The three texts are filled from name, packageName and description, and the content is
        // marked busy while the detail shows.
        activity.webView.dispatch("onAppDetail", "{\"name\":\"Game\",\"packageName\":\"com.example.game\",\"description\":\"A game\"}", data -> { });
        assertEquals(View.VISIBLE, detail.getVisibility());
        assertEquals(List.of("Game", "com.example.game", "A game"), SdkHost.texts(detail));
        assertTrue(activity.content.busy);
        // Fields missing from the JSON show as empty text rather than keeping the previous values.
        activity.webView.dispatch("onAppDetail", "{\"name\":\"Tool\"}", data -> { });
        assertEquals(List.of("Tool", "", ""), SdkHost.texts(detail));

        activity.webView.dispatch("onAppDetailExit", "", data -> { });
        assertEquals(View.GONE, detail.getVisibility());
        assertEquals(List.of("", "", ""), SdkHost.texts(detail));
        // Data that is not JSON does not reopen the hidden detail.
        activity.webView.dispatch("onAppDetail", "not json", data -> { });
        assertEquals(View.GONE, detail.getVisibility());

        // After exitSdk, onAppDetail is ignored and the detail stays GONE.
        activity.exitSdk(false); // leaving: the page's detail is not shown any more
        activity.webView.dispatch("onAppDetail", "{\"name\":\"Game\"}", data -> { });
        assertEquals(View.GONE, detail.getVisibility());
    }

    @Test
    public void tokenIsVerifiedOrTheVerifyDialogShows() throws Exception {
        TaskPageServer server = TaskPageServer.start();
        TokenRequestTask.setUrl(server.url() + TaskPageServer.YHL_TOKEN);
        MainActivity activity = open();
        CustomViewContent content = activity.content;
        activity.webView.dispatch("setToken", "{\"token\":\"\",\"uid\":\"1001\"}", data -> { });
        // An empty token is not sent, so tokenState stays 0.
        assertEquals(0, content.tokenState); // no token: nothing sent
        activity.webView.dispatch("setToken", "{\"token\":\"tk-9\",\"uid\":\"1001\"}", data -> { });
        // The test's server refuses tk-9 for uid 1001, and the refusal shows a dialog.
        SdkHost.waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        Dialog refused = ShadowDialog.getLatestDialog();
        activity.webView.dispatch("setToken", "{\"token\":\"tk-1001\",\"uid\":\"1001\"}", data -> { });
        // The server accepts tk-1001 for uid 1001; the accepted token closes the refusal dialog
        // and tokenState becomes 2.
        SdkHost.waitFor(() -> !refused.isShowing()); // verified: the refusal's dialog closes
        assertFalse(refused.isShowing());
        assertEquals(2, content.tokenState);
        activity.webView.dispatch("setToken", "not json", data -> { });
        // setToken with data that is not JSON keeps the last token.
        assertEquals("tk-1001", content.token);

        MainActivity other = open();
        // A second page sends tk-1001 for uid 1002, which this server refuses.
        other.webView.dispatch("setToken", "{\"token\":\"tk-1001\",\"uid\":\"1002\"}", data -> { });
        SdkHost.waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        Dialog verify = ShadowDialog.getLatestDialog();
        // The refusal dialog shows four texts in order: title, message and two buttons.
        assertEquals(List.of("提示", "登录已失效，请重新登录", "取消", "确定"), SdkHost.texts(verify.getWindow().getDecorView()));
        // After a refusal tokenState is back to 0, so the next setToken is sent again.
        assertEquals(0, other.content.tokenState);
        // The right button resends the same token, and its refusal opens a new dialog in place of
        // this one.
        button(verify, "yhl_dialog_btn_right").performClick(); // confirm sends again, and is refused again
        SdkHost.waitFor(() -> ShadowDialog.getLatestDialog() != verify);
        assertFalse(verify.isShowing());
        // The left button only closes the dialog.
        button(ShadowDialog.getLatestDialog(), "yhl_dialog_btn_left").performClick();
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        other.webView.dispatch("setToken", "{\"token\":\"tk-1002\",\"uid\":\"1002\"}", data -> { });
        SdkHost.waitFor(() -> other.content.tokenState == 2);
        assertEquals(2, other.content.tokenState);

        other.exitSdk(false);
        // After exitSdk, setToken is ignored and the last accepted token stays.
        other.webView.dispatch("setToken", "{\"token\":\"tk-1001\",\"uid\":\"1001\"}", data -> { });
        assertEquals("tk-1002", other.content.token);
        server.stop();
    }

    @Test
    public void anEmptyErrorAnswerShowsTheNetworkDialog() throws Exception {
        // Port 0 gives a free port, and a length of -1 sends the 500 answer with no body.
        HttpServer http = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        http.createContext("/", ex -> { ex.sendResponseHeaders(500, -1); ex.close(); }); // a server error, with no body
        http.start();
        TokenRequestTask.setUrl("http://127.0.0.1:" + http.getAddress().getPort() + TaskPageServer.YHL_TOKEN);
        MainActivity activity = open();
        activity.webView.dispatch("setToken", "{\"token\":\"tk-1001\",\"uid\":\"1001\"}", data -> { });
        SdkHost.waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        // An error answer with no body leaves tokenState at 0 and shows a dialog with its own
        // message.
        assertEquals(0, activity.content.tokenState); // the next token is sent again
        assertEquals(List.of("提示", "网络异常，请重试", "取消", "确定"),
                SdkHost.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()));
        http.stop(0);
    }

    private static View button(Dialog dialog, String name) {
        // Dialog ids are looked up by name through ResourceUtil, in the dialog's own context.
        return dialog.findViewById(ResourceUtil.getResourceId(dialog.getContext(), "id", name));
    }

    @Test
    public void pushChangeDialogHasItsOneButton() {
        Activity activity = open();
        boolean[] confirmed = {false};
        DialogHelper helper = new DialogHelper(activity);
        // The test expects dialog kind 2 to have one button, yhl_dialog_btn, whose click calls
        // onConfirm.
        helper.showDialog(2, new DialogListener() {
            @Override
            public void onConfirm() {
                confirmed[0] = true;
            }

            @Override
            public void onCancel() {
            }
        });
        helper.setContent("换一个推送");
        helper.show();
        button(helper.dialog, "yhl_dialog_btn").performClick();
        assertTrue(confirmed[0]);
    }

    @Test
    public void fileChooserPicksAndAnswersThePage() {
        MainActivity activity = open();
        Uri[][] chosen = {null};
        for (String type : new String[] {"video", "image", "cancelled"}) {
            assertTrue(shadowOf(activity.webView).getWebChromeClient().onShowFileChooser(activity.webView, uris -> chosen[0] = uris,
                    SdkHost.accepting(type + "/*", "")));
            ShadowActivity.IntentForResult picker = shadowOf(activity).getNextStartedActivityForResult();
            assertEquals(type.equals("video") ? 10457 : 10456, picker.requestCode);
            Uri picked = Uri.parse("content://media/external/" + type + "/1");
            boolean ok = !type.equals("cancelled");
            // A RESULT_CANCELED answer gives the page null, even though the result intent still
            // carries a Uri.
            shadowOf(activity).receiveResult(picker.intent, ok ? Activity.RESULT_OK : Activity.RESULT_CANCELED, new Intent().setData(picked));
            assertArrayEquals(ok ? new Uri[] {picked} : null, chosen[0]);
        }
    }
}
