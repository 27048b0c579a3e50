package app.jsbridge;

import android.content.Intent;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.webkit.JavascriptInterface;

import com.torravio.app.task.jtrw.mzqjtrw.service.ScreenShotHelperService;
import com.torravio.app.task.jtrw.sobot.SobotMainActivity;

import org.json.JSONObject;

import app.core2.Dispatcher;
import app.core2.DownloadInfo;
import app.core2.DownloadTask2;
import app.core2.ServiceHolder;
import app.core2.WebViewImpl;
import app.download.DownloadListener2;
import app.download.DownloadStatusH5;

import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * The task page's JS interface "mzqJsBridge": the app try, the screenshot helper and the
 * customer-service page. deviceInfo is cleared when the appId, secret or user changes.
 */
public final class JsBridge {
    public static String deviceInfo;
    public final WebViewImpl webView;
    /** The page's last download and the page function that hears of it. */
    public DownloadStatusH5 mDownloadStatusH5;
    public String downloadFuncName;

    public JsBridge(WebViewImpl webView) {
        this.webView = webView;
    }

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

    /**
     * Downloads url into the app's download folder as fileName; the page function funcName hears
     * {currentProgress, totalProgress, status, errorMsg} as it goes.
     */
    @JavascriptInterface
    public void startDownload(String url, String fileName, String funcName) {
        downloadFuncName = funcName;
        mDownloadStatusH5 = new DownloadStatusH5();
        JsBridge owner = new JsBridge(webView);
        owner.downloadFuncName = funcName;
        owner.mDownloadStatusH5 = mDownloadStatusH5;
        DownloadTask2 task = new DownloadTask2();
        task.url = url;
        task.fileName = fileName;
        task.filePath = webView.context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS).getPath();
        task.startCallback = task.progressCallback = task.finishCallback = new Dispatcher(new DownloadInfo(url, new DownloadListener2(owner), fileName), 12);
        ServiceHolder queue = ServiceHolder.getInstance();
        task.taskKey = ((AtomicInteger) queue.second).incrementAndGet();
        ((ConcurrentHashMap) queue.first).put(task.taskKey, task);
        DownloadInfo.registry.put(url, task);
        task.start();
    }

    /** Calls the page function func with json, on the main thread. */
    public void callBack2H5(String func, String json) {
        new Handler(Looper.getMainLooper()).post(() -> webView.webView.evaluateJavascript("javascript:" + func + "(" + json + ")", null));
    }
}
