/*
 * Bridges a permission request to task start. The first constructor stores a DownloadTaskSource,
 * an Activity, the task type and the needInit flag, with a caller-chosen kind. The second stores a
 * NativeBridgeHandler and a KeyEvent with kind 2. On grant, the owner's startTask runs with the
 * activity's application context. On denial, only kind 0 still starts the task; other kinds show a
 * toast.
 */
package app.core2;

import android.app.Activity;
import android.content.Context;
import android.view.KeyEvent;

import app.bridge.KeyEventHandler;
import app.bridge.NativeBridgeHandler;
import app.util.AppUtils2;

import java.util.List;

/**
 * 权限请求回调：授权后启动任务；被拒绝时 kind 为 0 仍启动任务，否则提示打开设备信息权限。
 */
public final class PermissionRequestCallback implements PermissionCallback {

    /**
     * app.core2.PermissionRequestCallback.kind：回调类型。
     */
    public final int kind;
    public int count;
    public boolean granted;

    /**
     * app.core2.PermissionRequestCallback.owner：DownloadStarter 或 NativeBridgeHandler。
     */
    public final Object owner;

    /**
     * app.core2.PermissionRequestCallback.activity：MzqJtrwWebActivity 或 KeyEvent。
     */
    public final Object activity;

    /**
     * count carries the task type and granted carries needInit; both reach startTask unchanged.
     */
    public PermissionRequestCallback(DownloadTaskSource downloadStarter, Activity mzqJtrwWebActivity,
                                     int taskType, boolean needInit, int kind) {
        this.kind = kind;
        this.owner = downloadStarter;
        this.activity = mzqJtrwWebActivity;
        this.count = taskType;
        this.granted = needInit;
    }

    public PermissionRequestCallback(NativeBridgeHandler handler, KeyEvent keyEvent) {
        this.kind = 2;
        this.owner = handler;
        // count is set to the number of KeyEventHandler entries in the handler's delegate array.
        this.count = ((KeyEventHandler[]) handler.delegate).length;
        this.granted = false;
        this.activity = keyEvent;
    }

    @Override
    public void onPermissionsGranted(List list) {
        // Both branches do the same thing: cast activity to Context and owner to
        // DownloadTaskSource, then start the task.
        switch (this.kind) {
            case 0:
                Context applicationContext = ((Context) this.activity).getApplicationContext();
                ((DownloadTaskSource) this.owner).startTask(applicationContext, this.count, this.granted);
                return;
            default:
                Context applicationContext1 = ((Context) this.activity).getApplicationContext();
                ((DownloadTaskSource) this.owner).startTask(applicationContext1, this.count, this.granted);
                return;
        }
    }

    @Override
    public void onPermissionsDenied(List list) {
        switch (this.kind) {
            case 0:
                Context applicationContext = ((Context) this.activity).getApplicationContext();
                ((DownloadTaskSource) this.owner).startTask(applicationContext, this.count, this.granted);
                return;
            default:
                // The toast uses activity as its Context.
                AppUtils2.showShortToast((Context) this.activity, "请打开设备信息权限");
                return;
        }
    }
}
