/*
 * Stand-in for the web renderer under the Xuanshangwa hall's WebViews: no renderer or JavaScript engine runs
 * on Robolectric. It fetches the main-frame URL that the WebView was given and tells the WebViewClient what a
 * renderer would (the page finished, or a main-frame error), and it answers the task-list script of
 * TaskListPoller with what that script returns in the page: {ready:false} until the page's $api.taskGetList
 * (pages 1 to 8, sort 2, fetched from XuanshangwaPage) has answered, then {ready:true, rows} (or the error).
 */
package xuanshangwa;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.net.Uri;
import android.view.ViewGroup;
import android.webkit.ValueCallback;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.WeakHashMap;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class XuanshangwaRenderer {
    /** The page state of the script in each WebView: its rows once loaded, or its error. */
    private static final Map<WebView, String[]> pages = new WeakHashMap<>();
    private static final Map<WebView, ValueCallback<String>> answered = new WeakHashMap<>();
    private static final Map<WebView, Boolean> loaded = new WeakHashMap<>();

    private XuanshangwaRenderer() {
    }

    /** Plays the renderer of the activity's task-list WebViews: loads each page once, then answers its script. */
    public static void play(Activity activity) {
        ViewGroup content = activity.findViewById(android.R.id.content);
        for (int i = 0; content != null && i < content.getChildCount(); i++) {
            if (content.getChildAt(i) instanceof WebView) {
                WebView view = (WebView) content.getChildAt(i);
                if (!loaded.containsKey(view)) {
                    loaded.put(view, load(view));
                }
                try {
                    answerScript(view);
                } catch (JSONException e) {
                    throw new IllegalStateException(e);
                }
            }
        }
    }

    /** Loads the WebView's last URL; true when the page was served. */
    public static boolean load(WebView view) {
        String url = shadowOf(view).getLastLoadedUrl();
        WebViewClient client = shadowOf(view).getWebViewClient();
        int status;
        String reason;
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
            status = connection.getResponseCode();
            reason = status + " " + connection.getResponseMessage();
        } catch (IOException e) {
            status = -1;
            reason = "net::ERR_CONNECTION_REFUSED";
        }
        if (status == 200) {
            client.onPageStarted(view, url, null);
            client.onPageFinished(view, url);
            return true;
        }
        String description = reason;
        client.onReceivedError(view, new WebResourceRequest() {
            public Uri getUrl() { return Uri.parse(url); }
            public boolean isForMainFrame() { return true; }
            public boolean isRedirect() { return false; }
            public boolean hasGesture() { return false; }
            public String getMethod() { return "GET"; }
            public Map<String, String> getRequestHeaders() { return Map.of(); }
        }, new WebResourceError() {
            public int getErrorCode() { return WebViewClient.ERROR_CONNECT; }
            public CharSequence getDescription() { return description; }
        });
        return false;
    }

    /** Answers the script that the WebView was last asked to run, once; true when there was one to answer. */
    public static boolean answerScript(WebView view) throws JSONException {
        ValueCallback<String> callback = shadowOf(view).getLastEvaluatedJavascriptCallback();
        if (callback == null || answered.get(view) == callback) {
            return false;
        }
        answered.put(view, callback);
        String[] state = pages.get(view);
        JSONObject result = new JSONObject();
        if (state == null) {
            String[] fresh = new String[2];
            pages.put(view, fresh);
            String base = Uri.parse(shadowOf(view).getLastLoadedUrl()).buildUpon().path("/").clearQuery().build().toString();
            new Thread(() -> fetchRows(base, fresh), "xs-page").start();
            result.put("ready", false);
        } else if (state[1] != null) {
            result.put("ready", true).put("rows", new JSONArray()).put("error", state[1]);
        } else if (state[0] != null) {
            result.put("ready", true).put("rows", new JSONArray(state[0]));
        } else {
            result.put("ready", false);
        }
        // evaluateJavascript hands over the script's value as JSON: here a string
        callback.onReceiveValue(JSONObject.quote(result.toString()));
        return true;
    }

    /** What loadCatalogPage does in the page. */
    private static void fetchRows(String base, String[] state) {
        JSONArray all = new JSONArray();
        java.util.Set<String> seen = new java.util.HashSet<>();
        try {
            for (int page = 1; page <= 8; page++) {
                JSONObject body = post(base + "api/task/getList", new JSONObject().put("page", page).put("sort", 2)
                        .put("search_content", "").put("search_task_type_list", new JSONArray()).put("price_type", 0));
                if (body.optInt("code", -1) != 0 || !body.has("data")) {
                    state[1] = "catalog rejected";
                    return;
                }
                JSONArray rows = body.getJSONObject("data").optJSONArray("rows");
                int added = 0;
                for (int i = 0; rows != null && i < rows.length(); i++) {
                    JSONObject row = rows.getJSONObject(i);
                    String id = row.optString("task_id", row.optString("id", ""));
                    if (!id.isEmpty() && seen.add(id)) {
                        all.put(row);
                        added++;
                    }
                }
                int total = body.getJSONObject("data").optInt("total", 0);
                if (rows == null || rows.length() == 0 || added == 0 || (total > 0 && all.length() >= total)) {
                    break;
                }
            }
            state[0] = all.toString();
        } catch (IOException | JSONException | RuntimeException e) {
            state[1] = "catalog request failed";
        }
    }

    private static JSONObject post(String url, JSONObject request) throws IOException, JSONException {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        connection.setRequestMethod("POST");
        connection.setDoOutput(true);
        connection.setRequestProperty("Content-Type", "application/json");
        try (OutputStream out = connection.getOutputStream()) {
            out.write(request.toString().getBytes(StandardCharsets.UTF_8));
        }
        try (InputStream in = connection.getInputStream()) {
            return new JSONObject(new String(in.readAllBytes(), StandardCharsets.UTF_8));
        }
    }
}
