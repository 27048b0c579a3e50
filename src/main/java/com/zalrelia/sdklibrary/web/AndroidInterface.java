/*
 * Exposes native actions to a WebView page as a JavaScript bridge: checking, opening and
 * downloading apps, installing finished downloads, going back or closing, and reporting device
 * checks such as root, emulator and developer settings. The WebView and Activity are held weakly,
 * and each path that needs them returns early once they are gone. Download events arrive through
 * DownFileService's static listener, which the constructor claims and onDestroy releases. They are
 * pushed back to the page by running JavaScript such as setProgress on the UI thread.
 */
package com.zalrelia.sdklibrary.web;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import com.zalrelia.sdklibrary.constants.Constants;
import com.zalrelia.sdklibrary.service.DownFileService;
import com.zalrelia.sdklibrary.utils.AppUtils;
import com.zalrelia.sdklibrary.utils.EmulatorCheckUtil;
import com.zalrelia.sdklibrary.utils.LogUtil;
import com.zalrelia.sdklibrary.utils.SecurityCheckUtil;
import com.zalrelia.sdklibrary.utils.ToastUtil;

import download.DownloadTask;
import download.FileDownloadTask;

import java.io.File;
import java.lang.ref.Reference;
import java.lang.ref.WeakReference;

import config.DownloadConfig;

/**
 * 用途：与Js交互
 */
public class AndroidInterface implements DownFileService.onDownloadListener {

    private static final String TAG = "AndroidInterface";

    /**
     * Weak references let the page and Activity be collected while the service still holds this
     * listener. After clearing, the getters return null.
     */
    private WeakReference<WebView> webViewWeakReference;
    private WeakReference<Activity> contextWeakReference;
    /**
     * Package whose pause, failure and progress events are forwarded to the page. It is set only
     * when InstallAPP or downloadAPP starts a download.
     */
    private String packageName;
    /** 页面最后提到的应用(CheckInstall、downloadAPP)，InstallAPP 下载的就是它 */
    private String namedPackageName;

    public AndroidInterface(WebView webView, Activity activity) {
        this.webViewWeakReference = new WeakReference<>(webView);
        this.contextWeakReference = new WeakReference<>(activity);
        // The listener slot is static, so constructing another bridge replaces this one as the
        // receiver of download events.
        DownFileService.listener = this;
    }

    private Activity getActivity() {
        return null != contextWeakReference ? contextWeakReference.get() : null;
    }

    /**
     * Returns the same weakly held Activity as getActivity, typed as Context for calls that only
     * need a context.
     */
    private Context getContext() {
        return null != contextWeakReference ? contextWeakReference.get() : null;
    }


    private WebView getWebView() {
        return null != webViewWeakReference ? webViewWeakReference.get() : null;
    }

    /**
     * 检查下载结果
     */
    @JavascriptInterface
    public int checkDownload(String packageName, String url) {
       // Only the url is used for the lookup, and the result code is passed through unchanged.
       // isDownloading treats 1 as still downloading.
       return AppUtils.checkDownload(url);
    }

    /**
     * 打开外部浏览器
     */
    @JavascriptInterface
    public void Browser(String url) {
        LogUtil.i(TAG, "Browser" + url);
        if (getContext() == null) {
            return;
        }
        AppUtils.jumpToBrowser(getContext(), url);
    }

    /**
     * 安装应用
     */
    @JavascriptInterface
    public void InstallAPP(String url) {
        LogUtil.i(TAG, "InstallAPP" + url);
        if (getContext() == null) {
            return;
        }
        if (TextUtils.isEmpty(url)) {
            ToastUtil.showToast(getContext(), "下载地址出错");
            return;
        }
        // When this version check holds and storage permission is missing, a permission dialog is
        // shown and no download starts. The page must call again after permission is granted.
        if (AppUtils.verCodeInMQ() && AppUtils.lacksPermissions(getContext(), Constants.STORAGE_PERMISSIONS)) {
            openAppDetails();
            return;
        }
        // The download is registered under the package last named by CheckInstall or downloadAPP,
        // so its progress events match that name. If no package was named yet, the value is null.
        this.packageName = namedPackageName;
        DownFileService.startActionFoo(getContext(), packageName, url);
    }

    /**
     * 检测应用是否安装(异步)
     */
    @JavascriptInterface
    public void CheckInstall(String packageName) {
        LogUtil.i(TAG, "CheckInstall" + packageName);
        this.namedPackageName = packageName;
        // Methods exposed to JavaScript run off the main thread, so the check and the loadUrl call
        // are posted to the UI thread. The answer goes back by calling the page's
        // CheckInstall_Return with 1 or 0.
        AppUtils.runInUiThread(new Runnable() {
            @Override
            public void run() {
                if (getContext() == null) {
                    return;
                }
                boolean isInstalled = AppUtils.isApkInstalled(getContext(), packageName);
                if (getWebView() != null) {
                    getWebView().loadUrl("javascript:CheckInstall_Return(" + (isInstalled ? "1)" : "0)"));
                }
            }
        });
    }


