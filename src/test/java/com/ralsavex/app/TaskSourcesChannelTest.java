/*
 * Exercises the host channel's listJinshangshangTasks, listXuanshangwaTasks and openExternalTask.
 * The SdkHost.Running rule supplies the task-hall server, whose APP_ID and SECRET setUp copies
 * into RalsavexSdk. setUp also starts a XuanshangwaPage keyed "xs-key", matching AppConfig.mtKey.
 * Tests reach the refusal paths by changing a key after setUp. The Xuanshangwa list is built in a
 * WebView that xuanshangwa() plays by hand with XuanshangwaRenderer, advancing the main looper
 * until the reply arrives.
 */
package com.ralsavex.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;
import android.webkit.WebView;
import com.callator.mivatix.core.ui.webview.WebViewWrapper;
import com.mivatix.box.ui.store.detail.TaskDetailActivity;
import java.nio.ByteBuffer;
import java.time.Duration;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import methodchannel.BinaryCallCodec;
import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import selbera.config.AppConfig;
import selbera.config.ServerConfig;
import taskhall.SdkHost;
import xuanshangwa.XuanshangwaPage;
import xuanshangwa.XuanshangwaRenderer;

/** H2, H3 and H5: the task lists and task pages of Jinshangshang and Xuanshangwa, through the host's channel. */
@RunWith(RobolectricTestRunner.class)
public class TaskSourcesChannelTest {
    /**
     * Map.of gives an immutable map, so the open test copies it into a HashMap before adding keys.
     */
    private static final Map<String, Object> USER = Map.of("userId", SdkHost.USER);
    /**
     * The rule runs the task-hall server around each test; setUp depends on its APP_ID and SECRET.
     */
    @Rule
    public final SdkHost.Running hall = new SdkHost.Running();
    private XuanshangwaPage page;
    private FlutterSide flutter;

