/*
 * Runs one of several unrelated background jobs, chosen in run() by taskType, with its inputs held
 * in the three untyped slots param1, param2 and param3. Each constructor fills the slots in its
 * own order, so the caller must pair the constructor and the taskType whose case casts those
 * slots, or run() throws ClassCastException. The jobs are: saving images, with results sent to
 * handlers or listeners; pulling the app's task back to the front; loading a bitmap through a
 * memory cache, a cache file and the network; posting a form and reporting through a
 * DownloadCallback; waiting for a command's threads and process; and forwarding download listener
 * events.
 */
package com.daldebex.xiaozhuanbang.ui.activity;

import common.MessageRunnable;

import android.Manifest;
import android.app.ActivityManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import com.torravio.app.task.jtrw.impl.OnSaveImageListener;
import com.torravio.app.task.jtrw.mzqjtrw.service.AppMonitorService;
import com.tencent.smtt.sdk.v;

import image.ImageRequest;
import image.ImageSaver;

import callback.ActivityResultHandler;

import app.core.ObjectHolder;

import app.core2.BitmapCache;
import app.core2.CommandRunnable;
import app.core2.DownloadCallback;
import app.core2.FloatingTouchListener;
import app.core2.ImageTaskHolder;

import app.util.AppUtils2;

import permission.PermissionList;
import permission.PermissionUtils2;

import storage.BitmapSaver;

import com.liulishuo.okdownload.DownloadTask;

import com.liulishuo.okdownload.core.breakpoint.BreakpointInfo;