    /**
     * 检测应用是否安装（同步）
     */
    @JavascriptInterface
    public boolean CheckInstallSync(String packageName) {
        // Answers the calling script directly instead of through a callback. An empty name or a
        // released Activity yields false.
        if (TextUtils.isEmpty(packageName) || getContext() == null) {
            return false;
        }
        return AppUtils.isApkInstalled(getContext(), packageName);
    }

    /**
     * 启动应用
     */
    @JavascriptInterface
    public void OpenAPP(String packageName) {
        LogUtil.i(TAG, "OpenAPP" + packageName);
        if (getContext() == null) {
            return;
        }
        AppUtils.startAppByPackageName(getContext(), packageName);
    }

    /**
     * 开始下载
     */
    @JavascriptInterface
    public void downloadAPP(String packageName, String url) {
        LogUtil.i(TAG, "downloadAPP:packageName = " + packageName + " url：" + url);
        if (getContext() == null) {
            return;
        }
        if (TextUtils.isEmpty(url)) {
            ToastUtil.showToast(getContext(), "下载地址出错");
            return;
        }
        if (AppUtils.verCodeInMQ() && AppUtils.lacksPermissions(getContext(), Constants.STORAGE_PERMISSIONS)) {
            openAppDetails();
            return;
        }
        // Both fields are updated so that this download's events are forwarded and a later
        // InstallAPP reuses the same package name.
        this.packageName = packageName;
        this.namedPackageName = packageName;
        DownFileService.startActionFoo(getContext(), packageName, url);
    }

    @Override
    public void onPaused(String pkgName) {
        LogUtil.d(TAG, "onPaused:");
        // Events for any other package are dropped. A pause is reported to the page as progress
        // -1, the same value used for a failure.
        if (TextUtils.equals(this.packageName, pkgName)) {
            AppUtils.runInUiThread(new Runnable() {
                @Override
                public void run() {
                    if (getWebView() != null) {
                        getWebView().loadUrl("javascript:setProgress('" + pkgName + "',-1)");
                    }
                }
            });
        }
    }

    @Override
    public void onFailed(final String pkgName, Throwable e) {
        LogUtil.d(TAG, "onFailed: ->" + e.getMessage());
        if (TextUtils.equals(this.packageName, pkgName)) {
            AppUtils.runInUiThread(new Runnable() {
                @Override
                public void run() {
                    if (getWebView() != null) {
                        getWebView().loadUrl("javascript:setProgress('" + pkgName + "',-1)");
                    }
                }
            });
            // Besides the -1 progress, a failure toast is shown while the Activity is still
            // available.
            if (getContext() != null) {
                ToastUtil.showToast(getContext(), "下载失败");

            }
        }
    }

    @Override
    public void progress(final String pkgName, final int progress) {
        LogUtil.d(TAG, "progress: ->" + progress + "packName->" + pkgName);
        if (TextUtils.equals(this.packageName, pkgName)) {
            // Only values 1 to 100 reach the page. For example, 0 or 101 are dropped, while 55
            // becomes setProgress('pkg',55).
            if (progress <= 0 || progress > 100) {
                return;
            }
            AppUtils.runInUiThread(new Runnable() {
                @Override
                public void run() {
                    WebView webView = getWebView();
                    if (webView == null) {
                        return;
                    }
                    webView.loadUrl("javascript:setProgress('" + pkgName + "'," + progress + ")");
                }
            });
        }
    }

