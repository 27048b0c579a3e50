package com.ralsavex.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import app.web.UrlBuilder;
import android.os.Looper;
import android.webkit.WebView;
import java.time.Duration;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.internal.Ref;
import kotlinx.coroutines.BuildersKt;
import methodchannel.CallResult;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import selbera.config.AppConfig;
import selbera.config.ServerConfig;
import selbera.context.AppContext;
import taskhall.SdkHost;
import taskhall.TaskHallServer;
import xuanshangwa.XuanshangwaPage;
import xuanshangwa.XuanshangwaRenderer;

/** H2 and H3: the task lists of Jinshangshang (the task-hall SDK's server) and Xuanshangwa (its hall page). */
@RunWith(RobolectricTestRunner.class)
public class TaskCatalogTest {
    private TaskHallServer server;
    private XuanshangwaPage page;
    private final Map<String, Object>[] answer = new Map[1];
    private final CallResult result = new CallResult() {
        @Override
        public void success(Object value) {
            answer[0] = (Map<String, Object>) value;
        }

        @Override
        public void error(String code, String message, Object details) {
            throw new AssertionError(code + ": " + message);
        }

        @Override
        public void notImplemented() {
            throw new AssertionError("not implemented");
        }
    };

    @Before
    public void setUp() throws Exception {
        server = SdkHost.startServer();
        page = XuanshangwaPage.start("xs-key");
    }

    @After
    public void tearDown() {
        server.stop();
        page.stop();
    }

    private Map<String, Object> jinshangshang(String secretKey) throws Exception {
        SdkHost.hostWith(secretKey);
        JinshangshangTaskCatalog catalog = new JinshangshangTaskCatalog(new RalsavexSdk(RuntimeEnvironment.getApplication()), new MapCallback(result, 0));
        BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, continuation) -> catalog.load(continuation));
        SdkHost.waitFor(() -> answer[0] != null);
        return answer[0];
    }

    @Test
    public void jinshangshangMergesEveryTabTheEasyTabWinning() throws Exception {
        Map<String, Object> out = jinshangshang(SdkHost.SECRET);

        assertEquals(true, out.get("available"));
        assertEquals(5, out.get("tabCount"));
        Map<String, Map<String, Object>> byId = new HashMap<>();
        for (Map<String, Object> task : (List<Map<String, Object>>) out.get("tasks")) {
            byId.put((String) task.get("externalTaskId"), task);
        }
        assertEquals(6, byId.size());
        assertEquals("jinshangshang", byId.get("10001").get("source"));
        assertEquals("下载注册小鹿记账", byId.get("10001").get("title"));
        // first read on 推荐任务, then on the easy tab
        assertEquals("简单任务", byId.get("10001").get("tabName"));
        assertEquals("1", byId.get("10001").get("tabId"));
        assertEquals("最新发布", byId.get("10002").get("tabName"));
    }

    @Test
    public void jinshangshangFromAServerThatRefusesIsUnavailable() throws Exception {
        Map<String, Object> out = jinshangshang("not-the-key");

        assertEquals(false, out.get("available"));
        assertFalse(((String) out.get("message")).isEmpty());
        assertTrue(((List<?>) out.get("tasks")).isEmpty());
    }

    /** The Xuanshangwa list as its pieces are joined: the page in a WebView, polled until its script answers. */
    private Map<String, Object> xuanshangwa(int polls) {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        AppContext.init(activity);
        ServerConfig.baseUrl = page.url();
        AppConfig.setMtInfo("m100", "xs-key", SdkHost.USER);
        AppConfig.pageTarget = "";
        WebView webView = new WebView(activity);
        RalsavexSdk owner = new RalsavexSdk(RuntimeEnvironment.getApplication());
        Ref.BooleanRef completed = new Ref.BooleanRef();
        Ref.ObjectRef<kotlin.jvm.functions.Function1<Integer, kotlin.Unit>> poller = new Ref.ObjectRef<>();
        MapCallback callback = new MapCallback(result, 2);
        poller.element = new TaskListPoller(completed, owner, webView, activity, callback, poller);
        webView.setWebViewClient(new CatalogWebViewClient(new Ref.BooleanRef(), owner, poller, completed, activity,
                webView, callback));
        webView.loadUrl(UrlBuilder.getInstance().buildUrl());
        XuanshangwaRenderer.load(webView);
        for (int i = 0; i < polls && answer[0] == null; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(250));
            try {
                XuanshangwaRenderer.answerScript(webView);
                Thread.sleep(10);
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
        }
        return answer[0];
    }

    @Test
    public void xuanshangwaRowsBecomeTasksWithTheirReward() throws Exception {
        page.addTask("501", "下载体验", "下载", "1.5", "3", 9);
        page.addTask("502", "关注店铺", "关注", null, "2.55", 4);
        for (int i = 0; i < 10; i++) {
            page.addTask("6" + i, "任务" + i, "问卷", null, "10", 1);
        }
        Map<String, Object> out = xuanshangwa(200);

        assertNotNull(out);
        assertEquals(true, out.get("available"));
        List<Map<String, Object>> tasks = (List<Map<String, Object>>) out.get("tasks");
        assertEquals(12, tasks.size());
        assertEquals("1.5", tasks.get(0).get("rewardMoney"));
        assertEquals("2.04", tasks.get(1).get("rewardMoney"));
        assertEquals("8", tasks.get(2).get("rewardMoney"));
        assertEquals("xuanshangwa", tasks.get(1).get("source"));
        assertEquals("简单", tasks.get(1).get("tabName"));
        assertEquals("4", tasks.get(1).get("remainingCount"));
    }

    @Test
    public void xuanshangwaListThatNeverAnswersTimesOut() {
        page.silent = true;
        Map<String, Object> out = xuanshangwa(200);

        assertEquals(false, out.get("available"));
        assertEquals("xuanshangwa task list timed out", out.get("message"));
    }

    @Test
    public void xuanshangwaPageThatFailsToLoadIsAFailure() {
        page.stop();
        Map<String, Object> out = xuanshangwa(5);

        assertEquals(true, out.get("error"));
        assertEquals("xuanshangwa task list unavailable", out.get("message"));
    }
}