import com.liulishuo.okdownload.core.cause.EndCause;
import com.liulishuo.okdownload.core.cause.ResumeFailedCause;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Reader;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public final class BackgroundTask implements Runnable {

    /**
     * Selects the branch in run(); every value other than 0 to 8 reaches the default branch, which
     * expects the download-restart inputs.
     */
    public final int taskType;
    /**
     * What each of the three slots holds depends on taskType, so read the casts in the matching
     * case of run() before changing a constructor.
     */
    public final Object param1;
    public final Object param2;
    public final Object param3;

    /**
     * Fixes taskType to 6: the string is the POST target URL read from param1, params are the form
     * fields, and callback receives the outcome.
     */
    public BackgroundTask(HashMap params, String responseFormat, DownloadCallback callback) {
        taskType = 6;
        param2 = params;
        param1 = responseFormat;
        param3 = callback;
    }

    /**
     * The first argument goes to param3 and the next two to param1 and param2, which fits cases 0
     * and 1, where param3 is the result holder, param1 the source file path and param2 the save
     * path.
     */
    public BackgroundTask(Object imageTask, int taskType, Object bitmap, Object path) {
        this.taskType = taskType;
        param3 = imageTask;
        param1 = bitmap;
        param2 = path;
    }

    /**
     * Stores handler, error and taskResult in param1, param2 and param3 in that order; flag is not
     * kept.
     */
    public BackgroundTask(Object handler, Object error, Object taskResult, int taskType,
                          boolean flag) {
        this.taskType = taskType;
        param1 = handler;
        param2 = error;
        param3 = taskResult;
    }

    /**
     * Fixes taskType to 4; the listener is not kept, only the service, the ActivityManager and the
     * task whose id is moved to the front.
     */
    public BackgroundTask(FloatingTouchListener floatingTouchListener, AppMonitorService context,
                          ActivityManager activityManager, ActivityManager.RunningTaskInfo rtInfo) {
        taskType = 4;
        param1 = context;
        param2 = activityManager;
        param3 = rtInfo;
    }

    /**
     * Runs synchronously on the caller's thread and starts no thread of its own, so the blocking
     * cases 4, 5, 6 and 7 have to be run from a worker thread.
     */
    @Override
    public void run() {
        switch (taskType) {
            case 0:
                // Case 0 reaches the activity through the holder's field, which must be a
                // WebJsBridge; the file is decoded and saved only when write-storage permission is
                // already held, otherwise a short toast reports the missing permission and nothing
                // is written.
                if (PermissionUtils2.hasPermissions(((WebJsBridge) ((ActivityResultHandler) param3).holder).activity,
                        PermissionList.toList(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}))) {
                    BitmapSaver.save(BitmapFactory.decodeFile((String) param1), (String) param2);
                } else {
                    Toast.makeText(((WebJsBridge) ((ActivityResultHandler) param3).holder).activity, "未获取到读写文件权限无法保存图片", Toast.LENGTH_SHORT).show();
                }
                break;
            case 1:
                // Same save as case 0, except that the activity is reached through the
                // ObjectHolder's target and its c field.
                v handle = (v) ((ObjectHolder) param3).target;
                if (PermissionUtils2.hasPermissions(((WebJsBridge) handle.c).activity,
                        PermissionList.toList(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}))) {
                    BitmapSaver.save(BitmapFactory.decodeFile((String) param1), (String) param2);
                } else {
                    Toast.makeText(((WebJsBridge) handle.c).activity, "未获取到读写文件权限无法保存图片", Toast.LENGTH_SHORT).show();
                }
                break;
            case 2:
                ImageSaver saver = (ImageSaver) param3;
                // Messages go to one handler in send order, so what 1 arrives before the outcome:
                // either what 0 carrying saveImage's result, or what 2 carrying the IOException.
                Handler handler = saver.handler;
                try {
                    handler.sendMessage(handler.obtainMessage(1));
                    handler.sendMessage(handler.obtainMessage(0, ImageSaver.saveImage(saver, (Context) param1, (ImageRequest) param2)));
                } catch (IOException e) {
                    handler.sendMessage(handler.obtainMessage(2, e));
                }
                break;
            case 3:
                OnSaveImageListener onSaveImageListener = (OnSaveImageListener) param3;
                try {
                    String path = AppUtils2.saveBitmapToGallery((Context) param1, (Bitmap) param2);
                    // A null or empty path is reported as the failure text path=null; any
                    // exception is reported with "" + its message, so a null message becomes the
                    // text null.
                    if (!TextUtils.isEmpty(path)) {
                        // 保存成功，回调保存图片的路径
                        onSaveImageListener.onSaveSuccess(path);
                    } else {
                        // 保存失败，回调错误信息
                        onSaveImageListener.onSaveFailure("path=null");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    // 保存失败，回调错误信息
                    onSaveImageListener.onSaveFailure("" + e.getMessage());
                }
                break;
            case 4:
                // Up to five passes, one second apart: each pass sleeps first, then ends the whole
                // task if this process is already in the foreground, or else asks the system to
                // move the stored task to the front; after the fifth move the loop ends with no
                // final check. An interrupt is only logged, so the loop carries on.
                for (int i = 0; i < 5; i++) {
                    try {
                        Thread.sleep(1000);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                    Context input = (AppMonitorService) param1;
                    // 本应用进程已在前台则结束，否则把任务移到前台
                    boolean foreground = false;
                    for (ActivityManager.RunningAppProcessInfo rti : ((ActivityManager) input.getSystemService(Context.ACTIVITY_SERVICE))
                            .getRunningAppProcesses()) {
                        // Both importance and the application's process name must match, so
                        // another app being in the foreground does not end the loop.
                        if (rti.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND
                                && rti.processName.equals(input.getApplicationInfo().processName)) {
                            foreground = true;
                            break;
                        }
                    }
                    if (foreground) {
                        return;
                    } else {
                        ((ActivityManager) param2).moveTaskToFront(((ActivityManager.RunningTaskInfo) param3).id, 0);
                    }
                }
                break;
            case 5:
                //先从内存缓存中取出该图片
                //如果没有，再查看缓存文件中是否有图片，有的话解码并将bitmap放入内存缓存
                //如果没有则从网络下载图片并写入缓存文件，再将bitmap放入内存缓存，最后交给handler处理
                String url = (String) ((v) param1).c;
                // The cache file is named by AppUtils2.md5 of the bare URL, while the memory key
                // hashes the URL with a BitmapHandle prefix, so the two caches never share a key.
                String fileName = AppUtils2.md5(url);
                Bitmap bitmap = null;
                String key = AppUtils2.md5("BitmapHandle" + (String) ((v) param1).c);
                boolean file = false;
                Object cached;
                // Each access to the shared memory cache and the cache directory locks the holder
                // object, so parallel tasks take turns on them.
                synchronized (((ImageTaskHolder) param3).holder) {
                    cached = ((BitmapCache) ((ImageTaskHolder) param3).holder.target).get(key);
                }
                // On a hit the bitmap is fetched again under a second lock; on a miss, the disk or
                // network result is stored in the memory cache under key; either way it is then
                // posted to the holder's handler as a type 3 MessageRunnable and a permit goes
                // back to the holder's semaphore.
                if (cached != null) {
                    synchronized (((ImageTaskHolder) param3).holder) {
                        bitmap = (Bitmap) ((BitmapCache) ((ImageTaskHolder) param3).holder.target).get(key);
                    }
                } else {
                    synchronized (((ImageTaskHolder) param3).holder) {
                        file = new File(AppUtils2.getImageDir((Context) param2), fileName).exists();
                    }
                    byte[] bytes;
                    // The cache file is used only when it exists and readCacheFile returns at
                    // least one byte; a missing or empty file falls through to a fresh download.
                    if (file && (bytes = ((ImageTaskHolder) param3).holder.readCacheFile((Context) param2, fileName)).length > 0) {
                        bitmap = v.f(bytes);
                    } else {
                        // Starts empty, so a failed connection or read leaves data at zero length
                        // rather than null; those errors are only logged.
                        byte[] data = new byte[0];
                        InputStream inputStream = null;
                        ByteArrayOutputStream baos = null;
                        try {
                            URL imageUrl = new URL(url);
                            HttpURLConnection conn = (HttpURLConnection) imageUrl
                                    .openConnection();
                            conn.connect();
                            inputStream = conn.getInputStream();
                            baos = new ByteArrayOutputStream();
                            int len = 0;
                            // Reads in 512-byte chunks until read returns -1, so a 1300-byte image
                            // takes reads of 512, 512 and 276 bytes.
                            byte[] buffer = new byte[512];
                            while ((len = inputStream.read(buffer)) != -1) {
                                baos.write(buffer, 0, len);
                            }
                            data = baos.toByteArray();
                        } catch (MalformedURLException e) {
                            e.printStackTrace();
                        } catch (IOException e) {
                            e.printStackTrace();
                        } finally {
                            if (inputStream != null) {
                                try {
                                    inputStream.close();
                                } catch (IOException e) {
                                    e.printStackTrace();
                                }
                            }
                            if (baos != null) {
                                try {
                                    baos.close();
                                } catch (IOException e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                        // Existence is checked again under the lock because another task may have
                        // written the same file while this one was downloading; only the first
                        // writer creates and fills it.
                        synchronized (((ImageTaskHolder) param3).holder) {
                            file = new File(AppUtils2.getImageDir((Context) param2), fileName).exists();
                            if (file == false) {
                                File maps = new File(AppUtils2.getImageDir((Context) param2), fileName);
                                // 写入数据到缓存文件中
                                if (!maps.exists()) {
                                    try {
                                        maps.createNewFile();
                                    } catch (IOException e) {
                                        e.printStackTrace();
                                    }
                                }
                                FileOutputStream fos = null;
                                try {
                                    fos = new FileOutputStream(maps);
                                    fos.write(data);
                                    fos.flush();
                                } catch (FileNotFoundException e) {
                                    e.printStackTrace();
                                } catch (IOException e) {
                                    e.printStackTrace();
                                } finally {
                                    if (fos != null) {
                                        try {
                                            fos.close();
                                        } catch (IOException e) {
                                            e.printStackTrace();
                                        }
                                    }
                                }
                            }
                        }
                        bitmap = v.f(data);
                    }
                    ((ImageTaskHolder) param3).holder.cacheBitmap(key, bitmap);
                }
                ((ImageTaskHolder) param3).handler.post(new MessageRunnable(this, 3, bitmap, false));
                ((ImageTaskHolder) param3).semaphore.release();
                break;
            case 6:
                DownloadCallback callback = (DownloadCallback) param3;
                try {
                    Map<String, String> params = new HashMap<>();
                    // Builds an application/x-www-form-urlencoded body, where {name="a b", n=2}
                    // gives name=a+b and n=2 joined by &, in the HashMap's iteration order, with &
                    // only between pairs.
                    StringBuilder postData = new StringBuilder();
                    for (Map.Entry<String, Object> param : ((HashMap<String, Object>) param2).entrySet()) {
                        if (postData.length() != 0) postData.append('&');
                        postData.append(URLEncoder.encode(param.getKey(), "UTF-8"));
                        postData.append('=');
                        postData.append(URLEncoder.encode(String.valueOf(param.getValue()), "UTF-8"));
                    }
                    byte[] postDataBytes = postData.toString().getBytes("UTF-8");
                    URL url1 = new URL((String) param1);
                    HttpURLConnection conn1 = (HttpURLConnection) url1.openConnection();
                    conn1.setRequestMethod("POST");
                    conn1.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
                    conn1.setRequestProperty("Content-Length", String.valueOf(postDataBytes.length));
                    conn1.addRequestProperty("request-platform", "android");
                    // Connecting and reading each time out after 10 000 ms; a timeout lands in the
                    // outer catch and is reported as onError with code 0.
                    conn1.setConnectTimeout(10 * 1000);
                    conn1.setReadTimeout(10 * 1000);
                    conn1.setDoOutput(true);
                    int responseCode;
                    StringBuilder ret = new StringBuilder();
                    try {
                        OutputStream os = conn1.getOutputStream();
                        try {
                            os.write(postDataBytes);
                        } finally {
                            os.close();
                        }
                        // The code comes first: an error answer's body is the error stream.
                        responseCode = conn1.getResponseCode();
                        InputStream body = responseCode >= 400 ? conn1.getErrorStream() : conn1.getInputStream();
                        // getErrorStream can return null when there is no body, so an empty stream
                        // is read instead and ret stays empty.
                        Reader reader = new BufferedReader(new InputStreamReader(body != null ? body : new ByteArrayInputStream(new byte[0]), "UTF-8"));
                        try {
                            int ch;
                            // Reads one char at a time until -1; closing the reader also closes
                            // the body stream.
                            while ((ch = reader.read()) >= 0) {
                                ret.append((char) ch);
                            }
                        } finally {
                            reader.close();
                        }
                    } finally {
                        // Disconnect runs even when writing or reading throws, before the outer
                        // catch reports the error.
                        conn1.disconnect();
                    }
                    String responseText = ret.toString();
                    // An empty body becomes {}, so a 500 with no body parses and gives
                    // onFailure(500, "", "{}"), because optString returns "" for a missing key.
                    responseText = TextUtils.isEmpty(responseText) ? "{}" : responseText;
                    // Only 200 and 201 count as success; every other code, including 204 and any
                    // 3xx, goes to the failure path.
                    if (200 == responseCode || 201 == responseCode) {
                        callback.onSuccess(responseText);
                    } else {
                        try {
                            // A body that is not a JSON object makes the constructor throw, so
                            // onError gets the HTTP code, a fixed message, and the exception text
                            // joined to the body with a dash.
                            JSONObject responseJson = new JSONObject(responseText);
                            callback.onFailure(responseCode, responseJson.optString("message"), responseText);
                            return;
                        } catch (Exception e) {
                            e.printStackTrace();
                            callback.onError(responseCode, "初始化失败!", e.getMessage() + "-" + responseText, e);
                            return;
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    // Failures before a response code exists, such as a malformed URL, an unknown
                    // host or a timeout, report code 0; an exception thrown by onSuccess itself
                    // also ends up here.
                    callback.onError(0, e.getMessage(), e.getMessage(), e);
                }
                break;
            case 7:
                CommandRunnable commandRunnable = (CommandRunnable) param3;
                try {
                    // Joins param1, then param2, then waits for the command's process; an
                    // exception at any step is dropped and the later steps are skipped, but the
                    // log line in finally always runs.
                    Thread t1 = (Thread) param1;
                    t1.join();
                    Thread t2 = (Thread) param2;
                    t2.join();
                    ((Process) commandRunnable.processWrapper.process).waitFor();
                } catch (Exception e) {
                } finally {
                    Log.i("auto", "run command process end");
                }
                break;
            // Forwards the end event to the DownloadTask's own listener, with param2 as the
            // EndCause and param3 as the exception.
            case 8:
                ((DownloadTask) param1).getListener().taskEnd(((DownloadTask) param1), ((EndCause) param2), ((Exception) param3));
                break;
            default:
                // Every taskType not matched above, including 9 and up, is handled as a restart
                // notice and passed to downloadFromBeginning, with param2 as the BreakpointInfo
                // and param3 as the ResumeFailedCause.
                DownloadTask holder = (DownloadTask) param1;
                holder.getListener().downloadFromBeginning(holder, ((BreakpointInfo) param2), ((ResumeFailedCause) param3));
                break;
        }
    }

}
