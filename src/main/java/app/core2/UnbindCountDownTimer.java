/*
 * A one-second CountDownTimer tied to an AppMonitorState. While it runs, each tick resets unbound
 * to false. When it finishes, it sends a local broadcast with the extra "unBindService" set to
 * true through the state's service and marks the state unbound.
 */
package app.core2;

import android.content.Context;
import android.content.Intent;
import android.os.CountDownTimer;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

/**
 * app.core2.UnbindCountDownTimer：作用：实现应用解绑倒计时。
 * 计时中把 unbound 置 false；结束时发送携带 "unBindService" = true 的本地广播，并把 unbound 置 true。
 */
public final class UnbindCountDownTimer extends CountDownTimer {
    public final app.core2.AppMonitorState owner;

    public UnbindCountDownTimer(app.core2.AppMonitorState owner, long millisInFuture) {
        // The interval is fixed at 1000 ms; only the total length comes from the caller.
        super(millisInFuture, 1000L);
        this.owner = owner;
    }

    public void onFinish() {
        // The monitoring service doubles as the Context for the broadcast. If it is null at finish
        // time, no broadcast is sent and unbound stays false.
        Context context = this.owner.service;
        if (context != null) {
            Intent intent = new Intent("com.torravio.app.task.jtrw.mzqjtrw.activity.MzqMsgReceiver");
            intent.putExtra("unBindService", true);
            LocalBroadcastManager.getInstance(context.getApplicationContext()).sendBroadcast(intent);
            this.owner.unbound = true;
        }
    }

    public void onTick(long millisUntilFinished) {
        this.owner.unbound = false;
    }
}
