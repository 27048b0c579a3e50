/*
 * A Runnable that builds the control-parameters request. Running it reads appId, appSecret,
 * thirdUserId and oaId for context from UserInfo into a parameter map. It then wraps the map, the
 * URL and a Dispatcher that points back to this object into a BackgroundTask. That task is queued
 * on the shared ExecutorHolder pool, so the network work and its callback happen off the caller's
 * thread.
 */
package app.core2;

import android.content.Context;

import app.api.ProgressionUtils;

import java.util.HashMap;
import java.util.concurrent.ThreadPoolExecutor;

import userdata.UserInfo;

/**
 * 请求控制参数：拼装 appId/appSecret/thirdUserId/oaId，在线程池中发起请求，结果交给 Dispatcher 回调。
 */
public final class ControlParamsRequest implements Runnable {
    public final DownloadStarter owner;
    public final Context context;
    public final Context appContext;
    public final boolean flag;
    public final int flags;

    /**
     * owner, flag and flags are kept so the callback side can reach them through the Dispatcher
     * that holds this request.
     */
    public ControlParamsRequest(DownloadStarter downloadStarter, Context context, Context applicationContext, boolean needInit, int taskType) {
        this.owner = downloadStarter;
        this.context = context;
        this.appContext = applicationContext;
        this.flag = needInit;
        this.flags = taskType;
    }

    public void run() {
        // The endpoint path is passed through ProgressionUtils.buildUrl, which supplies the rest
        // of the address.
        String requestMsg = ProgressionUtils.buildUrl("/appInfoController.do?getControlParams");
        HashMap params = new HashMap();
        params.put("appId", UserInfo.getInstance().getAppId(context));
        params.put("appSecret", UserInfo.getInstance().getAppSecret(context));
        params.put("thirdUserId", UserInfo.getInstance().getThirdUserId(context));
        params.put("oaId", UserInfo.getInstance().getOaId(context));
        appContext.getApplicationContext();
        // Dispatcher kind 11 receives the result; it holds this object, so the response handling
        // can read owner and the stored flags.
        Dispatcher callback = new Dispatcher(this, 11);
        com.daldebex.xiaozhuanbang.ui.activity.BackgroundTask task = new com.daldebex.xiaozhuanbang.ui.activity.BackgroundTask(params, requestMsg, callback);
        ThreadPoolExecutor executor = ExecutorHolder.executor;
        // When ExecutorHolder.executor is null, the request is quietly not sent.
        if (executor != null) {
            executor.execute(task);
        }
    }
}
