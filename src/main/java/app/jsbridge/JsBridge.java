package app.jsbridge;

import android.content.Intent;
import android.webkit.JavascriptInterface;

import org.json.JSONObject;

import app.core2.WebViewImpl;

/**
 * The task page's JS interface "mzqJsBridge". deviceInfo caches the device's description for the
 * current user; a new appId, secret or user clears it.
 */
public final class JsBridge {
    public static String deviceInfo;
    public final WebViewImpl webView;

    public JsBridge(WebViewImpl webView) {
        this.webView = webView;
    }

    /**
     * Starts an app try: the JSON names packagename, taskid, time (seconds), title, finishTitle,
     * timeOut (ms), showFloat and tryReocde, the extras AppMonitorService reads.
     */
    @JavascriptInterface
    public void startTryApp(String json) throws Exception {
        JSONObject params = new JSONObject(json);
        Intent extras = new Intent()
                .putExtra("packagename", params.optString("packagename"))
                .putExtra("taskid", params.optString("taskid"))
                .putExtra("time", params.optInt("time", 10))
                .putExtra("title", params.optString("title", null))
                .putExtra("finishTitle", params.optString("finishTitle", null))
                .putExtra("timeOut", params.optLong("timeOut"))
                .putExtra("showFloat", params.optBoolean("showFloat", true))
                .putExtra("tryReocde", params.optBoolean("tryReocde", true));
        webView.bindMonitor(extras);
    }
}
