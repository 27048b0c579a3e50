/*
 * Hosts a reward-wall web page in a WebView and links the page's JavaScript to native actions on
 * the device. onCreate asks for READ_PHONE_STATE, and only when it is granted does initView run:
 * getBundleData must set webUrl before setWebContainer loads it. The page calls the
 * @JavascriptInterface methods through the "android" object to check installs, open apps or the
 * browser and start APK downloads. Results go back to the page as javascript: URLs posted to the
 * WebView, such as CheckInstall_Return, startDownApp and nativeLoading. On each resume after the
 * first, the page's appRefresh is called.
 */
package com.ralmevia.lib_rewardwall;

import android.Manifest;
import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.appcompat.widget.Toolbar;

import com.ralmevia.lib_rewardwall.download.ApkInstaller;
import com.ralmevia.lib_rewardwall.download.DownLoadUtils;
import com.ralmevia.lib_rewardwall.permission.PermissionUtils;
import com.ralmevia.lib_rewardwall.utils.WallUtils;
import com.ralsavex.app.XiangwanDownloadCompat;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

import com.liulishuo.okdownload.StatusUtil;

public class WallActivity extends AppCompatActivity {
    /**
     * Stays false through the first onResume, which directly follows onCreate, so appRefresh is
     * only called on later returns to this screen.
     */
    private boolean isNoFirst = false;
    private WebView mWebView;
    private LinearLayoutCompat container;
    private ProgressBar wallProgressBar;
    private String webUrl;
    /**
     * Last progress value that was actually animated; it throttles small steps and lets
     * onPageFinished decide whether to hide the bar.
     */
    private int currentProgress = 0;
    /**
     * Set in onPageFinished; from then on progress events only hide the bar, on 100.
     */
    private boolean isPageFinished = false;
    private Toolbar toolbar;
    private RelativeLayout rlTop;
    private TextView tvTitle;
    /**
     * Static, so setBaseUrl changes it for every later launch in the process; it is only used when
     * the intent has no "url" extra.
     */
    private static String baseUrl = "https://sdkapi.rewardwall.example/Pages/IntegralWall/IW_Awall_adList.aspx";
    /**
     * Fixed value that goes both into the signed string and into the ptype query parameter.
     */
    private int ptype = 2;
    private ArrayList<String> PERMISSIONS_LIST = new ArrayList<>();

    /**
     * Holds the WebView's pending chooser callback between onShowFileChooser and onActivityResult;
     * it is cleared after each answer so the same callback is not answered twice.
     */
    private ValueCallback<Uri[]> fileChooserCallback = null;

