/*
 * Hosts a task web page inside a pluggable IWebView and decides which URL to load once an
 * initialization callback fires. onCreate reads intent extras, builds the web view and its
 * clients, sets up the shared download component once per process, runs onInit, registers a local
 * receiver and a screen on/off receiver, and installs the shared CrashHandler as the default
 * uncaught exception handler. For open type "sdk", onInit goes through a DownloadStarter and a
 * permission check before the page is shown; any other type loads the page at once through
 * onInitSuccess. onDestroy undoes the setup in turn: receivers, JS log report, starter link, web
 * view, exception handler. Lifecycle, key, result and back events are forwarded to the web view
 * wrapper.
 */
package com.torravio.app.task.jtrw.mzqjtrw.activity;

import android.app.Activity;
import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ResolveInfo;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.webkit.ValueCallback;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.gyf.immersionbar.l_2;
import com.torravio.app.task.jtrw.R;
import com.torravio.app.task.jtrw.bean.CreditSubmitBean;
import com.torravio.app.task.jtrw.impl.ChromeClientCallback;
import com.torravio.app.task.jtrw.impl.ClientCallback;
import com.torravio.app.task.jtrw.impl.IWebView;
import com.torravio.app.task.jtrw.impl.OnKeyListener;

import common.CommonUtils;

import core.BaseActivity;
import app.core2.CrashHandler;
import core.DownloadConfigHolder;
import core.DownloadCore;
import core.DownloadDbHelper;
import app.core2.DownloadExecutors;
import core.DownloadHttpClient;
import core.DownloadQueue;
import app.core2.DownloadStarter;
import app.core2.DownloadTaskSource;
import app.core2.PermissionCallback;
import app.core2.PermissionManager;
import app.core2.PermissionRequestCallback;
import app.core2.TaskEntranceCallback;
import core.ToastHelper;

import downloader.DownloadTaskFactory;

import app.soltatra.entrance.WebViewFactory;

import java.lang.ref.WeakReference;
import java.util.List;

import json.JsonUtil;

import userdata.UserInfo;

import app.util.AppUtils2;

public class MzqJtrwWebActivity extends BaseActivity implements TaskEntranceCallback {

    /**
     * Action of local broadcasts handled by UnBindReceiver; an intent carrying it with extra
     * unBindService=true makes the web view unbind its service.
     */
    private static final String ACTION = "com.torravio.app.task.jtrw.mzqjtrw.activity.MzqMsgReceiver";
    private String url;
    private FrameLayout fl_web;
    private ProgressBar mProgressBar;
    private String TAG = "MZQTASK";

    /* 传递过来的参数*/
    private String openType;
    private IWebView iWebView;
    /**
     * Last URL the web view was told to load or navigate to; the error callbacks report a failure
     * only when its URL equals this value.
     */
    private String redirectUrl;

    /**
     * Set from the intent; together with taskType it picks the UserInfo URL in onInitSuccess.
     */
    public boolean isMyTask;
    /**
     * 1 or 2 replaces the intent URL in onInitSuccess; any other value, including the default 0,
     * keeps the intent URL.
     */
    public int taskType;

    private Context context;

    /**
     * Becomes true only after the web view has been added to fl_web; from then on onInitSuccess
     * returns at once, so the page is not reloaded.
     */
    private boolean isInitWeb;

    /**
     * Only ever assigned a DownloadStarter in onInit, which is why every use casts it back.
     */
    private DownloadTaskSource mzqUserPresent;

