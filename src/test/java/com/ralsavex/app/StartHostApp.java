package com.ralsavex.app;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import app.api.ProgressionUtils;
import com.mivatix.box.ui.common.UploadFileUtil;
import com.mivatix.lib.base.data.remote.api.BaseApiService;
import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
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
 * is sent as bytes). Each reply is printed; a screen that a call opens is driven and its picture written
 * to target/start/N-METHOD.png; a download that a call starts is fetched as the device's download
 * service does. The task-hall SDK's server is the stand-in on loopback unless -DapiUrl names one.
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
        JSONArray calls = new JSONArray(System.getProperty("calls", "[]"));
        for (int i = 0; i < calls.length(); i++) {
            JSONArray call = calls.getJSONArray(i);
            String method = call.getString(0);
            Object args = call.length() > 1 ? toJava(call.get(1)) : null;
            System.out.println("> " + method + " " + show(args));
            long downloadId = flutter.activity.downloadId;
            try {
                Object reply = method.startsWith("prefs.")
                        ? flutter.call(app.preferences.flow.PreferencesChannel.NAME, method.substring(6), args)
                        : flutter.call(method, args);
                System.out.println("< " + show(reply));
            } catch (BinaryCallCodec.ErrorEnvelope e) {
                System.out.println("< error " + e.code + ": " + e.getMessage());
            } catch (RuntimeException e) {
                System.out.println("< " + e.getMessage());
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

    private static void picture(Intent opened, String name) throws Exception {
        System.out.println("  opened: " + opened.toUri(0));
        if (opened.getComponent() == null) {
            return; // another app's screen
        }
        Activity screen = Robolectric.buildActivity(
                Class.forName(opened.getComponent().getClassName()).asSubclass(Activity.class), opened).setup().get();
        SdkHost.settle(30);
        View root = screen.getWindow().getDecorView();
        System.out.println("  screen: " + screen.getClass().getName() + (screen.isFinishing() ? " (finished)" : ""));
        StartSdkHome.printTexts(root);
        printPages(root);
        SdkHost.picture(root, name);
    }

    /** The page each WebView loaded (no web renderer draws it here). */
    private static void printPages(View view) {
        if (view instanceof android.webkit.WebView) {
            System.out.println("    page: " + shadowOf((android.webkit.WebView) view).getLastLoadedUrl());
        }
        for (int i = 0; view instanceof android.view.ViewGroup && i < ((android.view.ViewGroup) view).getChildCount(); i++) {
            printPages(((android.view.ViewGroup) view).getChildAt(i));
        }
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