    /**
     * Request code that onActivityResult matches to tell a chooser result from any other.
     */
    private int FILE_CHOOSER_REQUEST_CODE = 1001;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wall);
        rlTop = findViewById(R.id.rl_top);
        toolbar = findViewById(R.id.toolbar);
        tvTitle = findViewById(R.id.tv_title);
        container = findViewById(R.id.container);
        wallProgressBar = findViewById(R.id.wall_progress_bar);
        initToolbar(toolbar, R.mipmap.img_back, true);
        initImmersionBar();
        PERMISSIONS_LIST.add(Manifest.permission.READ_PHONE_STATE);
        //手机权限
        PermissionUtils.getPermissions(this, PERMISSIONS_LIST, new PermissionUtils.CallBack() {
            @Override
            public void permissionGranted() {
                wallProgressBar.setVisibility(View.VISIBLE);
                initView();
            }

            @Override
            public void permissionDenied() {
                Toast.makeText(WallActivity.this, "请打开必要的权限", Toast.LENGTH_SHORT).show();
            }
        });
    }

    private void initImmersionBar() {
    }

    /**
     * The navigation click walks back through the WebView history first and finishes the activity
     * only when there is nothing left to go back to.
     */
    private void initToolbar(final Toolbar toolbar, int bgResource, Boolean isShow) {
        toolbar.setNavigationIcon(bgResource);
        toolbar.setTitle("");
        setSupportActionBar(toolbar);
        if (isShow) {
            if (getSupportActionBar() != null) {
                getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            }
        }
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mWebView != null && mWebView.canGoBack()) {
                    mWebView.goBack();
                } else {
                    finish();
                }
            }
        });
    }

    private void initView() {
        getBundleData();
        setWebContainer();
    }

    /**
     * Builds webUrl from the launch extras. On API 28 and below the oaid extra is replaced by
     * WallUtils device ids; above that the extra (or "" if absent) serves as both oaid and didRes.
     */
    private void getBundleData() {
        Intent intent = getIntent();
        String pid = intent.getStringExtra("pid");
        String key = intent.getStringExtra("key");
        String userId = intent.getStringExtra("userId");
        String oaid = intent.getStringExtra("oaid");
        String url = intent.getStringExtra("url");
        String didRes;
        if (Build.VERSION.SDK_INT <= 28) {
            oaid = WallUtils.getDeviceId(this);
            didRes = WallUtils.getDeviceidRes(this);
        } else {
            oaid = (oaid == null) ? "" : oaid;
            didRes = oaid;
        }
        // Signature is the lower-case MD5 of pid+oaid+ptype+userId+key; e.g. pid "p1", oaid "d9",
        // userId "u7", key "k" hashes "p1d92u7k". A missing String extra is appended as "null".
        String md5Sign = WallUtils.string2MD5(
                new StringBuilder()
                        .append(pid)
                        .append(oaid)
                        .append(ptype)
                        .append(userId)
                        .append(key)
                        .toString())
                .toLowerCase(Locale.ROOT);
        // A non-empty url extra, as set by launch(context, url), is used unchanged; otherwise the
        // query's deviceid is the same oaid that went into keycode.
        if (!TextUtils.isEmpty(url) && url != null) {
            webUrl = url;
        } else {
            webUrl = new StringBuilder(baseUrl)
                    .append("?")
                    .append("userid=")
                    .append(userId)
                    .append("&deviceid=")
                    .append(oaid)
                    .append("&ptype=")
                    .append(ptype)
                    .append("&pid=")
                    .append(pid)
                    .append("&keycode=")
                    .append(md5Sign)
                    .append("&xwdeviceid=")
                    .append(didRes)
                    .toString();
        }
    }

    @SuppressLint({"SetJavaScriptEnabled", "JavascriptInterface"})
    private void setWebContainer() {
        mWebView = new WebView(this);
        LinearLayoutCompat.LayoutParams params = new LinearLayoutCompat.LayoutParams(
                LinearLayoutCompat.LayoutParams.MATCH_PARENT, LinearLayoutCompat.LayoutParams.MATCH_PARENT);
        mWebView.setLayoutParams(params);
        container.addView(mWebView);

        WebSettings webSettings = mWebView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setAllowFileAccess(true);
        webSettings.setSupportZoom(true);
        webSettings.setDatabaseEnabled(true);
        webSettings.setAllowFileAccess(true);
        webSettings.setDomStorageEnabled(true);
        mWebView.setWebChromeClient(mChromeChromeClient);
        mWebView.setWebViewClient(mWebViewClient);
        mWebView.addJavascriptInterface(this, "android");
        mWebView.loadUrl(webUrl);
        Log.d("wall:", webUrl);
    }

    /**
     * Field initializers run when the activity is constructed, before onCreate, so both clients
     * exist by the time setWebContainer assigns them.
     */
    @Keep
    private WebChromeClient mChromeChromeClient = new WebChromeClient() {
        @Override
        public void onProgressChanged(WebView webView, int newProgress) {
            if (!isPageFinished) {
                // Before the page finishes, steps under 100 that advance fewer than 20 from the
                // last animated value are dropped; e.g. from 10, 25 is skipped (15) and 35
                // animates over 300 ms.
                if (newProgress < 100 && newProgress - currentProgress < 20) {
                    return;
                }
                // At 80 or more the bar runs straight to 100 over 800 ms, yet currentProgress
                // keeps the reported value, e.g. 85, so onPageFinished hides the bar only if 100
                // itself was reported first.
                if (newProgress >= 80) {
                    animateProgressBar(100, 800);
                } else {
                    animateProgressBar(newProgress, 300);
                }
                currentProgress = newProgress;
            } else {
                if (newProgress == 100) {
                    hideProgressBar();
                }
            }
        }

        @Override
        public void onReceivedTitle(WebView view, String title) {
            // The toolbar title is fixed and ignores the page's own title.
            tvTitle.setText("游戏大厅III");
        }

        @Override
        public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
            try {
                fileChooserCallback = filePathCallback;
                // 创建 Intent 以选择文件
                Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
                intent.setType("*/*"); // 设置文件类型为所有类型
                intent.addCategory(Intent.CATEGORY_OPENABLE);

                // 启动文件选择器
                startActivityForResult(Intent.createChooser(intent, "选择文件"), FILE_CHOOSER_REQUEST_CODE);
            } catch (Exception e) {
            }
            return true;
        }
    };

    // 处理文件选择结果
    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        try {
            // Any other request code or a non-OK result answers a pending chooser with null, so a
            // cancelled chooser still releases the WebView's file input.
            if (requestCode != FILE_CHOOSER_REQUEST_CODE || resultCode != RESULT_OK) {
                // 如果用户取消了文件选择器，调用空的回调
                if (fileChooserCallback != null) {
                    fileChooserCallback.onReceiveValue(null);
                }
                fileChooserCallback = null;
                return;
            }
            if (fileChooserCallback == null) return;
            // Only the single URI from getData is passed on; with no data or no URI the WebView
            // receives null.
            Uri[] results = null;

            // 获取选择的文件 Uri
            if (data != null) {
                Uri result = data.getData();
                if (result != null) {
                    results = new Uri[]{result};
                }
            }

            // 回到 JavaScript 环境
            if (fileChooserCallback != null) {
                fileChooserCallback.onReceiveValue(results);
            }
            fileChooserCallback = null;

        } catch (Exception e) {
        }

    }

    @Keep
    private WebViewClient mWebViewClient = new WebViewClient() {
        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // a page of another site than the wall's opens in the browser, away from the `android` interface
            Uri uri = Uri.parse(url);
            // Only http and https links to a host other than webUrl's are sent out; same-host
            // links and other schemes return false and load in this WebView.
            if (("http".equals(uri.getScheme()) || "https".equals(uri.getScheme()))
                    && !TextUtils.equals(uri.getHost(), Uri.parse(webUrl).getHost())) {
                WallUtils.openWeb(WallActivity.this, url);
                return true;
            }
            return false;
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            // Hiding here needs currentProgress to have reached exactly 100; otherwise
            // onProgressChanged hides the bar when 100 arrives later.
            isPageFinished = true;
            if (currentProgress == 100) {
                hideProgressBar();
            }
        }
    };

    private void animateProgressBar(int progress, long duration) {
        // Animates from whatever the bar shows now, so each call continues smoothly from the
        // previous target.
        ValueAnimator animator = ValueAnimator.ofInt(wallProgressBar.getProgress(), progress);
        animator.setDuration(duration);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(@NonNull ValueAnimator animation) {
                int value = (int) animation.getAnimatedValue();
                wallProgressBar.setProgress(value);
            }
        });
        animator.start();
    }

    private void hideProgressBar() {
        // Fades out over 500 ms and sets GONE only at the end, so the bar stops taking layout
        // space after the fade.
        wallProgressBar.animate()
                .alpha(0f)
                .setDuration(500)
                .withEndAction(new Runnable() {
                    @Override
                    public void run() {
                        wallProgressBar.setVisibility(View.GONE);
                    }
                }).start();

    }

    @Override
    public void onResume() {
        super.onResume();
        if (isNoFirst) {
            if (mWebView != null) {
                // Gives the page a chance to reload its state, e.g. after returning from an
                // installer or the browser.
                mWebView.loadUrl("javascript:appRefresh()");
            }
        }
        isNoFirst = true;
    }

    @Override
    public void onDestroy() {
        // The WebView is stopped and destroyed before super.onDestroy so it is not left loading
        // after the activity is gone.
        if (mWebView != null) {
            mWebView.stopLoading();
            mWebView.clearHistory();
            mWebView.clearCache(true);
            mWebView.freeMemory();
            mWebView.destroy();
        }
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back first steps through WebView history; with no history the key falls through to the
        // default handling.
        if (mWebView != null && keyCode == KeyEvent.KEYCODE_BACK) {
            if (mWebView.canGoBack()) {
                mWebView.goBack();
                return true;
            } else {
                return super.onKeyDown(keyCode, event);
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    /** The reward wall's list page, which launch(context, pid, key, userId, oaid) opens. */
    public static void setBaseUrl(String url) {
        baseUrl = url;
    }

    /**
     * No "url" extra is set, so getBundleData builds the address from baseUrl and these four
     * values.
     */
    public static void launch(Activity context, String pid, String key, String userId, String oaid) {
        Intent intent = new Intent(context, WallActivity.class);
        intent.putExtra("pid", pid);
        intent.putExtra("key", key);
        intent.putExtra("userId", userId);
        intent.putExtra("oaid", oaid);
        context.startActivity(intent);

    }

    /**
     * The given address is loaded as is and the signed query is not built.
     */
    public static void launch(Activity context, String url) {
        Intent intent = new Intent(context, WallActivity.class);
        intent.putExtra("url", url);
        context.startActivity(intent);
    }

    @JavascriptInterface
    public void CheckInstall(final String pkgname) {
        if (WallUtils.isAppInstalled(WallActivity.this, pkgname)) {
            if (mWebView != null) {
                mWebView.post(new Runnable() {
                    @Override
                    public void run() {
                        if (mWebView != null) {
                            mWebView.loadUrl("javascript:CheckInstall_Return(1)");
                        }
                    }
                });
            }
        } else {
            if (mWebView != null) {
                mWebView.post(new Runnable() {
                    @Override
                    public void run() {
                        if (mWebView != null) {
                            mWebView.loadUrl("javascript:CheckInstall_Return(0)");
                        }
                    }
                });
            }
        }
    }

    @JavascriptInterface
    public void OpenAPP(String pkgname) {
        WallUtils.openApp(this, pkgname);
    }

    @JavascriptInterface
    public void AwallDownLoad(String url) {
        WallUtils.openWeb(this, url);
    }

    @JavascriptInterface
    public void AwallOpen(String pkgname) {
        WallUtils.openApp(this, pkgname);
    }

    @JavascriptInterface
    public void Browser(String url) {
        WallUtils.openWeb(this, url);
    }

    @JavascriptInterface
    public void openBrowser(String url) {
        WallUtils.openWeb(this, url);
    }

    @JavascriptInterface
    public void popout(String msg) {
        if (!TextUtils.isEmpty(msg)) {
            Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
        }
    }

    @JavascriptInterface
    public void refresh() {
        if (mWebView != null) {
            mWebView.post(new Runnable() {
                @Override
                public void run() {
                    if (mWebView != null) {
                        mWebView.reload();
                    }
                }
            });
        }
    }

    @JavascriptInterface
    public void startQQConversation(String code) {
        WallUtils.openQQChat(this, code);
    }

    @JavascriptInterface
    public void startH5DownLoad(final String downloadUrl, final String title, final String id, final String type) {
        Log.i("wallsdk:", downloadUrl + "...." + title + "..." + id + "..." + type);
        startPlay(this, downloadUrl, title, id, type);
    }

    /**
     * title is used as a package name. With type "1" the app is never opened and a download starts
     * only if one is already RUNNING. Otherwise an installed app is opened, a completed file is
     * installed, and anything else starts a download and tells the page through startDownApp.
     */
    public void startPlay(final Activity activity, final String downloadUrl, final String title, final String id, final String type) {
        if (TextUtils.isEmpty(downloadUrl)) {
            Toast.makeText(activity, "下载连接异常", Toast.LENGTH_SHORT).show();
            return;
        }
        boolean isApkExisted = WallUtils.isAppInstalled(activity, title) && !"1".equals(type);
        if (isApkExisted) {
            WallUtils.openApp(activity, title);
            return;
        }
        // e.g. id "42" gives wall_42.apk in the "wall" folder of the external cache directory.
        final String fileName = "wall" + "_" + id + ".apk";
        String apkAddress = getExternalCacheDir() + File.separator + "wall";
        // An id containing path parts, e.g. "../../x", resolves outside the wall folder and is
        // refused with the same toast as an empty URL.
        if (!isInsideFolder(new File(apkAddress), new File(apkAddress, fileName))) {
            Toast.makeText(activity, "下载连接异常", Toast.LENGTH_SHORT).show();
            return;
        }
        // Status is keyed by the URL, folder and file name together, so the same URL saved under
        // another id counts as a separate task.
        StatusUtil.Status taskStatus = StatusUtil.getStatus(downloadUrl, apkAddress, fileName);
        // a local status of COMPLETED means the apk has already been downloaded
        boolean apkIsDown = StatusUtil.isCompleted(downloadUrl, apkAddress, fileName);
        String apkX = apkAddress + File.separator + fileName;
        File apkFile = new File(apkX);
        // type "1" only resumes a task that is already running and skips the installed and
        // completed checks.
        if ("1".equals(type)) {
            if (taskStatus == StatusUtil.Status.RUNNING) {
                downLoadApp(fileName, apkAddress, downloadUrl, id);
            }
        } else {
            // The file must also still exist, since the status check alone does not show that the
            // file is present.
            if (apkIsDown && apkFile.exists()) {
                String apkPath = apkAddress + File.separator + fileName;
                ApkInstaller.installApk(this, new File(apkPath));
            } else {
                downLoadApp(fileName, apkAddress, downloadUrl, id);
                if (mWebView != null) {
                    mWebView.post(new Runnable() {
                        @Override
                        public void run() {
                            if (mWebView != null) {
                                mWebView.loadUrl("javascript:startDownApp()");
                            }
                        }
                    });
                }
            }
        }
    }

    /**
     * Compares canonical paths so "..", "." and links are resolved first; the separator is
     * appended so a sibling such as /c/wall2/a does not match base /c/wall. A path that cannot be
     * resolved counts as outside.
     */
    private static boolean isInsideFolder(File base, File file) {
        try {
            String basePath = base.getCanonicalPath() + File.separator;
            return file.getCanonicalPath().startsWith(basePath);
        } catch (IOException e) {
            return false;
        }
    }

    private void downLoadApp(final String fileName, String apkAddress, final String downloadUrl, final String id) {
        // Progress is reported to the page as type "1" with the percentage. On success the APK is
        // passed to XiangwanDownloadCompat.installDownloadedApk; if that returns true the page
        // gets width 100 with type "2", otherwise the failure toast is shown.
        DownLoadUtils.downLoadFile(fileName, apkAddress, downloadUrl, new DownLoadUtils.DownLoadCallBack() {
            @Override
            public void downLoadSuccess() {
                boolean isinstall = XiangwanDownloadCompat.installDownloadedApk(WallActivity.this, apkAddress, fileName);
                if (isinstall) {
                    nativeLoading(mWebView, id, 100, "2");
                } else {
                    downLoadFail();
                }
            }

            @Override
            public void downLoadFail() {
                Toast.makeText(WallActivity.this, "下载失败,请使用手机浏览器下载", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void downLoadProgress(int progress) {
                nativeLoading(mWebView, id, progress, "1");
            }
        });
    }

    /**
     * Wraps id, value and type in JSON keys adid, width and type, then posts a call to the page's
     * nativeLoading with that JSON as a single-quoted string argument.
     */
    private void nativeLoading(final WebView webView, String id, int width, String type) {
        final JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("adid", id);
            jsonObject.put("width", width);
            jsonObject.put("type", type);
            Log.d("wallsdk", jsonObject.toString());
            webView.post(new Runnable() {
                @Override
                public void run() {
                    if (webView != null) {
                        // 调用 js 中的函数，更新 UI
                        webView.loadUrl("javascript:nativeLoading(' " + jsonObject.toString() + "')");
                    }
                }
            });
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