    private LocalBroadcastManager mManager;
    private BroadcastReceiver mReceiver;
    /**
     * Sends the screen state to the page as a JSON CreditSubmitBean whose screenStatus is "on" or
     * "off"; broadcasts before the web view exists are dropped.
     */
    private BroadcastReceiver mScreenOReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if(iWebView == null){
                return;
            }
            if (Intent.ACTION_SCREEN_ON.equals(action)) { // 开屏
                CreditSubmitBean msg = new CreditSubmitBean();
                msg.setScreenStatus("on");
                iWebView.postToH5Msg(JsonUtil.objToJson(msg));
            } else if (Intent.ACTION_SCREEN_OFF.equals(action)) { // 锁屏
                CreditSubmitBean msg = new CreditSubmitBean();
                msg.setScreenStatus("off");
                iWebView.postToH5Msg(JsonUtil.objToJson(msg));
            }
        }
    };

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must precede setContentView, since Android rejects window features requested after
        // content is added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.mzq_task_activity_jtrwweb);

        // Runs first because initView, onInit and initStatusBar all read url, openType and
        // taskType.
        initIntentParams();
        // Assigned before initView because the web view factory and the clients receive this
        // context.
        this.context = this;

        initView();
        Application application = getApplication();
        // 下载组件只初始化一次
        if (!DownloadTaskFactory.initialized) {
            DownloadHttpClient httpClient = new DownloadHttpClient();
            DownloadConfigHolder configHolder = DownloadConfigHolder.INSTANCE;
            configHolder.readTimeout = 20000;
            configHolder.connectTimeout = 20000;
            configHolder.userAgent = "PRDownloader";
            configHolder.httpClient = httpClient;
            configHolder.dbHelper = new DownloadDbHelper(application);
            ((DownloadExecutors) DownloadCore.getInstance().executorSupplier).serialExecutor.execute(new l_2(4));
            DownloadQueue.initialize();
            DownloadTaskFactory.initialized = true;
        }
        AppUtils2.createNotificationChannel2(context);
        // Must follow initView: the "jump" path and a cached do-task URL call onInitSuccess right
        // away, and on the UI thread runOnUiThread runs it at once, so iWebView and fl_web must
        // already exist.
        onInit();
        initReceiver();
        // The handler is installed only when its defaultHandler is null, meaning no other instance
        // has installed it; the previous default is kept so onDestroy can restore it.
        if (CrashHandler.instance == null) {
            CrashHandler.instance = new CrashHandler();
        }
        CrashHandler crashHandler = CrashHandler.instance;
        Context applicationContext = getApplicationContext();
        if (crashHandler.defaultHandler == null) {
            crashHandler.context = applicationContext;
            crashHandler.defaultHandler = Thread.getDefaultUncaughtExceptionHandler();
            Thread.setDefaultUncaughtExceptionHandler(crashHandler);
        }

        initScreenBroadcastReceiver();

    }

    @Override
    public void onPause() {
        super.onPause();
        if (iWebView != null) {
            iWebView.lowOnPause();
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        if (iWebView != null) {
            iWebView.lowOnResume();
        }
    }

    private void setKeyListener() {
        // Without a web view there is nothing to navigate back in.
        if (iWebView == null) {
            return;
        }
        iWebView.setOnKeyListener(new OnKeyListener() {
            @Override
            public boolean onKeyDown(View v, int keyCode, KeyEvent event) {

                // A back key-down first walks the page history; returning false lets the event
                // reach the activity's onBackPressed.
                if (event.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_BACK) {
                    if (iWebView.canGoBack()) {
                        iWebView.goBack();
                        return true;
                    }
                }
                return false;
            }
        });
    }

    /**
     * 初始化参数
     */
    private void initIntentParams() {
        Intent intent = getIntent();
        // Missing extras leave url and openType null, taskType 0 and isMyTask false; a null
        // openType takes the "jump" path in onInit.
        if (intent != null) {
            this.url = intent.getStringExtra("url");
            this.openType = intent.getStringExtra("openType");
            this.taskType = intent.getIntExtra("taskType", 0);
            this.isMyTask = intent.getBooleanExtra("isMyTask", false);
            // Styled here from the intent URL and again in onInitSuccess, after the URL may have
            // been replaced.
            initStatusBar();
        }
    }

    private void initReceiver() {
        // Uses the application context, so the registration is process-local and not tied to this
        // window.
        mManager = LocalBroadcastManager.getInstance(getApplicationContext());
        mReceiver = new UnBindReceiver();
        IntentFilter filter = new IntentFilter();
        filter.addAction(ACTION);
        mManager.registerReceiver(mReceiver, filter);
    }

    private void initScreenBroadcastReceiver() {
        // 屏幕亮屏广播
        IntentFilter filter = new IntentFilter(Intent.ACTION_SCREEN_ON);
        registerReceiver(mScreenOReceiver, filter);
        IntentFilter filter1 = new IntentFilter(Intent.ACTION_SCREEN_OFF);
        registerReceiver(mScreenOReceiver, filter1);
    }

    /**
     * An empty statusBarColor gives a white bar with dark icons, a value starting with "#" is
     * parsed as the color, any other value leaves the bar as it is, and hasHead "0" switches to
     * full screen. A malformed color such as "#12" makes Color.parseColor throw, which is caught
     * here, and then hasHead is not applied.
     */
    private void initStatusBar() {
        try {
            if (CommonUtils.isNotEmpty(url)) {
                String statusBarColor = AppUtils2.getQueryParam(url, "statusBarColor");
                String hasHead = AppUtils2.getQueryParam(url, "hasHead");
                if (!CommonUtils.isNotEmpty(statusBarColor)) {
                    CommonUtils.setStatusBarColor(this, Color.parseColor("#FFFFFF"));
                    CommonUtils.setStatusBarDarkFont(new WeakReference<Activity>(this).get().getWindow(), true);
                } else {
                    if (statusBarColor.startsWith("#")) {
                        CommonUtils.setStatusBarColor(this, Color.parseColor(statusBarColor));
                    }
                }
                if (CommonUtils.isNotEmpty(hasHead) && "0".equals(hasHead)) {
                    fullScreen(this);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * 重写webchromeclient
     */
    private void setWebChromeClient() {
        if (iWebView == null) {
            return;
        }
        iWebView.setWebChromeClient(context, new ChromeClientCallback() {

            @Override
            public boolean onJsAlert(String url, String message) {
                return false;
            }

            @Override
            public boolean onJsConfirm(String url, String message) {
                return false;
            }

            @Override
            public void openFileChooser(ValueCallback<Uri> uploadMsg) {

            }

            @Override
            public boolean showFileChooser(ValueCallback<Uri[]> filePath, Intent fileChooserParams) {
                return false;
            }

            @Override
            public void onProgressChanged(int newProgress) {
                // At 100 the bar hides; any later lower value shows it again, so it reappears on
                // each new page load.
                if (newProgress == 100) {
                    mProgressBar.setVisibility(View.GONE);
                } else {
                    if (View.GONE == mProgressBar.getVisibility()) {
                        mProgressBar.setVisibility(View.VISIBLE);
                    }
                    mProgressBar.setProgress(newProgress);
                }
                // Scaled by 100 to match Activity.setProgress's 0–10000 range, e.g. 45 becomes
                // 4500.
                MzqJtrwWebActivity.this.setProgress(newProgress * 100);

            }

            @Override
            public void onConsoleMessage(String sourceID) {
                // Messages that arrive while the activity is finishing are dropped.
                if (isFinishing() || context == null) {
                    return;
                }
                // Lines are collected only while UserInfo's JS-error flag is "1"; onDestroy
                // reports the buffer under code 10008.
                String msg = UserInfo.getInstance().getEnabledJsError(context); //开启输出js报错之后才上传
                if ("1".equals(msg)) {
                    DownloadStarter sdkTaskEntity = (DownloadStarter) mzqUserPresent;
                    if (null != sdkTaskEntity) {
                        sdkTaskEntity.logBuffer.append(sourceID + "\n");
                    }
                }
            }

        });
    }


    /**
     * webViewClient
     */
    private void setWebViewClient() {
        if (iWebView == null) {
            return;
        }
        iWebView.setWebViewClient(new ClientCallback() {

            @Override
            public void onReceivedError(String errorCode, int description, String failingUrl) {
                // Errors are reported under code 10003 only for the tracked main URL; errors on
                // other URLs are ignored.
                if (CommonUtils.isNotEmpty(failingUrl)) {
                    if (failingUrl.equals(redirectUrl)) {
                        AppUtils2.reportError(context, "10003", "onReceivedError-1-" + description + "--" + failingUrl + "--" + errorCode);
                    }
                }
            }

            @Override
            public void onReceivedHttpError(String request, String response, int errorCode) {
                if (CommonUtils.isNotEmpty(request) && request.equals(redirectUrl)) {
                    AppUtils2.reportError(context, "10003", "onReceivedError-2-" + errorCode + "--" + url + "--" + response);
                }
            }

            @Override
            public void onReceivedError(int errorCode, String description, String failingUrl) {//处理网络请求错误
                if (CommonUtils.isNotEmpty(failingUrl) && failingUrl.equals(redirectUrl)) {
                    AppUtils2.reportError(context, "10003", "onReceivedError-2-" + errorCode + "--" + url + "--" + description);
                }
            }


            // Unlike the other errors, SSL errors are reported for any URL.
            @Override
            public void onReceivedSslError(int errorCode, String description, String failingUrl) {
                AppUtils2.reportError(context, "10003", "onReceivedSslError-" + errorCode + "--" + description + "--" + failingUrl);
            }

            @Override
            public boolean shouldOverrideUrlLoading(String url) {
                // Recorded before any decision so later error callbacks can match the main URL.
                redirectUrl = url;
                // Web schemes stay in the web view; "https" is already matched by the "http"
                // prefix.
                if (url.startsWith("http") || url.startsWith("https") || url.startsWith("ftp")) {
                    return false;
                }
                // For another scheme, e.g. "tel:123", a view intent is started only if some
                // activity resolves it. True is returned either way so the web view does not load
                // it, while a parse or start failure returns false.
                try {
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                    // Needed so the external app opens in its own task.
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    List<ResolveInfo> resolveInfos = getPackageManager().queryIntentActivities(intent, 0);
                    if (!resolveInfos.isEmpty()) {
                        startActivity(intent);
                    }
                    return true;
                } catch (Exception e) {
                    return false;
                }
            }


            @Override
            public void onPageStarted(String str) {
                // The wrapper is told about page start and finish so it can react to them itself.
                if (iWebView != null) {
                    iWebView.onPageStarted(str);
                }
            }

            @Override
            public void onPageFinished(String str) {
                if (iWebView != null) {
                    iWebView.onPageFinished(str);
                }
            }
        });
    }


    public void initView() {
        fl_web = findViewById(R.id.fl_web);
        mProgressBar = findViewById(R.id.myProgressBar);
        // If the factory returns null, no clients are set and every later guarded web view call is
        // skipped, so no page is ever shown.
        iWebView = WebViewFactory.getIWebView(context);
        if (iWebView == null) {
            return;
        }
        iWebView.initView(context);

        setWebViewClient();
        setWebChromeClient();
        setKeyListener();
    }


    /**
     * 初始化
     */
    public void onInit() {
        // A fresh starter per onInit, with an empty log buffer and a back-reference that onDestroy
        // clears.
        DownloadStarter starter = new DownloadStarter();
        starter.logBuffer = new StringBuilder();
        starter.webActivity = this;
        mzqUserPresent = starter;

        if ("sdk".equals(openType)) {
            int taskType = this.taskType;
            DownloadStarter sdkStarter = (DownloadStarter) mzqUserPresent;
            boolean needInit;
            // A cached do-task URL shows the page at once, before any permission check; needInit
            // records whether that shortcut was taken and is passed on to the permission callback
            // and startTask.
            if (CommonUtils.isNotEmpty(UserInfo.getInstance().getDoTaskUrl(getApplicationContext()))) {
                sdkStarter.webActivity.onInitSuccess(null);
                needInit = false;
            } else {
                needInit = true;
            }
            // Static flags: taskType 1 checks firstRunStarted, any other type checks
            // secondRunStarted; when set, nothing further runs.
            boolean started = taskType == 1 ? DownloadStarter.firstRunStarted : DownloadStarter.secondRunStarted;
            if (started) {
                return;
            }
            // From API 29 the gate is WRITE_EXTERNAL_STORAGE, below it is READ_PHONE_STATE; both
            // branches then ask for READ_PHONE_STATE with request code 122 and differ only in the
            // last callback argument (0 or 1).
            if (Build.VERSION.SDK_INT >= 29) {
                PermissionManager.getInstance();
                if (!AppUtils2.hasPermission(getApplicationContext(), "android.permission.WRITE_EXTERNAL_STORAGE")) {
                    // Stored on the PermissionManager singleton so onRequestPermissionsResult can
                    // route the user's answer to it.
                    PermissionCallback callback = PermissionManager.getInstance().callback = new PermissionRequestCallback(sdkStarter, this, taskType, needInit, 0);
                    // If phone state is already granted the callback runs immediately with null;
                    // e.g. API 30 with storage missing but phone state granted.
                    if (AppUtils2.hasPermission(this, "android.permission.READ_PHONE_STATE")) {
                        callback.onPermissionsGranted(null);
                    } else {
                        ActivityCompat.requestPermissions(this, new String[]{"android.permission.READ_PHONE_STATE"}, 122);
                    }
                    // Returns so startTask is not also called here.
                    return;
                }
            } else {
                PermissionManager.getInstance();
                if (!AppUtils2.hasPermission(getApplicationContext(), "android.permission.READ_PHONE_STATE")) {
                    PermissionCallback callback = PermissionManager.getInstance().callback = new PermissionRequestCallback(sdkStarter, this, taskType, needInit, 1);
                    if (AppUtils2.hasPermission(this, "android.permission.READ_PHONE_STATE")) {
                        callback.onPermissionsGranted(null);
                    } else {
                        ActivityCompat.requestPermissions(this, new String[]{"android.permission.READ_PHONE_STATE"}, 122);
                    }
                    return;
                }
            }
            // Reached only when the gated permission is already granted.
            sdkStarter.startTask(getApplicationContext(), taskType, needInit);
        } else {
            // 跳转链接
            onInitSuccess("jump");
        }

    }

    @Override
    public void onDestroy() {
        // Undoes the setup from onCreate.
        if (mManager != null && mReceiver != null) {
            mManager.unregisterReceiver(mReceiver);
        }
        if (mScreenOReceiver != null) {
            unregisterReceiver(mScreenOReceiver);
        }
        // The collected JS log is reported before the starter's back-reference is cleared, so the
        // starter no longer reaches a destroyed activity.
        if (mzqUserPresent != null) {
            Context applicationContext = getApplicationContext();
            StringBuilder logBuffer = ((DownloadStarter) mzqUserPresent).logBuffer;
            if (CommonUtils.isNotEmpty(logBuffer.toString())) {
                AppUtils2.reportError(applicationContext, "10008", logBuffer.toString());
            }
            ((DownloadStarter) mzqUserPresent).webActivity = null;
        }
        if (iWebView != null) {
            iWebView.destroyWebView();
        }
        if (CrashHandler.instance == null) {
            CrashHandler.instance = new CrashHandler();
        }
        CrashHandler crashHandler = CrashHandler.instance;
        // 恢复之前的全局异常处理器
        if (Thread.getDefaultUncaughtExceptionHandler() == crashHandler) {
            Thread.UncaughtExceptionHandler previousHandler = crashHandler.defaultHandler;
            crashHandler.context = null;
            crashHandler.defaultHandler = null;
            Thread.setDefaultUncaughtExceptionHandler(previousHandler);
        }

        super.onDestroy();

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (iWebView != null) {
            iWebView.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Hands the answer to the callback stored in onInit.
        PermissionManager.getInstance().onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    public void onInitSuccess(String result) {
        // Checked outside the runnable; the flag is set inside it only after a web view was
        // attached.
        if (isInitWeb) {
            return;
        }

        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Example: taskType 2 with isMyTask false loads the public-task URL.
                if (taskType == 1) {
                    if (isMyTask) {
                        url = UserInfo.getInstance().getMyMissionUrl(context);
                    } else {
                        url = UserInfo.getInstance().getDoTaskUrl(context);
                    }
                } else if (taskType == 2) {
                    if (isMyTask) {
                        url = UserInfo.getInstance().getMyOrderUrl(context);
                    } else {
                        url = UserInfo.getInstance().getPublicTaskUrl(context);
                    }
                }
                initStatusBar();
                // A null URL loads nothing and leaves isInitWeb false, so a later call can retry.
                if (iWebView != null && url != null) {
                    // 保存重定向url
                    redirectUrl = url;
                    iWebView.lowCreate(url);
                    iWebView.loadUrl(url);
                    // Cleared first so the container holds only one web view.
                    fl_web.removeAllViews();
                    if (iWebView.getWebView() != null) {
                        fl_web.addView(iWebView.getWebView());
                        isInitWeb = true;
                    }
                }
            }
        });
    }

    @Override
    public void onInitError(final int code, final String msg, String result) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Context context = MzqJtrwWebActivity.this.context;
                // Concatenation turns a null message into "null" rather than failing.
                String text = msg + "";
                if (context == null) {
                    return;
                }
                try {
                    ToastHelper.makeText(context.getApplicationContext(), text, 1).toast.show();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    public void onInitFail(final Exception e, final String msg) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Context context = MzqJtrwWebActivity.this.context;
                String text = msg + "";
                if (context == null) {
                    return;
                }
                try {
                    ToastHelper.makeText(context.getApplicationContext(), text, 1).toast.show();
                } catch (Exception e1) {
                    e1.printStackTrace();
                }
            }
        });
    }

    @Override
    public void onBackPressed() {
        if (iWebView != null) {
            // The wrapper returns true when it consumed the back press; otherwise the activity's
            // default handling runs.
            if (!iWebView.onBackPressed()) {//底部返回
                super.onBackPressed();
            }
        } else {
            super.onBackPressed();
        }
    }


    /**
     * Inner class so it can reach the activity's current iWebView; registered through
     * LocalBroadcastManager in initReceiver.
     */
    public class UnBindReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            boolean isUnBind = intent.getBooleanExtra("unBindService", false);
            if (isUnBind && iWebView != null) {
                iWebView.unBindService();
            }
        }
    }


}