    @Override
    public void completed(final DownloadTask downloadTask) {
        // Completion is not filtered by packageName. The page is told 100, with the task's uri
        // string as the identifier.
        AppUtils.runInUiThread(new Runnable() {
            @Override
            public void run() {
                if (downloadTask == null) {
                    return;
                }
                if (getWebView() != null && ((FileDownloadTask) downloadTask).uri != null) {
                    getWebView().loadUrl("javascript:setProgress('" + ((FileDownloadTask) downloadTask).uri.toString() + "',100)");
                }
                int mode = DownloadConfig.flags;
                String path = null;
                Object obj = ((FileDownloadTask) downloadTask).filePath;
                if (obj != null) {
                    path = (String) obj;
                }
                if (getActivity() == null) {
                    return;
                }
                // From Android O on, installing needs the per-app install-from-unknown-sources
                // permission. Without it, an alert leads to that settings screen and the file is
                // not installed in this pass.
                if (AppUtils.isGreaterThanO() && !AppUtils.haveInstallPermission(getActivity())) {
                    AppUtils.showAlert(getActivity(), "安装权限", "需要打开允许来自此来源，请去设置中开启此权限", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            if (AppUtils.isGreaterThanO()) {
                                AppUtils.jumpInstallPermissionSetting(getActivity());
                            }
                        }
                    });
                } else if (!TextUtils.isEmpty(path)) {
                    // Installs only when the task reported a file path. A null or empty path ends
                    // the completion silently.
                    AppUtils.installAPK(getActivity(), new File(path));
                }
            }
        });
    }

    /**
     * 关闭WebView
     */
    @JavascriptInterface
    public void close() {
        AppUtils.runInUiThread(new Runnable() {
            @Override
            public void run() {
                final Activity activity = getActivity();
                if (activity == null) {
                    return;
                }
                // Closing goes through the back action, so the Activity's own back handling
                // decides whether it finishes.
                activity.onBackPressed();
            }
        });
    }

    /**
     * 返回
     */
    @JavascriptInterface
    public void goBack() {
        AppUtils.runInUiThread(new Runnable() {
            @Override
            public void run() {
                final WebView webView = getWebView();
                if (webView == null) {
                    return;
                }
                // Web history is used first, and back leaves the page only at the start of that
                // history. If the weak Activity is gone, the Activity is looked up from the
                // WebView through AppUtils.
                if (webView.canGoBack()) {
                    webView.goBack();
                } else {
                    Activity activity = getActivity();
                    if (activity == null) {
                        activity = AppUtils.getActivityFromView(webView);
                    }
                    if (activity != null) {
                        activity.onBackPressed();
                    }
                }
            }
        });
    }

    @JavascriptInterface
    public boolean isRoot() {
        return SecurityCheckUtil.getSingleInstance().isRoot();
    }


    /**
     * 是否已经开启USB开关
     */
    @JavascriptInterface
    public boolean isUSBEnable() {
        return AppUtils.usbEnable();
    }

    /**
     * 是否已经开启开发者模式
     */
    @JavascriptInterface
    public boolean isDevelopEnable() {
        return AppUtils.developEnable();
    }


    /**
     * 是否已经开启USB充电模式
     */
    @JavascriptInterface
    public boolean useUsbCharging() {
        return SecurityCheckUtil.getSingleInstance().checkIsUsbCharging();
    }


    /**
     * 是否有Xposed安装
     */
    @JavascriptInterface
    public boolean isXposedExist() {
        return SecurityCheckUtil.getSingleInstance().isXposedExistByThrow();
    }


    /**
     * 是否模拟器
     *
     * @param useSysCache true 使用缓存的检测结果，false 直接读取系统属性判断
     */
    @JavascriptInterface
    public boolean isEmulator(int triggerFlag, boolean useSysCache) {
        EmulatorCheckUtil instance = EmulatorCheckUtil.getSingleInstance();
        boolean isEmulator = false;
        // True returns the result already stored in the singleton. False reads the system
        // properties again, passing triggerFlag to that read.
        if (useSysCache) {
            isEmulator = instance.isEmulator;
        } else {
            isEmulator = instance.readSysProperty(triggerFlag);
        }
        return isEmulator;
    }

    /**
     * 判断当前应用是否还在下载
     */
    @JavascriptInterface
    public boolean isDownloading(String packageName,String url) {
       int result = AppUtils.checkDownload(url);
      return result==1;
    }

    /**
     * 是否为SDK
     */
    @JavascriptInterface
    public boolean isSDK() {
        return true;
    }
    /**
     * 暂停下载
     */
    @JavascriptInterface
    public void pauseDownLoad(String packageName,String url) {
        AppUtils.pauseDownLoad(url);
    }
    /**
     * 取消下载
     */
    @JavascriptInterface
    public void cancelDownLoad(String packageName,String url) {
        AppUtils.cancelDownLoad(url);
    }
    /**
     * 重新启动下载
     */
    @JavascriptInterface
    public void restartDownLoad(String packageName,String url) {
        // Restarting is a fresh call to downloadAPP, so the same url and permission checks apply
        // and both package fields are reset.
        downloadAPP(packageName, url);
    }

    @JavascriptInterface
    public String getHardware() {
        return EmulatorCheckUtil.getSingleInstance().getFeatures();
    }

    /**
     * Shows a dialog explaining the missing storage permission. Confirm opens the app's permission
     * settings, and cancel only dismisses.
     */
    private void openAppDetails() {
        AppUtils.runInUiThread(new Runnable() {
            @Override
            public void run() {
                if (getContext() == null) {
                    return;
                }
                AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
                builder.setMessage("你还未获取存储权限哦，现在去获取？");
                builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        AppUtils.jumpPermissionSetting(getContext());
                    }
                });
                builder.setNegativeButton("取消", null);
                builder.show();
            }
        });
    }

    /**
     * Call this when the page is torn down. Clearing both references makes later callbacks return
     * early, and emptying the static listener stops the service from calling this object.
     */
    public void onDestroy() {
        if (null != webViewWeakReference) {
            webViewWeakReference.clear();
        }
        if (null != contextWeakReference) {
            contextWeakReference.clear();
        }
        DownFileService.listener = null;
    }
}
