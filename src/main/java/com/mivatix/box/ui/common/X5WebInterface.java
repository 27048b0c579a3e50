/*
 * Bridge that page JavaScript calls into: the @JavascriptInterface methods either return device,
 * app and user values directly or act on the hosting activity and web view. Those calls arrive on
 * a WebView background thread, so work that touches the view or activity is posted to the
 * main-thread handler mDeliver. Answers the page must receive later are sent by loading
 * javascript: URLs that call the page functions CheckInstall_Return and setProgress. CheckInstall
 * records a package name that progress and onFailed compare against, so only download events for
 * that package reach the page.
 */
package com.mivatix.box.ui.common;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.webkit.JavascriptInterface;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.google.gson.Gson;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.mivatix.box.router.WebConfig;
import com.mivatix.box.utils.PageUtils;
import com.mivatix.lib.base.constant.DeviceConstant;
import com.mivatix.lib.base.helper.UserUtils;
import com.mivatix.lib.base.utils.AppDevice;
import com.mivatix.lib.base.utils.AppUtils;
import com.mivatix.lib.base.utils.MD5Utils;
import com.mivatix.lib.base.utils.ScreenUtils;
import com.mivatix.lib.base.utils.StringUtils;
import com.mivatix.lib.base.utils.ToastUtil;
import com.mivatix.lib.base.widgets.web.X5WebView;
import com.mivatix.sdk.app.util.PictureUtil;

import java.lang.ref.WeakReference;
import java.util.HashMap;

import timber.log.Timber;

/**
 * 详情通讯方法
 */
public class X5WebInterface {

    public static final long TIME_INTERVAL = 1000L;

    private RxPermissions rxPermissions;
    /**
     * Held weakly so the bridge does not keep the activity, view or fragment manager alive; each
     * getter may therefore return null once they are collected.
     */
    private final WeakReference<FragmentManager> mManager;
    private final WeakReference<Activity> reference;
    private final WeakReference<X5WebView> webView;
    private final long mLastClickTime = 0;

    /**
     * Main-looper handler that moves work from the JavaScript thread onto the UI thread.
     */
    private final Handler mDeliver = new Handler(Looper.getMainLooper());

    /**
     * 处理点击下载按钮监听的回调
     */
    public ClickToDownloadListener clickToDownloadListener;
    /**
     * Last package passed to CheckInstall, null until it is called; progress and onFailed ignore
     * events for any other package.
     */
    private String packageName;

    /**
     * The activity must be a FragmentActivity, because RxPermissions is built from it through a
     * cast that throws otherwise.
     */
    public X5WebInterface(final X5WebView view, final Activity activity, final FragmentManager manager) {
        reference = new WeakReference<>(activity);
        webView = new WeakReference<>(view);
        mManager = new WeakReference<>(manager);
        rxPermissions = new RxPermissions((FragmentActivity) reference.get());
    }

    private Activity getActivity() {
        return reference != null ? reference.get() : null;
    }

    private Context getContext() {
        return reference != null ? reference.get() : null;
    }

    private X5WebView getWebView() {
        return webView != null ? webView.get() : null;
    }

    @JavascriptInterface
    public void Browser(final String url) {
        Timber.d("Browser ->%s", url);
        if (getContext() != null)
            AppUtils.jumpBrowser(getContext(), url);
    }

    @JavascriptInterface
    public void CheckInstall(final String packageName) {
        Timber.d("CheckInstall ->%s", packageName);
        this.packageName = packageName;
        // Installation is checked on the main thread when the posted task runs, using the
        // parameter rather than the field.
        mDeliver.post(new Runnable() {
            @Override
            public void run() {
                if (getWebView() != null) {
                    // An installed package makes the page run CheckInstall_Return(1); otherwise it
                    // runs CheckInstall_Return(0).
                    String url = "javascript:CheckInstall_Return(";
                    boolean apkInstalled = AppUtils.isApkInstalled(packageName);
                    if (apkInstalled) {
                        url += "1)";
                    } else {
                        url += "0)";
                    }

                    getWebView().loadUrl(url);
                }
            }
        });
    }

    @JavascriptInterface
    public void OpenAPP(final String packageName) {
        Timber.d("OpenAPP ->%s", packageName);
        if (getContext() != null)
            AppUtils.startAppByPackageName(getContext(), packageName);
    }

    @JavascriptInterface
    public void backPre() {
        // Steps back in the page history when possible and closes the activity at the first page;
        // nothing happens if the view is gone.
        mDeliver.post(new Runnable() {
            @Override
            public void run() {
                if (getWebView() != null) {
                    if (getWebView().canGoBack()) {
                        getWebView().goBack();
                    } else {
                        if (getActivity() != null) getActivity().finish();
                    }
                }
            }
        });
    }

    @JavascriptInterface
    public void createNewWeb(String url) {
        WebConfig config = new WebConfig(url);
        PageUtils.jumpToWeb(getContext(), config);
    }

    @JavascriptInterface
    public void finishPage() {
        mDeliver.post(new Runnable() {
            @Override
            public void run() {
                if (getActivity() != null) getActivity().finish();
            }
        });
    }

    @JavascriptInterface
    public String getDeviceId() {
        // Prefers the cached DeviceConstant value and asks AppDevice only when it is null or
        // empty.
        if (!TextUtils.isEmpty(DeviceConstant.deviceId)) {
            return DeviceConstant.deviceId;
        }
        return AppDevice.getDeviceID();
    }

