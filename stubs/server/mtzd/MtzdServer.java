/*
 * Stand-in for the mtzd task server (the control parameters of app/core2/ControlParamsRequest and
 * the host's my-task lookup, .../appInfoController.do?getControlParams), which can't be had here.
 * It speaks HTTPS on this machine's loopback with a key made for the run (keytool), checks the
 * appId and appSecret it was started with, answers the task pages' URLs for the user it was sent,
 * and lists the tasks of its seed (mtzd-seed.json beside it) that are open to that user. Started
 * by the tests and the start; not part of the SDK.
 */
package mtzd;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.security.KeyStore;
import java.util.HashMap;
import java.util.Map;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManagerFactory;

public final class MtzdServer {
    private static final String PASSWORD = "mtzd-loopback";
    private final String appId;
    private final String appSecret;
    private final JsonObject seed;
    private final HttpsServer https;
    private final SSLContext ssl;

    private MtzdServer(String appId, String appSecret) throws Exception {
        this.appId = appId;
        this.appSecret = appSecret;
        try (InputStreamReader in = new InputStreamReader(
                MtzdServer.class.getResourceAsStream("mtzd-seed.json"), StandardCharsets.UTF_8)) {
            seed = JsonParser.parseReader(in).getAsJsonObject();
        }
        ssl = loopbackContext();
        https = HttpsServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        https.setHttpsConfigurator(new HttpsConfigurator(ssl));
        https.createContext("/", this::handle);
    }

    /** Starts the server on a free loopback port for the app with this id and secret. */
    public static MtzdServer start(String appId, String appSecret) throws Exception {
        MtzdServer server = new MtzdServer(appId, appSecret);
        server.https.start();
        return server;
    }

    /** Lets this run's HTTPS connections trust the server's key. */
    public MtzdServer trustedInThisRun() {
        HttpsURLConnection.setDefaultSSLSocketFactory(ssl.getSocketFactory());
        return this;
    }

    /** The base URL of the mtzd API (ProgressionUtils.setBaseUrl). */
    public String url() {
        return "https://127.0.0.1:" + https.getAddress().getPort() + "/goldhome";
    }

    public void stop() {
        https.stop(0);
    }

    /** A key pair for 127.0.0.1, made with the JDK's keytool, serving and trusted alike. */
    private static SSLContext loopbackContext() throws Exception {
        File store = File.createTempFile("mtzd-loopback", ".p12");
        store.delete();
        store.deleteOnExit();
        Process keytool = new ProcessBuilder(System.getProperty("java.home") + "/bin/keytool", "-genkeypair",
                "-alias", "mtzd", "-keyalg", "RSA", "-keysize", "2048", "-validity", "2", "-dname", "CN=127.0.0.1",
                "-ext", "san=ip:127.0.0.1", "-storetype", "PKCS12", "-keystore", store.getPath(),
                "-storepass", PASSWORD, "-keypass", PASSWORD).inheritIO().start();
        if (keytool.waitFor() != 0) {
            throw new IOException("keytool failed");
        }
        KeyStore keys = KeyStore.getInstance("PKCS12");
        try (FileInputStream in = new FileInputStream(store)) {
            keys.load(in, PASSWORD.toCharArray());
        }
        KeyManagerFactory km = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        km.init(keys, PASSWORD.toCharArray());
        TrustManagerFactory tm = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
        tm.init(keys);
        SSLContext context = SSLContext.getInstance("TLS");
        context.init(km.getKeyManagers(), tm.getTrustManagers(), null);
        return context;
    }

    private void handle(HttpExchange exchange) throws IOException {
        try {
            Map<String, String> form = form(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
            String query = String.valueOf(exchange.getRequestURI().getQuery());
            String path = exchange.getRequestURI().getPath();
            if (!"POST".equals(exchange.getRequestMethod()) || !path.equals("/goldhome/appInfoController.do")) {
                reply(exchange, 404, error(404, "no such path"));
            } else if (!appId.equals(form.get("appId")) || !appSecret.equals(form.get("appSecret"))) {
                reply(exchange, 401, error(401, "appId或appSecret错误"));
            } else if (form.getOrDefault("thirdUserId", "").isEmpty()) {
                reply(exchange, 400, error(400, "未传入用户id"));
            } else if (query.equals("getControlParams")) {
                reply(exchange, 200, ok(controlParams(form.get("thirdUserId"))));
            } else if (query.equals("getTaskList")) {
                reply(exchange, 200, ok(tasksOf(form.get("thirdUserId"))));
            } else {
                reply(exchange, 404, error(404, "no such call"));
            }
        } catch (RuntimeException e) {
            reply(exchange, 500, error(500, String.valueOf(e)));
        }
    }

    /** The task pages of this user, under the keys the SDK keeps them by. */
    private JsonObject controlParams(String user) {
        String pages = pages();
        String who = "?appId=" + encode(appId) + "&thirdUserId=" + encode(user);
        JsonObject obj = new JsonObject();
        obj.addProperty("doTaskUrl", pages + "task" + who);
        obj.addProperty("myMissionUrl", pages + "myTask" + who);
        obj.addProperty("publicTaskUrl", pages + "release" + who);
        obj.addProperty("myOrderUrl", pages + "myRelease" + who);
        obj.addProperty("sdkTaskUrl", pages + "task" + who);
        obj.addProperty("asoSdkMyTaskUrl", pages + "myTask" + who);
        obj.addProperty("isEnabledJsError", "0");
        return obj;
    }

    private String pages() {
        return "https://127.0.0.1:" + https.getAddress().getPort() + "/h5/";
    }

    /** The seed's tasks open to this user: those with no user list, or with this user on it. */
    private JsonObject tasksOf(String user) {
        JsonArray list = new JsonArray();
        for (JsonElement element : seed.getAsJsonArray("tasks")) {
            JsonObject task = element.getAsJsonObject();
            if (!task.has("users") || task.getAsJsonArray("users").contains(new com.google.gson.JsonPrimitive(user))) {
                JsonObject copy = task.deepCopy();
                copy.remove("users");
                copy.addProperty("url", pages() + "task/detail?taskId=" + encode(task.get("taskId").getAsString())
                        + "&appId=" + encode(appId) + "&thirdUserId=" + encode(user));
                list.add(copy);
            }
        }
        JsonObject obj = new JsonObject();
        obj.add("list", list);
        return obj;
    }

    private static JsonObject ok(JsonObject obj) {
        JsonObject body = new JsonObject();
        body.addProperty("code", 200);
        body.addProperty("message", "success");
        body.add("obj", obj);
        return body;
    }

    private static JsonObject error(int code, String message) {
        JsonObject body = new JsonObject();
        body.addProperty("code", code);
        body.addProperty("message", message);
        return body;
    }

    private static void reply(HttpExchange exchange, int status, JsonObject body) throws IOException {
        byte[] bytes = body.toString().getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static Map<String, String> form(String body) {
        Map<String, String> form = new HashMap<>();
        for (String pair : body.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                form.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
                        URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
        }
        return form;
    }

    private static String encode(String value) {
        return URLEncoder.encode(value, StandardCharsets.UTF_8);
    }
}
