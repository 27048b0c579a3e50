/*
 * Turns a JSON message from the web page into a DownloadInfo, checks it, and registers a matching
 * download task with the shared download manager. The "data" object gives a status of 0, 1 or 2,
 * and status 2 ends the call with an error toast. A valid record replaces the info held by the
 * DownloadHelper singleton, stopping the previous download first when its URL differs. A
 * DownloadTask is then created or reused under the manager's lock, and if the task status is 0 or
 * 5, an auto-download runnable is posted after 200 ms according to the Wi-Fi state and the config
 * flags.
 */
package com.fc.tjcpl.sdk.jsbridge;

import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

import com.fc.tjcpl.sdk.download.DownloadManagerHolder;
import com.fc.tjcpl.sdk.download.DownloadTask;
import com.fc.tjcpl.sdk.download.DownloadTaskManager;
import com.fc.tjcpl.sdk.download.TaskQueue;
import com.fc.tjcpl.sdk.log.LogFacade;
import com.fc.tjcpl.sdk.model.DownloadInfo;
import com.fc.tjcpl.sdk.request.DownloadRequest;
import com.fc.tjcpl.sdk.util.ToastUtils;
import com.fc.tjcpl.sdk.util.AppUtils2;
import com.fc.tjcpl.sdk.view.CustomViewContent;
import com.github.lzyzsd.jsbridge.BridgeHandler;
import com.github.lzyzsd.jsbridge.CallBackFunction;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 下载
 */
public class AddDownloadTaskHandler implements BridgeHandler {
    /**
     * Supplies the blocked flag set on each call and the backPressHelper handed to DownloadHelper.
     */
    public final CustomViewContent content;

    public AddDownloadTaskHandler(CustomViewContent content) {
        this.content = content;
    }