    @Before
    public void setUp() throws Exception {
        RalsavexSdk.taskHallAppId = SdkHost.APP_ID;
        RalsavexSdk.taskHallSecretKey = SdkHost.SECRET;
        page = XuanshangwaPage.start("xs-key");
        ServerConfig.baseUrl = page.url();
        AppConfig.mtId = "m100";
        AppConfig.mtKey = "xs-key";
        flutter = new FlutterSide(new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
    }

    @After
    public void tearDown() {
        page.stop();
    }

    /**
     * Linear search by externalTaskId that returns null when the id is absent, so a missing task
     * fails later with NullPointerException instead of an assertion message.
     */
    private static Map<String, Object> byId(Object reply, String id) {
        for (Map<String, Object> task : (List<Map<String, Object>>) ((Map<?, ?>) reply).get("tasks")) {
            if (id.equals(task.get("externalTaskId"))) {
                return task;
            }
        }
        return null;
    }

    @Test
    public void jinshangshangMergesEveryTabTheEasyTabWinning() {
        Map<?, ?> out = (Map<?, ?>) flutter.call("listJinshangshangTasks", USER);

        assertEquals(true, out.get("available"));
        // Five tabs are read but six tasks come back, so a task listed on several tabs appears
        // once.
        assertEquals(5, out.get("tabCount"));
        assertEquals(6, ((List<?>) out.get("tasks")).size());
        Map<String, Object> task = byId(out, "10001");
        assertEquals("jinshangshang", task.get("source"));
        assertEquals("下载注册小鹿记账", task.get("title"));
        // first read on 推荐任务, then on the easy tab
        assertEquals("简单任务", task.get("tabName"));
        // The merged task carries the easy tab's id as well as its name.
        assertEquals("1", task.get("tabId"));
        // A task not won by the easy tab keeps the tab it was read on.
        assertEquals("最新发布", byId(out, "10002").get("tabName"));
    }

    @Test
    public void jinshangshangFromAServerThatRefusesIsUnavailable() {
        // Set after setUp, so the task-hall server refuses it. The reply reports unavailable with
        // an empty list instead of failing the call.
        RalsavexSdk.taskHallSecretKey = "not-the-key";
        Map<?, ?> out = (Map<?, ?>) flutter.call("listJinshangshangTasks", USER);

        assertEquals(false, out.get("available"));
        assertTrue(((List<?>) out.get("tasks")).isEmpty());
        try {
            flutter.call("listJinshangshangTasks", Map.of("userId", ""));
            throw new AssertionError("a user without an id was listed");
        } catch (BinaryCallCodec.ErrorEnvelope e) {
            // An empty userId is rejected before any request, as an error envelope with this
            // message.
            assertEquals("userId missing", e.getMessage());
        }
    }

    /** listXuanshangwaTasks, its page played by the renderer stand-in until the reply comes. */
    private Map<?, ?> xuanshangwa(int polls) {
        // A one-element array lets the reply callback store its result for the loop below.
        Object[] reply = new Object[1];
        // The call is delivered with a reply callback instead of flutter.call, so the test can
        // play the page while the reply is still pending.
        flutter.activity.getFlutterEngine().deliver(MainActivity.CHANNEL,
                BinaryCallCodec.shared.encodeCall("listXuanshangwaTasks", USER), r -> reply[0] = r);
        ViewGroup content = flutter.activity.findViewById(android.R.id.content);
        // The WebView the call added is taken as the last child of the content view.
        WebView webView = (WebView) content.getChildAt(content.getChildCount() - 1);
        XuanshangwaRenderer.load(webView);
        // Each poll advances the main looper by 250 ms and lets the renderer answer any pending
        // script. 200 polls give up to 50 s of looper time, and 5 polls give 1.25 s.
        for (int i = 0; i < polls && reply[0] == null; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(250));
            try {
                XuanshangwaRenderer.answerScript(webView);
                Thread.sleep(10);
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
        }
        // If no reply arrives within the polls, the test fails here rather than decoding null.
        assertNotNull("no reply", reply[0]);
        return (Map<?, ?>) BinaryCallCodec.shared.decodeEnvelope((ByteBuffer) reply[0]);
    }

    @Test
    public void xuanshangwaRowsBecomeTasksWithTheirReward() throws Exception {
        // The reward assertions below fit 80% of the fifth argument when the fourth is null, so
        // 2.55 gives 2.04 and 10 gives 8. Task 501's given 1.5 is kept as it is.
        page.addTask("501", "下载体验", "下载", "1.5", "3", 9);
        page.addTask("502", "关注店铺", "关注", null, "2.55", 4);
        for (int i = 0; i < 10; i++) {
            page.addTask("6" + i, "任务" + i, "问卷", null, "10", 1);
        }
        Map<?, ?> out = xuanshangwa(200);

        assertEquals(true, out.get("available"));
        // All twelve rows come back, so the ten added in the loop are not cut off.
        assertEquals(12, ((List<?>) out.get("tasks")).size());
        assertEquals("1.5", byId(out, "501").get("rewardMoney"));
        assertEquals("2.04", byId(out, "502").get("rewardMoney"));
        assertEquals("8", byId(out, "60").get("rewardMoney"));
        assertEquals("xuanshangwa", byId(out, "502").get("source"));
        assertEquals("简单", byId(out, "502").get("tabName"));
        // remainingCount is the last argument of addTask, returned as a string.
        assertEquals("4", byId(out, "502").get("remainingCount"));
        // The page request carried the host's user id.
        assertEquals(SdkHost.USER, page.pagesServed.get(0).get("mt_user_id"));
    }

    @Test
    public void xuanshangwaListThatNeverAnswersTimesOut() {
        // A silent page never answers, so the list gives up on its own within the 200 polls and
        // reports the timeout as unavailable.
        page.silent = true;
        Map<?, ?> out = xuanshangwa(200);

        assertEquals(false, out.get("available"));
        assertEquals("xuanshangwa task list timed out", out.get("message"));
    }

    @Test
    public void xuanshangwaPageThatFailsToLoadIsAFailure() {
        AppConfig.mtKey = "not-the-key"; // the page refuses the URL
        // A refused load ends the call quickly, so five polls are enough. It is marked error true,
        // unlike the timeout case.
        Map<?, ?> out = xuanshangwa(5);

        assertEquals(true, out.get("error"));
        assertEquals("xuanshangwa task list unavailable", out.get("message"));
    }

    @Test
    public void openExternalTaskOpensTheTaskInItsSource() {
        Map<String, Object> task = new HashMap<>(USER);
        task.put("source", "xuanshangwa");
        task.put("taskId", "502");
        // The open call replies at once, and SdkHost.opened builds the hall activity that it
        // started.
        assertEquals(true, ((Map<?, ?>) flutter.call("openExternalTask", task)).get("opened"));
        com.callator.mivatix.core.ui.MainActivity opened =
                SdkHost.opened(flutter.activity, com.callator.mivatix.core.ui.MainActivity.class);
        assertTrue(XuanshangwaRenderer.load(((WebViewWrapper) opened.webViewWrapper).webView));
        assertEquals("/task/detail", page.pagesServed.get(0).get("path"));
        assertEquals("502", page.pagesServed.get(0).get("task_id"));
        // The detail page request carries the task id and the host's user id.
        assertEquals(SdkHost.USER, page.pagesServed.get(0).get("mt_user_id"));

        task.put("source", "jinshangshang");
        task.put("taskId", "10002");
        flutter.call("openExternalTask", task);
        Intent detail = shadowOf(flutter.activity).getNextStartedActivity();
        // A Jinshangshang task opens the SDK's TaskDetailActivity with the task id as the "id"
        // extra.
        assertEquals(TaskDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("10002", detail.getStringExtra("id"));

        task.put("source", "elsewhere");
        try {
            flutter.call("openExternalTask", task);
            throw new AssertionError("an unknown source was opened");
        } catch (BinaryCallCodec.ErrorEnvelope e) {
            // An unknown source fails the call, and the message names the source.
            assertEquals("unsupported task source: elsewhere", e.getMessage());
        }
    }
}
