/*
 * Drives the host's MainActivity through FlutterSide method-channel calls against a local
 * MtzdServer, checking init, the per-user task lists, opening a listed task's page and the my-task
 * page. setUp points ProgressionUtils at the server, gives RalsavexSdk the id and secret the
 * server was started with, resets process-wide SDK state, grants storage permission and accepts
 * privacy consent before any test makes a call. A test that changes mtzdAppSecret afterwards gets
 * the server's refusal. tearDown stops the server, so each test starts a new one.
 */
package com.ralsavex.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import app.api.ProgressionUtils;
import app.core2.DownloadStarter;
import app.soltatra.entrance.MzqTaskEntranceTest;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;
import methodchannel.BinaryCallCodec;
import mtzd.MtzdServer;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import taskhall.SdkHost;
import userdata.UserInfo;

/** H1 and H4 for mtzd, through the host's channel: init, the task list, a listed task's page and the my-task page. */
@RunWith(RobolectricTestRunner.class)
public class MtzdChannelTest {
    private MtzdServer server;
    private FlutterSide flutter;

    @Before
    public void setUp() throws Exception {
        // The id and secret given here must equal RalsavexSdk's fields below, or every list and
        // lookup is refused.
        server = MtzdServer.start("mtzd-app", "mtzd-secret").trustedInThisRun();
        ProgressionUtils.setBaseUrl(server.url());
        RalsavexSdk.mtzdAppId = "mtzd-app";
        RalsavexSdk.mtzdAppSecret = "mtzd-secret";
        UserInfo.mUserInfo = null; // the SDK's process-wide user settings of an earlier test
        // The flag is static, so an earlier test's value would otherwise carry into this one.
        DownloadStarter.firstRunStarted = false;
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        flutter = new FlutterSide(new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
        // Consent is accepted for every test by default; the consent test withdraws it again
        // before its calls.
        flutter.call("setPrivacyConsent", Map.of("accepted", true));
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /**
     * Takes each entry's externalTaskId from the reply's "tasks" list in its order, so the
     * assertions also check ordering; a reply without "tasks" throws NullPointerException.
     */
    private static List<Object> ids(Object reply) {
        return ((List<Map<?, ?>>) ((Map<?, ?>) reply).get("tasks")).stream().map(t -> t.get("externalTaskId")).collect(Collectors.toList());
    }

    @Test
    public void eachUserListsTheTasksOpenToThemAndOpensOne() {
        assertEquals(true, ((Map<?, ?>) flutter.call("initTaskSdk", Map.of("userId", "1001"))).get("initialized"));
        assertEquals("mtzd-app", UserInfo.getInstance().getAppId(flutter.activity));

        Object mine = flutter.call("listMtzdTasks", Map.of("userId", "1001"));
        // Both users get m-101 and m-102 but a different third task, which shows the list depends
        // on the userId passed.
        assertEquals(List.of("m-101", "m-102", "m-103"), ids(mine));
        assertEquals(List.of("m-101", "m-102", "m-104"), ids(flutter.call("listMtzdTasks", Map.of("userId", "2002"))));

        Map<?, ?> task = ((List<Map<?, ?>>) ((Map<?, ?>) mine).get("tasks")).get(0);
        assertEquals("mtzd", task.get("source"));
        // The url is passed back as the list gave it, and the assertion below expects that exact
        // url to be the one loaded.
        flutter.call("openExternalTask", Map.of("userId", "1001", "source", "mtzd", "taskId", "m-101", "url", task.get("url")));
        assertEquals(task.get("url"), MzqTaskEntranceTest.loadedPage(flutter.activity));
    }

    @Test
    public void aRefusedListAnswersTheServersMessage() {
        // Set after setUp, so the server was started with the real secret and refuses this one.
        RalsavexSdk.mtzdAppSecret = "not-the-secret";
        Map<?, ?> out = (Map<?, ?>) flutter.call("listMtzdTasks", Map.of("userId", "1001"));
        assertEquals(false, out.get("available"));
        assertEquals("appId或appSecret错误", out.get("message"));
        // A refusal comes back as an ordinary reply with available false, while an empty userId
        // fails the call itself with an error envelope.
        assertThrows(BinaryCallCodec.ErrorEnvelope.class, () -> flutter.call("listMtzdTasks", Map.of("userId", "")));
    }

    @Test
    public void withoutThePrivacyConsentNoTaskPageOpens() {
        // Consent is withdrawn before init, so opening a task only shows the consent toast and
        // starts no activity.
        flutter.call("setPrivacyConsent", Map.of("accepted", false));
        flutter.call("initTaskSdk", Map.of("userId", "1001"));
        flutter.call("openExternalTask", Map.of("userId", "1001", "source", "mtzd", "taskId", "m-101"));
        assertEquals("请先阅读并同意app隐私政策内容!", ShadowToast.getTextOfLatestToast());
        assertEquals(null, shadowOf(flutter.activity).getNextStartedActivity());
    }

    @Test
    public void myTasksOpenTheLookedUpPageElseTheSdksOwn() {
        flutter.call("initTaskSdk", Map.of("userId", "1001"));
        flutter.call("openMtzdMyTasks", Map.of("userId", "1001"));
        // The page is opened after a lookup that can finish after the call returns, so the test
        // waits for a started activity.
        SdkHost.waitFor(() -> shadowOf(flutter.activity).peekNextStartedActivity() != null);
        // The looked-up URL carries the configured app id and the userId of the call.
        assertTrue(MzqTaskEntranceTest.loadedPage(flutter.activity).endsWith("/h5/myTask?appId=mtzd-app&thirdUserId=1001"));

        // a lookup the server refuses finds no URL: the SDK's my-task page asks itself and shows why it can't
        RalsavexSdk.mtzdAppSecret = "not-the-secret";
        flutter.call("openMtzdMyTasks", Map.of("userId", "2002"));
        SdkHost.waitFor(() -> shadowOf(flutter.activity).peekNextStartedActivity() != null);
        // With the lookup refused, no page is loaded, and the toast shows the server's message.
        assertEquals(null, MzqTaskEntranceTest.loadedPage(flutter.activity));
        assertEquals("appId或appSecret错误", ShadowToast.getTextOfLatestToast());
    }
}