    @JavascriptInterface
    public String getMd5(String baseStr) {
        // Null or empty input returns an empty string instead of being hashed.
        if (TextUtils.isEmpty(baseStr)) return "";
        return MD5Utils.md5(baseStr);
    }

    @JavascriptInterface
    public String getMsaOaid() {
        String oaid = "0";

        // A cached OAID that StringUtils.isSpace does not flag is returned as is; otherwise
        // AppDevice.getMsaOAID is called and the page gets "0".
        if (!StringUtils.isSpace(DeviceConstant.msaOAID)) {
            return DeviceConstant.msaOAID;
        }
        AppDevice.getMsaOAID();
        return oaid;
    }

    @JavascriptInterface
    public int getOSVersionCode() {
        return Build.VERSION.SDK_INT;
    }

    @JavascriptInterface
    public String getOSVersionName() {
        return Build.VERSION.RELEASE;
    }

    @JavascriptInterface
    public String getPackageName() {
        return DeviceConstant.packageName;
    }

    @JavascriptInterface
    public String getPackageNameReal() {
        return DeviceConstant.packageName;
    }

    @JavascriptInterface
    public String getPhoneType() {
        return String.valueOf(2);
    }

    @JavascriptInterface
    public int getStatusBarHeight() {
        return ScreenUtils.getStatusBarHeight();
    }

    @JavascriptInterface
    public long getUserID() {
        return UserUtils.getUserId();
    }

    @JavascriptInterface
    public int getVersion() {
        return AppUtils.getLocalVersion();
    }

    @JavascriptInterface
    public boolean haveGame(String baseStr) {
        Timber.d("haveGame ->%s", baseStr);
        // True for any non-empty string; the value itself is not checked.
        return !TextUtils.isEmpty(baseStr);
    }

    @JavascriptInterface
    public boolean isInstall(String packName) {
        return AppUtils.isApkInstalled(packName);
    }

    @JavascriptInterface
    public void jumpPage(String url, String json) {
        try {
            HashMap<String, Object> params = null;
            if (json != null) {
                // Gson fills an untyped map, so JSON numbers arrive as Double: {"id":5} gives id =
                // 5.0. A null json passes null params.
                params = new Gson().fromJson(json, HashMap.class);
            }

            PageUtils.jumpPage(getContext(), url, params);
        } catch (Exception e) {
            // Bad JSON or a failing jump is only logged; the page gets no error back.
            Timber.e(e);
        }
    }

    private void openAppDetails() {
        if (getContext() == null) return;
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        builder.setMessage("你还未获取存储权限哦，现在去获取？");
        // Confirming opens the app's permission settings; cancelling just dismisses the dialog.
        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                AppUtils.jumpPermissionSetting(getContext());
            }
        });
        builder.setNegativeButton("取消", null);
        builder.show();
    }

    @JavascriptInterface
    public void savePicture(String url) {
        // Saves only non-empty URLs, and only when the activity is a FragmentActivity, since
        // PictureUtil takes one.
        if (!TextUtils.isEmpty(url) && getActivity() instanceof FragmentActivity) {
            mDeliver.post(new Runnable() {
                @Override
                public void run() {
                    PictureUtil.savePictureRequstPermission(url, (FragmentActivity) getActivity());
                }
            });
        }
    }

    private boolean isNeedAddBanner() {
        return false;
    }

    /**
     * Clears the permission helper and the download listener; the weak references are left as they
     * are.
     */
    public void onDestroy() {
        if (rxPermissions != null) {
            rxPermissions = null;
        }
        clickToDownloadListener = null;

    }

    /**
     * 下载失败时通知页面并提示
     */
    public void onFailed(String packName, Throwable e) {
        Timber.d("onFailed: -> %s ", e != null ? e.getMessage() : "exception");
        // Events for other packages are ignored, so neither the page nor the toast reacts to them.
        if (TextUtils.equals(packageName, packName)) {
            mDeliver.post(new Runnable() {
                @Override
                public void run() {
                    if (getWebView() != null) {
                        // Per the method's own note, -1 tells the page's setProgress that the
                        // download failed.
                        getWebView().loadUrl("javascript:setProgress('" + packName + "',-1)");
                    }
                }
            });
            ToastUtil.showToast("下载失败");
        }
    }

    /**
     * 下载进度显示
     */
    public void progress(String packName, int progress) {
        Timber.d("progress: ->%s  packName->%s", progress, packName);
        if (TextUtils.equals(packageName, packName)) {
            // Only values 1 to 100 are forwarded; 0, negatives and anything over 100 are dropped,
            // so a -1 on the page can only come from onFailed.
            if (progress > 0 && progress <= 100) {
                mDeliver.post(new Runnable() {
                    @Override
                    public void run() {
                        if (getWebView() != null) {
                            // For package a.b at 42 percent the page runs setProgress('a.b',42).
                            getWebView().loadUrl("javascript:setProgress('" + packName + "'," + progress + ")");
                        }
                    }
                });
            }
        }
    }

    /**
     * Callback for download clicks, held in a public field that onDestroy sets to null.
     */
    public interface ClickToDownloadListener {
        /**
         * 点击了下载
         */
        void onClick();
    }
}