    @Override
    public void handler(String param, CallBackFunction callback) {
        // Set before any parsing, so even calls that later return on bad data leave the content
        // blocked.
        CustomViewContent.setBlocked(this.content, true);
        LogFacade.error("tag","natAddDownloadTask==" + param);
        DownloadInfo info = new DownloadInfo();
        if (TextUtils.isEmpty(param)) {
            // Status 2 means bad data; an empty payload never reaches JSON parsing.
            info.imeiStatus = 2;//数据错误
        }else {
            try {
                JSONObject json = new JSONObject(param);
                // getJSONObject throws when "data" is missing or not an object, and the catch
                // below turns that into status 2.
                JSONObject dataJson = json.getJSONObject("data");
                // IMEIStatus true gives 1, false or absent gives 0; fields are only read for
                // status 1, so a status 0 call keeps an empty taskId and URL and ends silently at
                // the field check further down.
                info.imeiStatus = dataJson.optBoolean("IMEIStatus",false) ? 1 : 0;

                if(info.imeiStatus == 1){
                    info.token = dataJson.optString("Token","");
                    info.taskId = dataJson.optString("IDTask","");
                    info.appName = dataJson.optString("AppName","");
                    info.credentialId = dataJson.optString("CredentialID","");
                    info.downloadUrl = dataJson.optString("UrlDownload","");
                    dataJson.optInt("DownloadType", 2);
                    info.platformType = dataJson.optInt("PlatformType", 1);
                    dataJson.optInt("IngState", 0);
                    dataJson.optBoolean("isAuth", false);
                    info.fileUniqueOpen = dataJson.optBoolean("FileUniqueOpen",false);
                    // Always a fresh list for status 1, so the FileUniqueOpen check later never
                    // sees null for a parsed record.
                    info.fileUniqueValues = new ArrayList<>();
                    dataJson.optString("unselectedColor","#0098FF");
                    dataJson.optString("selectedColor","#0086E1");

                    JSONArray uniqueArray = dataJson.optJSONArray("FileUniqueVal");
                    if (uniqueArray != null && uniqueArray.length() > 0) {
                        for (int i = 0; i < uniqueArray.length(); i++) {
                            // Each entry is stringified and lowercased, e.g. "ABC" is stored as
                            // "abc".
                            info.fileUniqueValues.add(uniqueArray.get(i).toString().toLowerCase());
                        }
                    }

                    // Each of the three config blocks is optional; a missing block leaves its wifi
                    // and nowifi fields untouched.
                    JSONObject sdkCfg = dataJson.optJSONObject("SdkCfg");
                    if (sdkCfg != null) {
                        JSONObject autoDownloadJson = sdkCfg.optJSONObject("AutoDownload");
                        if (autoDownloadJson != null) {
                            // A value of 1 turns on auto-download for that network type, read at
                            // the end of this method.
                            info.wifiAutoDownload = autoDownloadJson.optInt("wifi", 0);
                            info.nowifiAutoDownload = autoDownloadJson.optInt("nowifi", 0);
                        }
                        JSONObject pauseDownloadJson = sdkCfg.optJSONObject("PauseDownload");
                        if(pauseDownloadJson != null){
                            info.wifiPauseDownload = pauseDownloadJson.optInt("wifi",0);
                            info.nowifiPauseDownload = pauseDownloadJson.optInt("nowifi",0);
                        }
                        JSONObject autoOpenJson = sdkCfg.optJSONObject("AutoOpen");
                        if(autoOpenJson != null){
                            info.wifiAutoOpen = autoOpenJson.optInt("wifi",0);
                            info.nowifiAutoOpen = autoOpenJson.optInt("nowifi",0);
                        }
                    }
                }

                // A status 1 record with any of the four required fields empty, e.g. Token "", is
                // downgraded to 2 so it gets the error toast.
                if (info.imeiStatus == 1 && (
                        TextUtils.isEmpty(info.taskId) || TextUtils.isEmpty(info.token)
                                || TextUtils.isEmpty(info.credentialId) || TextUtils.isEmpty(info.downloadUrl))
                ) {
                    info.imeiStatus = 2;
                }

            } catch (JSONException e) {
                // Any JSON error, including a missing "data" object or a failed array read,
                // becomes status 2.
                e.printStackTrace();
                info.imeiStatus = 2;
            }
        }

        if (info.imeiStatus == 2) {//数据错误
            ToastUtils.getInstance().show("数据错误无法体验",Toast.LENGTH_SHORT);
            return;
        }
        // Only status 0 records reach here with these fields empty, so such calls end without any
        // feedback.
        if (TextUtils.isEmpty(info.taskId) || TextUtils.isEmpty(info.downloadUrl) || TextUtils.isEmpty(info.credentialId)) {
            return;
        }
        // DownloadHelper is one shared instance, so each call overwrites the state left by the
        // previous one.
        DownloadHelper downloadHelper = DownloadHelper.Holder.INSTANCE;
        downloadHelper.finished = false;
        downloadHelper.backPressHelper = this.content.backPressHelper;
        if (AppUtils2.isDownloadEnabled()) {
            TaskQueue queue = DownloadManagerHolder.getInstance().manager.queue;
            // The contains check keeps repeated calls from registering the helper's listener on
            // the queue more than once.
            if (downloadHelper.listener != null && !queue.listeners.contains(downloadHelper.listener)) {
                queue.listeners.add(downloadHelper.listener);
            }
        }
        DownloadInfo oldInfo = downloadHelper.info;
        // A different URL stops the earlier download before its info is replaced; a repeat call
        // with the same URL leaves it running.
        if(oldInfo != null && !oldInfo.downloadUrl.equals(info.downloadUrl)){
            AppUtils2.stopDownload(downloadHelper.info.downloadUrl);
        }
        downloadHelper.info = info;

        DownloadRequest downloadRequest = new DownloadRequest(info.downloadUrl);
        downloadRequest.appId = info.taskId;
        downloadRequest.credentialId = info.credentialId;
        // Unique values go into the request only when FileUniqueOpen is true and the list is
        // non-empty.
        if (info.fileUniqueOpen)
            if (info.fileUniqueValues != null && info.fileUniqueValues.size() > 0)
                downloadRequest.fileUniqueValues = info.fileUniqueValues;

        boolean downloadEnabled = AppUtils2.isDownloadEnabled();
        if(downloadEnabled) {
            DownloadTaskManager taskManager =
                    DownloadManagerHolder.getInstance().manager;
            if (TextUtils.isEmpty(downloadRequest.url)) {//下载链接不能为空
                Context context = taskManager.taskConfig.options.context;
                Toast.makeText(context, "下载地址不能为空", Toast.LENGTH_LONG).show();
            } else {
                // Tasks are looked up by resolved file path, so two requests that resolve to the
                // same path share one task.
                String path = taskManager.resolvePath(downloadRequest.url,
                        downloadRequest.fileName);
                DownloadTask task = taskManager.
                        findTask(path, taskManager.tasks);
                if (task == null) {
                    LogFacade.info("DownloadTaskManager", "appID:" +
                            downloadRequest.appId + " create new DownloadTask");

                    task = new DownloadTask(path, downloadRequest,
                            taskManager.taskConfig, taskManager.queue,
                            taskManager.executor, taskManager);

                    // The task list belongs to the manager, so additions go through its lock.
                    synchronized (taskManager.lock) {
                        taskManager.tasks.add(task);
                    }
                } else {
                    // An existing task is reused: it and the manager's pendingRequest both take
                    // the new request.
                    task.request = downloadRequest;
                    task.manager.pendingRequest = downloadRequest;
                    LogFacade.info("DownloadTaskManager", "appID:" +
                            downloadRequest.appId + " DownloadTask is exit");
                }
            }
        }

        // Runs whether or not downloads are enabled, before the status is read.
        AppUtils2.prepareTask(info.downloadUrl);
        int taskStatus = AppUtils2.getTaskStatus(info.downloadUrl);
        // Only status 0 or 5 auto-starts; the work is posted to the helper's handler after 200 ms
        // instead of running inline.
        if(taskStatus == 0 || taskStatus == 5){
            boolean isWifiOn = AppUtils2.isWifiConnected();
            if(isWifiOn) {
                // On Wi-Fi the wifi flag decides, otherwise the nowifi flag; e.g. wifi=1 and
                // nowifi=0 start only on Wi-Fi.
                if(downloadHelper.info.wifiAutoDownload == 1){
                    downloadHelper.handler.postDelayed(new WifiAutoTask(downloadHelper),200);
                }
            }else {
                if(downloadHelper.info.nowifiAutoDownload == 1){
                    downloadHelper.handler.postDelayed(new NoWifiAutoTask(downloadHelper),200);
                }
            }
        }
    }
}
