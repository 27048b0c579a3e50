/*
 * Base Android activity that keeps a shared stack of live activities, records one instance as the
 * main activity, and runs a fixed creation sequence: layout, then onInit, initView and initData.
 * Activity results and back presses go to the attached web view wrapper when there is one. On
 * destroy, the instance leaves the stack before onRelease runs.
 */
package com.callator.mivatix.core.ui.base;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.callator.mivatix.core.ui.webview.WebViewWrapper;

import selbera.callback.CallbackListener;
import selbera.common.ActivityStack;
import selbera.common.AppContext;
import selbera.common.PageContract;
import selbera.web.WebViewDelegate;
import selbera.widget.LoadingDialog;

/**
 * 基类
 */
public abstract class BaseActivity extends Activity implements PageContract, CallbackListener {
    /**
     * Created lazily on the first showProgress call and reused afterwards; onBackPressed reads its
     * showing flag.
     */
    public LoadingDialog progressDialog;
    /**
     * Static, so one reference is shared by every subclass: set when a class whose simple name is
     * MainActivity is created, cleared in that instance's onDestroy.
     */
    public static BaseActivity mainActivity;
    /**
     * Must be a WebViewWrapper at runtime, because onActivityResult and onBackPressed cast it to
     * that type.
     */
    public WebViewDelegate webViewWrapper;

    public void showProgress(String msg) {
        if (progressDialog == null) {
            progressDialog = new LoadingDialog(this);
        }
        progressDialog.show(msg, true, true);
    }

    public void dismissProgress() {
        if (progressDialog != null)
            progressDialog.dismiss();
    }

    /** A pick's result has gone to the page: the loading dialog closes. */
    public void onResultDelivered() {
        dismissProgress();
    }

    @Override
    public void onMessage(String message) {

    }

    @Override
    public void onStatusChanged(boolean online, String reason) {

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Without a wrapper, only the platform handling above runs.
        if (webViewWrapper != null) {
            WebViewWrapper webview = (WebViewWrapper) webViewWrapper;
            webview.handleActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onBackPressed() {
        // ignore back while the loading dialog blocks it
        if (progressDialog!=null && progressDialog.showing) {
            return;
        } else if (webViewWrapper != null) {
            WebViewWrapper wrapper = (WebViewWrapper) webViewWrapper;
            wrapper.handleBack();
        } else {
            onBack();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The contains check stops the same instance from being listed twice, and a null list
        // skips tracking.
        if (ActivityStack.activities != null && !ActivityStack.activities.contains(this)) {
            ActivityStack.activities.add(this);
        }
        if (getClass().getSimpleName().equals("MainActivity")) {
            mainActivity = this;
        } else {
            if (ActivityStack.activities != null && !ActivityStack.activities.contains(this)) {
                ActivityStack.activities.add(this);
            }
        }
        // A layout id of zero or less skips setContentView, leaving the subclass to build its view
        // in onInit.
        if (getLayoutId() > 0)
            setContentView(getLayoutId());
        onInit(savedInstanceState);
        initView();
        initData();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clears the static only when it still points at this instance.
        if (mainActivity == this) {
            mainActivity = null;
        }
        if (ActivityStack.activities != null && ActivityStack.activities.contains(this)) {
            ActivityStack.activities.remove(this);
        }
        onRelease();
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Each layout set through this override, including the one from onCreate, also applies the
        // status bar colour.
        AppContext.setStatusBarColor(this, -1);
    }
}
