/*
 * Sends the host app's channel calls to MainActivity as the Dart side would, through FlutterSide,
 * and checks the decoded replies, error envelopes, started intents, saved files and logs. The
 * tests cover SDK start and status, device ids, opening URLs, APK download and install through
 * DownloadManager, invite codes, consent and sharing, the coin sound, shared-collection saves,
 * hall recovery, the shared-preferences channel and image picking. The main looper is paused, so
 * posted work runs when FlutterSide waits or a test idles it. tearDown stops any HTTP server and
 * clears OaidHelper's static state, which would otherwise outlive a test.
 */
package com.ralsavex.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.DownloadManager;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.database.Cursor;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.webkit.WebView;
import com.sun.net.httpserver.HttpServer;
import java.io.InputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.time.Duration;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import methodchannel.BinaryCallCodec;
import oaid.OaidHelper;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowMediaPlayer;
import taskhall.SdkHost;

/** The host app's own channel calls, sent as the Flutter side sends them to MainActivity. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class HostChannelTest {
    /**
     * Set only by the APK download test; the others leave it null, which tearDown checks before
     * stopping it.
     */
    private HttpServer server;

    @After
    public void tearDown() {
        if (server != null) {
            server.stop(0);
        }
        // OaidHelper keeps its source answer, cached OAID and initialized flag in static fields;
        // resetting all three stops an OAID a test set, such as oaid-42, from reaching the next
        // test.
        OaidHelper.source.value = null;
        OaidHelper.cachedOaid = null;
        OaidHelper.initialized = false;
    }

    /**
     * A launch with no data or extras, so it carries no invite code and no recovered hall.
     */
    private static FlutterSide launch() {
        return new FlutterSide(new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
    }

    private static BinaryCallCodec.ErrorEnvelope error(FlutterSide flutter, String method, Object args) {
        return error(flutter, MainActivity.CHANNEL, method, args);
    }

    /**
     * FlutterSide.call throws the decoded error envelope for an error reply; this helper returns
     * it instead and fails the test when the call succeeds.
     */
    private static BinaryCallCodec.ErrorEnvelope error(FlutterSide flutter, String channel, String method, Object args) {
        try {
            flutter.call(channel, method, args);
        } catch (BinaryCallCodec.ErrorEnvelope e) {
            return e;
        }
        throw new AssertionError(method + " answered no error");
    }

    @Test
    public void initTaskSdkBindsTheUserAndTheStatusTellsIt() {
        FlutterSide flutter = launch();
        assertEquals(false, ((Map<?, ?>) flutter.call("getSdkStatus", null)).get("initialized"));
        // Before initTaskSdk the status reports not initialized, and a blank userId is refused
        // without changing that.
        assertEquals("userId missing", error(flutter, "initTaskSdk", Map.of("userId", " ")).getMessage());
        assertEquals(false, ((Map<?, ?>) flutter.call("getSdkStatus", null)).get("initialized"));
        Map<?, ?> init = (Map<?, ?>) flutter.call("initTaskSdk", Map.of("userId", "1001"));
        assertEquals("initialized", init.get("message"));
        Map<?, ?> status = (Map<?, ?>) flutter.call("getSdkStatus", null);
        assertEquals(true, status.get("initialized"));
        assertEquals(true, status.get("userBound"));
        // The bound id is stored in UserInfo as the third-party user id, with the app id reading
        // YOUR_APP_ID.
        assertEquals("1001", userdata.UserInfo.getInstance().getThirdUserId(flutter.activity));
        assertEquals("YOUR_APP_ID", userdata.UserInfo.getInstance().getAppId(flutter.activity));
        // A numeric userId is not bound; the bridge answers with the native_bridge_error code.
        assertEquals("native_bridge_error", error(flutter, "initTaskSdk", Map.of("userId", 1001)).code);
    }

    @Test
    public void deviceInfoFallsBackFromTheOaidToTheGuid() {
        FlutterSide flutter = launch();
        Map<?, ?> fingerprint = (Map<?, ?>) flutter.call("getDeviceFingerprintInfo", null);
        assertEquals(android.os.Build.MODEL, fingerprint.get("model"));
        // With no OAID source answer, oaid is empty and deviceId falls back to a GUID kept in the
        // GUID preferences under uuid: 36 characters of lower-case hex and dashes.
        Map<?, ?> noOaid = (Map<?, ?>) flutter.call("getDeviceInfo", null);
        assertEquals("", noOaid.get("oaid"));
        String guid = RuntimeEnvironment.getApplication().getSharedPreferences("GUID", 0).getString("uuid", "");
        assertTrue(guid.matches("[0-9a-f-]{36}"));
        assertEquals(guid, noOaid.get("deviceId"));
        OaidHelper.source.value = "oaid-42"; // what a vendor's OAID service answers
        // Once the source answers, the OAID replaces the GUID as deviceId.
        assertEquals("oaid-42", ((Map<?, ?>) flutter.call("getDeviceInfo", null)).get("deviceId"));
        assertEquals("com.ralsavex.app", ((Map<?, ?>) flutter.call("getNativeAppInfo", null)).get("packageName"));
    }

    @Test
    public void urlsOpenOutsideOrInTheEmbeddedPage() {
        FlutterSide flutter = launch();
        // openUrl refuses a blank URL; a real one is opened with an ACTION_VIEW intent carrying it
        // as data.
        assertEquals("下载地址为空", error(flutter, "openUrl", Map.of("url", " ")).getMessage());
        assertEquals(true, ((Map<?, ?>) flutter.call("openUrl", Map.of("url", "https://example.org/a"))).get("opened"));
        Intent view = shadowOf(flutter.activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("https://example.org/a", view.getDataString());

        // openEmbeddedUrl refuses http on pages.example and https on another host, and opens an
        // https pages.example URL in EmbeddedWebViewActivity, whose content view's first child is
        // the WebView that loads it.
        assertEquals("embedded URL is not allowed", error(flutter, "openEmbeddedUrl", Map.of("url", "http://pages.example/a")).getMessage());
        assertEquals("embedded URL is not allowed", error(flutter, "openEmbeddedUrl", Map.of("url", "https://other.example/a")).getMessage());
        flutter.call("openEmbeddedUrl", Map.of("url", "https://pages.example/task?id=7"));
        EmbeddedWebViewActivity page = SdkHost.opened(flutter.activity, EmbeddedWebViewActivity.class);
        assertFalse(page.isFinishing());
        WebView web = (WebView) ((android.view.ViewGroup) page.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals("https://pages.example/task?id=7", shadowOf(web).getLastLoadedUrl());
    }

    @Test
    public void apkDownloadIsInstalledWhenDownloadManagerCompletes() throws Exception {
        // Port 0 lets the system pick a free loopback port; /app.apk serves 12 bytes and /gone.apk
        // a 404 with no body, the -1 length.
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        byte[] apk = "PK-apk-bytes".getBytes();
        server.createContext("/app.apk", ex -> {
            ex.sendResponseHeaders(200, apk.length);
            ex.getResponseBody().write(apk);
            ex.close();
        });
        server.createContext("/gone.apk", ex -> {
            ex.sendResponseHeaders(404, -1);
            ex.close();
        });
        server.start();
        String base = "http://127.0.0.1:" + server.getAddress().getPort();
        FlutterSide flutter = launch();
        // An ftp URL is refused with the invalid-address message before any download starts.
        assertEquals("下载地址无效", error(flutter, "downloadAndInstallApk", Map.of("url", "ftp://x/app.apk")).getMessage());

        // A started download returns its DownloadManager id and the file name, here app.apk from
        // the URL's last segment.
        Map<?, ?> started = (Map<?, ?>) flutter.call("downloadAndInstallApk", Map.of("url", base + "/app.apk"));
        long id = ((Number) started.get("downloadId")).longValue();
        assertEquals("app.apk", started.get("fileName"));
        // Until the download completes there is nothing to open, so openDownloadedApk fails with a
        // has-not-finished message.
        assertTrue(error(flutter, "openDownloadedApk", null).getMessage().endsWith("has not finished"));
        // completeDownload does the download service's part: it fetches the bytes, marks the
        // request done and broadcasts completion, which makes MainActivity start the install.
        flutter.completeDownload(id);
        Intent install = shadowOf(flutter.activity).getNextStartedActivity();
        assertEquals("application/vnd.android.package-archive", install.getType());
        // The install intent's content URI reads back the served bytes.
        try (InputStream in = flutter.activity.getContentResolver().openInputStream(install.getData())) {
            assertEquals("PK-apk-bytes", new String(in.readAllBytes()));
        }
        // The completion receiver is unregistered once the download has been handled.
        assertFalse(flutter.activity.receiverRegistered);
        Map<?, ?> done = (Map<?, ?>) flutter.call("getApkDownloadStatus", Map.of("downloadId", id));
        assertEquals("successful", done.get("status"));
        // 12 is the length of PK-apk-bytes.
        assertEquals(12L, done.get("bytesDownloaded"));
        // openDownloadedApk afterwards starts another view of the same URI.
        assertEquals(true, ((Map<?, ?>) flutter.call("openDownloadedApk", null)).get("opened"));
        assertEquals(install.getData(), shadowOf(flutter.activity).getNextStartedActivity().getData());

        // The 404 download is marked failed, so no install is started, and the status call with no
        // id reports it as failed.
        long gone = ((Number) ((Map<?, ?>) flutter.call("downloadAndInstallApk", Map.of("url", base + "/gone.apk"))).get("downloadId")).longValue();
        flutter.completeDownload(gone);
        assertNull(shadowOf(flutter.activity).getNextStartedActivity());
        assertEquals("failed", ((Map<?, ?>) flutter.call("getApkDownloadStatus", null)).get("status"));
        assertEquals("download 99 not found", error(flutter, "getApkDownloadStatus", Map.of("downloadId", 99)).getMessage());
    }

    @Test
    public void inviteCodeConsentAndShare() {
        // The invite code comes from the launch URL's code parameter: ab-12c%20x decodes to ab-12c
        // x and becomes AB12CX, upper-cased with the dash and space dropped.
        Intent invited = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class)
                .setData(Uri.parse("https://app.example/invite?code=ab-12c%20x"));
        FlutterSide flutter = new FlutterSide(invited);
        assertEquals("AB12CX", ((Map<?, ?>) flutter.call("getInitialInviteCode", null)).get("inviteCode"));
        assertEquals("", ((Map<?, ?>) launch().call("getInitialInviteCode", null)).get("inviteCode"));

        // Consent defaults to false; once set it survives destroying the activity and is read by a
        // fresh launch, so it is stored beyond the activity.
        assertEquals(false, ((Map<?, ?>) flutter.call("getPrivacyConsent", null)).get("accepted"));
        flutter.call("setPrivacyConsent", Map.of("accepted", true));
        flutter.controller.pause().stop().destroy();
        assertEquals(true, ((Map<?, ?>) launch().call("getPrivacyConsent", null)).get("accepted"));

        // With the wechat platform's package installed, shareInvite sends description and URL on
        // two lines to that package; qq, whose package is absent, answers shared false, and weibo
        // is an unsupported platform.
        PackageInfo wechat = new PackageInfo();
        wechat.packageName = "com.tencent.mm";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(wechat);
        FlutterSide sharer = launch();
        Map<String, Object> invite = Map.of("platform", "wechat", "url", "https://app.example/invite?code=AB12", "title", "Join", "description", "Tasks pay");
        assertEquals(true, ((Map<?, ?>) sharer.call("shareInvite", invite)).get("shared"));
        Intent send = shadowOf(sharer.activity).getNextStartedActivity();
        assertEquals("com.tencent.mm", send.getPackage());
        assertEquals("Tasks pay\nhttps://app.example/invite?code=AB12", send.getStringExtra(Intent.EXTRA_TEXT));
        Map<?, ?> qq = (Map<?, ?>) sharer.call("shareInvite", Map.of("platform", "qq", "url", "https://app.example/i"));
        assertEquals(false, qq.get("shared"));
        assertTrue(((String) qq.get("message")).endsWith("not installed"));
        assertEquals("unsupported platform", ((Map<?, ?>) sharer.call("shareInvite", Map.of("platform", "weibo"))).get("message"));
    }

    @Test
    public void coinSoundIsReleasedWhenDoneOrFailedAndDiagnosticsAreLogged() {
        // MediaInfo(200, 0) gives each sound a 200 ms duration and no preparation delay, so 300 ms
        // of looper time lets it complete.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(200, 0));
        FlutterSide flutter = launch();
        assertEquals(true, ((Map<?, ?>) flutter.call("playCoinSound", null)).get("played"));
        // Each playing sound is held in mediaPlayers until completion or an error removes it.
        assertEquals(1, flutter.activity.mediaPlayers.size());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        assertEquals(0, flutter.activity.mediaPlayers.size());
        flutter.call("playCoinSound", null);
        MediaPlayer failing = flutter.activity.mediaPlayers.get(0);
        shadowOf(failing).invokeErrorListener(MediaPlayer.MEDIA_ERROR_UNKNOWN, 0);
        assertTrue(flutter.activity.mediaPlayers.isEmpty());

        // logDiagnostic answers null and logs under TaskerMain with the message cut to its first
        // 500 characters.
        assertNull(flutter.call("logDiagnostic", Map.of("message", "x".repeat(600))));
        List<ShadowLog.LogItem> logged = ShadowLog.getLogsForTag("TaskerMain");
        assertEquals("Flutter diagnostic: " + "x".repeat(500), logged.get(logged.size() - 1).msg);
    }

    @Test
    public void filesAndImagesAreSavedToTheSharedCollections() throws Exception {
        FlutterSide flutter = launch();
        // A save without bytes is refused; with bytes, the returned content URI reads back what
        // was written.
        assertEquals("file bytes missing", error(flutter, "saveFileToDownloads", Map.of("fileName", "a.txt")).getMessage());
        Map<?, ?> file = (Map<?, ?>) flutter.call("saveFileToDownloads", Map.of("bytes", "hello".getBytes(), "fileName", "note.txt", "mimeType", "text/plain"));
        try (InputStream in = flutter.activity.getContentResolver().openInputStream(Uri.parse((String) file.get("uri")))) {
            assertEquals("hello", new String(in.readAllBytes()));
        }
        assertEquals("image bytes missing", error(flutter, "saveImageToGallery", Map.of()).getMessage());
        // With no name given, the image is named tasker-invite- followed by digits and .png, and
        // its MediaStore row carries image/png.
        Map<?, ?> image = (Map<?, ?>) flutter.call("saveImageToGallery", Map.of("bytes", new byte[] {1, 2, 3}));
        assertTrue(((String) image.get("fileName")).matches("tasker-invite-\\d+\\.png"));
        try (Cursor saved = flutter.activity.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                new String[] {MediaStore.Images.Media.MIME_TYPE}, MediaStore.Images.Media.DISPLAY_NAME + "=?",
                new String[] {(String) image.get("fileName")}, null)) {
            assertTrue(saved.moveToFirst());
            assertEquals("image/png", saved.getString(0));
        }
    }

    @Test
    public void aRecoveredHallIsReportedOnce() {
        // The recovery extra is reported true on the first consume and false after, so the Flutter
        // side sees it once; a plain launch reports false.
        assertEquals(false, ((Map<?, ?>) launch().call("consumeExternalHallRecovery", null)).get("recovered"));
        FlutterSide flutter = new FlutterSide(new Intent(RuntimeEnvironment.getApplication(), MainActivity.class)
                .putExtra("com.ralsavex.app.extra.RECOVERED_EXTERNAL_HALL", true));
        assertEquals(true, ((Map<?, ?>) flutter.call("consumeExternalHallRecovery", null)).get("recovered"));
        assertEquals(false, ((Map<?, ?>) flutter.call("consumeExternalHallRecovery", null)).get("recovered"));
    }

    @Test
    public void sharedPreferencesCallsKeepEachTypeByFile() {
        FlutterSide flutter = launch();
        String prefs = app.preferences.flow.PreferencesChannel.NAME;
        // Map.of rejects null values, so the default-file options go in a HashMap with fileName
        // null.
        Map<String, Object> byDefault = new java.util.HashMap<>();
        byDefault.put("fileName", null);
        Map<String, Object> inFile = Map.of("fileName", "flutter_prefs");
        flutter.call(prefs, "setBool", Arrays.asList("seen", true, byDefault));
        flutter.call(prefs, "setString", Arrays.asList("name", "Ann", byDefault));
        flutter.call(prefs, "setInt", Arrays.asList("coins", 5, byDefault));
        flutter.call(prefs, "setDouble", Arrays.asList("rate", 1.5, byDefault));
        flutter.call(prefs, "setDeprecatedStringList", Arrays.asList("tags", List.of("a", "b"), byDefault));
        // The same key in flutter_prefs is kept apart from the default file.
        flutter.call(prefs, "setString", Arrays.asList("name", "Bob", inFile));
        assertEquals(true, flutter.call(prefs, "getBool", Arrays.asList("seen", byDefault)));
        assertEquals("Ann", flutter.call(prefs, "getString", Arrays.asList("name", byDefault)));
        assertEquals("Bob", flutter.call(prefs, "getString", Arrays.asList("name", inFile)));
        // An int set as 5 comes back as 5L, a Long.
        assertEquals(5L, flutter.call(prefs, "getInt", Arrays.asList("coins", byDefault)));
        assertEquals(1.5, flutter.call(prefs, "getDouble", Arrays.asList("rate", byDefault)));
        assertEquals(List.of("a", "b"), flutter.call(prefs, "getPlatformEncodedStringList", Arrays.asList("tags", byDefault)));
        // Reading a string key as a double fails, and the error code carries the exception's
        // simple name.
        assertEquals("ClassCastException", error(flutter, prefs, "getDouble", Arrays.asList("name", byDefault)).code);
        // getKeys and getAll keep just the listed keys that exist, so absent is dropped.
        assertEquals(List.of("coins"), flutter.call(prefs, "getKeys", Arrays.asList(List.of("coins", "absent"), byDefault)));
        assertEquals(Map.of("name", "Ann", "coins", 5L), flutter.call(prefs, "getAll", Arrays.asList(List.of("name", "coins"), byDefault)));
        // clear removes the listed key in the default file only; Bob in flutter_prefs stays.
        flutter.call(prefs, "clear", Arrays.asList(List.of("name"), byDefault));
        assertNull(flutter.call(prefs, "getString", Arrays.asList("name", byDefault)));
        assertEquals("Bob", flutter.call(prefs, "getString", Arrays.asList("name", inFile)));
        // An unknown method gets a null reply, which FlutterSide.call raises as
        // UnsupportedOperationException.
        try {
            flutter.call(prefs, "setColor", Arrays.asList("c", 1, byDefault));
            fail("an unknown call is answered");
        } catch (UnsupportedOperationException expected) {
        }
    }

    @Test
    public void aPickedImageComesBackThroughTheResultHandler() throws Exception {
        FlutterSide flutter = launch();
        // The picture is served through the app's FileProvider authority, giving the content URI a
        // document picker would hand back.
        java.io.File picture = new java.io.File(flutter.activity.getExternalFilesDir(null), "qr.png");
        java.nio.file.Files.write(picture.toPath(), new byte[] {7, 8, 9});
        Uri uri = androidx.core.content.FileProvider.getUriForFile(flutter.activity, "com.ralsavex.app.mivatix.fileprovider", picture);
        Map<?, ?> picked = (Map<?, ?>) pick(flutter, android.app.Activity.RESULT_OK, new Intent().setData(uri));
        org.junit.Assert.assertArrayEquals(new byte[] {7, 8, 9}, (byte[]) picked.get("bytes"));
        assertEquals("qr.png", picked.get("fileName"));
        // A cancelled pick answers an empty map; a URI whose file was deleted answers
        // image_read_failed.
        assertEquals(Map.of(), pick(flutter, android.app.Activity.RESULT_CANCELED, null));
        picture.delete();
        try {
            pick(flutter, android.app.Activity.RESULT_OK, new Intent().setData(uri));
            fail("a picture that cannot be read is answered");
        } catch (BinaryCallCodec.ErrorEnvelope e) {
            assertEquals("image_read_failed", e.code);
        }
    }

    /** pickImageDocument, the document picker answering with the result given. */
    private static Object pick(FlutterSide flutter, int resultCode, Intent data) {
        // Unlike FlutterSide.call this does not wait: the reply must stay empty while
        // ACTION_OPEN_DOCUMENT is open, and it is decoded only after the picker's result is
        // delivered and the looper idled.
        java.nio.ByteBuffer[] reply = new java.nio.ByteBuffer[1];
        flutter.activity.getFlutterEngine().deliver(MainActivity.CHANNEL,
                BinaryCallCodec.shared.encodeCall("pickImageDocument", null), r -> reply[0] = r);
        Intent picker = shadowOf(flutter.activity).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_OPEN_DOCUMENT, picker.getAction());
        assertNull(reply[0]);
        shadowOf(flutter.activity).receiveResult(picker, resultCode, data);
        shadowOf(Looper.getMainLooper()).idle();
        return BinaryCallCodec.shared.decodeEnvelope(reply[0]);
    }
}
