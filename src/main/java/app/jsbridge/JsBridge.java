package app.jsbridge;

import android.content.Intent;
import android.webkit.JavascriptInterface;

import com.torravio.app.task.jtrw.mzqjtrw.service.ScreenShotHelperService;
import com.torravio.app.task.jtrw.sobot.SobotMainActivity;

import org.json.JSONObject;

import app.core2.WebViewImpl;

/**
 * The task page's JS interface "mzqJsBridge": the app try, the screenshot helper and the
 * customer-service page. deviceInfo is cleared when the appId, secret or user changes.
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
    /** Opens the customer-service page at url. */
    @JavascriptInterface
    public void openCustomerService(String url) {
        webView.context.startActivity(new Intent(webView.context, SobotMainActivity.class).putExtra("url", url));
    }

    /** Shows the screenshot helper's overlay: the title and a running clock. */
    @JavascriptInterface
    public void showScreenShotHelper(String title) {
        webView.context.startService(new Intent(webView.context, ScreenShotHelperService.class).putExtra("title", title));
    }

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
