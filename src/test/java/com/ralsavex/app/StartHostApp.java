package com.ralsavex.app;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import app.api.ProgressionUtils;
import com.mivatix.box.ui.common.UploadFileUtil;
import com.mivatix.lib.base.data.remote.api.BaseApiService;
import java.io.ByteArrayInputStream;
import java.io.File;
import java.lang.reflect.InvocationTargetException;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import methodchannel.BinaryCallCodec;
import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;
import selbera.config.AppConfig;
import selbera.config.ServerConfig;
import mtzd.MtzdServer;
import taskhall.SdkHost;
import taskhall.TaskHallServer;
import xuanshangwa.XuanshangwaPage;

/**
 * The host app's start: MainActivity, the manifest's launcher, on Robolectric, launched with the data
 * that -Dlaunch names; then the Flutter side's calls of -Dcalls, a JSON array of [method, arguments]
 * (a method "prefs.NAME" goes to the shared-preferences channel; a string "base64:..." or "file:PATH"
 * is sent as bytes; a method "page.NAME" goes to the JavaScript interface of the page on top, its arguments
 * strings; "{mtzd}" stands for the mtzd server's address). Each reply is printed, and what reaches the page on
 * top, a toast or the screen closing; a screen that a call opens is driven and its picture written
 * to target/start/N-METHOD.png; a download that a call starts is fetched as the device's download
 * service does. The user's part is played: a screen's permission request is allowed, a document picker is
 * answered with the file of -Dpick (else left without one). The task-hall SDK's server is the stand-in on
 * loopback unless -DapiUrl names one, its pictures read from the stand-in's storage.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h740dp")
@LooperMode(LooperMode.Mode.PAUSED)
public class StartHostApp {

    @Test
    public void start() throws Exception {
        String apiUrl = System.getProperty("apiUrl");
        if (apiUrl == null) {
            apiUrl = TaskHallServer.start(0, System.getProperty("appId", "demo-app"), System.getProperty("secretKey", "demo-secret")).url();
        }
        BaseApiService.setBASE_API_URL(apiUrl);
        RalsavexSdk.taskHallAppId = System.getProperty("appId", "demo-app");
        RalsavexSdk.taskHallSecretKey = System.getProperty("secretKey", "demo-secret");
        // the Xuanshangwa hall: the media's id and key, its pages at -DxsUrl or the stand-in's
        AppConfig.mtId = System.getProperty("xsMediaId", "demo-media");
        AppConfig.mtKey = System.getProperty("xsKey", "demo-xs-key");
        ServerConfig.baseUrl = System.getProperty("xsUrl");
        if (ServerConfig.baseUrl == null) {
            XuanshangwaPage page = XuanshangwaPage.start(AppConfig.mtKey);
            for (int i = 1; i <= 3; i++) {
                page.addTask("x" + i, "悬赏任务" + i, "下载", i == 1 ? "1.2" : null, i + ".5", 10 * i);
            }
            ServerConfig.baseUrl = page.url();
        }
        UploadFileUtil.setEndpoint(apiUrl.replaceAll("/$", ""));
        BaseApiService.setBASE_BUCKET_HOST(apiUrl.replaceAll("/$", "") + "/sy-bounty/");
        // the mtzd task SDK: its server at -DmtzdUrl or the stand-in's, for -DmtzdAppId and -DmtzdSecret
        RalsavexSdk.mtzdAppId = System.getProperty("mtzdAppId", "demo-mtzd");
        RalsavexSdk.mtzdAppSecret = System.getProperty("mtzdSecret", "demo-mtzd-secret");
        String mtzdUrl = System.getProperty("mtzdUrl");
        if (mtzdUrl == null) {
            mtzdUrl = MtzdServer.start(RalsavexSdk.mtzdAppId, RalsavexSdk.mtzdAppSecret).trustedInThisRun().url();
        }
        ProgressionUtils.setBaseUrl(mtzdUrl);
        Intent launch = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class);
        if (System.getProperty("launch") != null) {
            launch.setData(Uri.parse(System.getProperty("launch")));
        }
        FlutterSide flutter = new FlutterSide(launch);
        System.out.println("Screen: " + MainActivity.class.getName());
        top = flutter.activity;
        if (System.getProperty("pick") != null) {
            picked = Files.readAllBytes(new File(System.getProperty("pick")).toPath());
        }
        String mtzdServer = Uri.parse(mtzdUrl).getScheme() + "://" + Uri.parse(mtzdUrl).getEncodedAuthority();
        JSONArray calls = new JSONArray(System.getProperty("calls", "[]").replace("{mtzd}", mtzdServer));
        for (int i = 0; i < calls.length(); i++) {
            JSONArray call = calls.getJSONArray(i);
            String method = call.getString(0);
            Object args = call.length() > 1 ? toJava(call.get(1)) : null;
            System.out.println("> " + method + " " + show(args));
            long downloadId = flutter.activity.downloadId;
            int toasts = ShadowToast.shownToastCount();
            String page = pageState(top);
            boolean open = !top.isFinishing();
            // the user answers a document picker that the call opens
            new Handler(Looper.getMainLooper()).postDelayed(() -> pick(flutter.activity), 200);
            try {
                Object reply = method.startsWith("page.") ? pageCall(method.substring(5), call.opt(1))
                        : method.startsWith("prefs.")
                        ? flutter.call(app.preferences.flow.PreferencesChannel.NAME, method.substring(6), args)
                        : flutter.call(method, args);
                System.out.println("< " + show(reply));
            } catch (BinaryCallCodec.ErrorEnvelope e) {
                System.out.println("< error " + e.code + ": " + e.getMessage());
            } catch (RuntimeException e) {
                System.out.println("< " + e.getMessage());
            }
            SdkHost.settle(30); // a call may answer before what it starts has run
            allow(top);
            if (!pageState(top).equals(page)) {
                System.out.println("  page: " + pageState(top));
            }
            if (ShadowToast.shownToastCount() > toasts) {
                System.out.println("  toast: " + ShadowToast.getTextOfLatestToast());
            }
            if (open && top.isFinishing()) {
                System.out.println("  screen closed: " + top.getClass().getName());
            }
            if (flutter.activity.downloadId != downloadId) {
                flutter.completeDownload(flutter.activity.downloadId);
                System.out.println("  download " + flutter.activity.downloadId + " fetched");
            }
            for (Intent opened; (opened = shadowOf(flutter.activity).getNextStartedActivity()) != null; ) {
                picture(opened, i + 1 + "-" + method);
            }
        }
    }

    /** The screen on top, whose JavaScript interface a call "page.NAME" goes to. */
    private Activity top;
    /** The last permission request that the user answered. */
    private Object answered;
    /** The file that the user picks in a document picker. */
    private byte[] picked;

    /** A user allowing the screen's permission request, if it made one that is not yet answered. */
    private void allow(Activity screen) throws InterruptedException {
        Object asked = shadowOf(screen).getLastRequestedPermission();
        if (asked != null && asked != answered) {
            answered = asked;
            System.out.println("  asks: " + Arrays.toString(SdkHost.answer(screen, true)) + ", given");
            SdkHost.settle(30);
        }
    }

    /** A user answering an open document picker with the file of -Dpick, as the picker does, or backing out without one. */
    private void pick(Activity activity) {
        for (ShadowActivity.IntentForResult asked; (asked = shadowOf(activity).getNextStartedActivityForResult()) != null; ) {
            if (!Intent.ACTION_OPEN_DOCUMENT.equals(asked.intent.getAction())) {
                continue;
            }
            if (picked == null) {
                shadowOf(activity).receiveResult(asked.intent, Activity.RESULT_CANCELED, null);
                continue;
            }
            String path = System.getProperty("pick");
            Uri document = Uri.parse("content://com.android.providers.downloads.documents/document/" + Uri.encode(new File(path).getName()));
            shadowOf(activity.getContentResolver()).registerInputStreamSupplier(document, () -> new ByteArrayInputStream(picked));
            System.out.println("  picks: " + path);
            shadowOf(activity).receiveResult(asked.intent, Activity.RESULT_OK, new Intent().setData(document));
        }
    }

    /**
     * A call on the JavaScript interface of the page on top, as its script makes it: the arguments (one, or a
     * JSON array of them) as strings; the method's value.
     */
    private Object pageCall(String name, Object args) throws Exception {
        JSONArray values = args instanceof JSONArray ? (JSONArray) args : args == null ? new JSONArray() : new JSONArray().put(args);
        String[] strings = new String[values.length()];
        for (int i = 0; i < strings.length; i++) {
            strings[i] = values.get(i).toString();
        }
        for (WebView web : webViews(top.getWindow().getDecorView())) {
            Map<String, Object> bridges = ReflectionHelpers.getField(shadowOf(web), "javascriptInterfaces");
            for (Object bridge : bridges.values()) {
                try {
                    return SdkHost.callPage(bridge, name, strings);
                } catch (NoSuchMethodException e) {
                    // another interface of the page
                } catch (InvocationTargetException e) {
                    throw new IllegalStateException(e.getCause());
                }
            }
        }
        throw new IllegalArgumentException("the page on top has no " + name);
    }

    /** What reached the pages of the screen: each WebView's last loaded URL and last script run. */
    private static String pageState(Activity screen) {
        StringBuilder state = new StringBuilder();
        for (WebView web : webViews(screen.getWindow().getDecorView())) {
            state.append(shadowOf(web).getLastLoadedUrl()).append(", ").append(shadowOf(web).getLastEvaluatedJavascript());
        }
        return state.toString();
    }

    private void picture(Intent opened, String name) throws Exception {
        System.out.println("  opened: " + opened.toUri(0));
        if (opened.getComponent() == null) {
            return; // another app's screen
        }
        Activity screen = Robolectric.buildActivity(
                Class.forName(opened.getComponent().getClassName()).asSubclass(Activity.class), opened).setup().get();
        top = screen;
        SdkHost.settle(30);
        allow(screen);
        View root = screen.getWindow().getDecorView();
        System.out.println("  screen: " + screen.getClass().getName() + (screen.isFinishing() ? " (finished)" : ""));
        StartSdkHome.printTexts(root);
        for (WebView web : webViews(root)) {
            System.out.println("    page: " + shadowOf(web).getLastLoadedUrl()); // no web renderer draws it here
        }
        SdkHost.picture(root, name);
    }

    private static List<WebView> webViews(View view) {
        List<WebView> out = new ArrayList<>();
        if (view instanceof WebView) {
            out.add((WebView) view);
        }
        for (int i = 0; view instanceof android.view.ViewGroup && i < ((android.view.ViewGroup) view).getChildCount(); i++) {
            out.addAll(webViews(((android.view.ViewGroup) view).getChildAt(i)));
        }
        return out;
    }

    /** JSON as the Flutter side's values: maps, lists, numbers, strings, and bytes. */
    private static Object toJava(Object json) throws Exception {
        if (json instanceof JSONObject) {
            Map<String, Object> map = new LinkedHashMap<>();
            for (Iterator<String> keys = ((JSONObject) json).keys(); keys.hasNext(); ) {
                String key = keys.next();
                map.put(key, toJava(((JSONObject) json).get(key)));
            }
            return map;
        }
        if (json instanceof JSONArray) {
            List<Object> list = new ArrayList<>();
            for (int i = 0; i < ((JSONArray) json).length(); i++) {
                list.add(toJava(((JSONArray) json).get(i)));
            }
            return list;
        }
        if (json instanceof String && ((String) json).startsWith("base64:")) {
            return Base64.getDecoder().decode(((String) json).substring(7));
        }
        if (json instanceof String && ((String) json).startsWith("file:")) {
            return Files.readAllBytes(new File(((String) json).substring(5)).toPath());
        }
        return json == JSONObject.NULL ? null : json;
    }

    private static String show(Object value) {
        if (value instanceof byte[]) {
            return "<" + ((byte[]) value).length + " bytes>";
        }
        if (value instanceof Map) {
            StringBuilder out = new StringBuilder("{");
            ((Map<?, ?>) value).forEach((k, v) -> out.append(out.length() > 1 ? ", " : "").append(k).append('=').append(show(v)));
            return out.append('}').toString();
        }
        if (value instanceof List) {
            StringBuilder out = new StringBuilder("[");
            ((List<?>) value).forEach(v -> out.append(out.length() > 1 ? ", " : "").append(show(v)));
            return out.append(']').toString();
        }
        return String.valueOf(value);
    }
}
