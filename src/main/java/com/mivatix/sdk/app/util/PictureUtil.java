/*
 * Downloads an image from a URL and saves it to the photo album. Below API 29 it first asks for
 * WRITE_EXTERNAL_STORAGE through RxPermissions. A request goes from savePictureRequstPermission,
 * either straight to realSavePicture or through the permission result handlers, which continue
 * only when the permission was granted. realSavePicture fetches and decodes the image on a new
 * thread and reports to a ResultListener. The overloads without a listener supply one that shows a
 * success or failure toast.
 */
package com.mivatix.sdk.app.util;

import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.mivatix.lib.base.utils.ToastUtil;
import com.mivatix.lib.base.utils.Utils;

import com.tbruyelle.rxpermissions2.RxPermissions;

import java.io.BufferedInputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;

public class PictureUtil {
    public static void onFragmentPermissionResult(final String url, Fragment fragment, final ResultListener resultListener, Boolean aBoolean) {
        handleFragmentResult(url, fragment, resultListener, aBoolean);
    }

    public static void onActivityPermissionResult(final String url, FragmentActivity activity, final ResultListener resultListener, Boolean aBoolean) {
        handleActivityResult(url, activity, resultListener, aBoolean);
    }

    /**
     * Always false on API 29 and above; below that, true only while the permission is not granted.
     */
    public static boolean isNeedPermission() {
        // Below API 29, saving needs WRITE_EXTERNAL_STORAGE.
        return Build.VERSION.SDK_INT < 29 && ContextCompat.checkSelfPermission(Utils.getApplication(), "android.permission.WRITE_EXTERNAL_STORAGE") != PackageManager.PERMISSION_GRANTED;
    }

    private static void handleFragmentResult(String url, Fragment fragment, ResultListener resultListener, Boolean aBoolean) {
        // A denied permission stops here without calling the listener, so nothing is reported.
        if (aBoolean.booleanValue()) {
            realSavePicture(url, fragment.getContext(), resultListener);
        }
    }

    private static void handleActivityResult(String url, FragmentActivity activity, ResultListener resultListener, Boolean aBoolean) {
        if (aBoolean.booleanValue()) {
            // Saves with the application context, while the fragment path passes
            // fragment.getContext().
            realSavePicture(url, activity.getApplicationContext(), resultListener);
        }
    }

    private static void realSavePicture(final String url, final Context context, final ResultListener resultListener) {
        // Network access and decoding run on a plain new thread, and the listener is called on
        // that thread, not the main thread.
        new Thread(new Runnable() {
            @Override
            public void run() {
                Uri uri;
                try {
                    URL url1 = new URL(url);
                    URLConnection conn = url1.openConnection();
                    // For a URL that is not HTTP, this cast throws; the catch below then reports
                    // onFail.
                    int fileSize = ((HttpURLConnection) conn).getContentLength();
                    conn.connect();
                    // The buffer is sized to the whole body when its length is known. For example,
                    // 50000 bytes gives a 50000-byte buffer, and -1 gives 8192.
                    InputStream is = conn.getInputStream();
                    // Content length is -1 when the server does not send it
                    BufferedInputStream bis = new BufferedInputStream(is, fileSize > 0 ? fileSize : 8192);
                    Bitmap bm = BitmapFactory.decodeStream(bis);
                    bis.close();
                    is.close();
                    if (bm == null) {
                        // An undecodable body is reported as a failure.
                        if (resultListener != null) {
                            resultListener.onFail();
                        }
                        return;
                    }
                    // The file name is zyb_ followed by the current millisecond timestamp, saved
                    // under download.
                    uri = ImageExtKt.saveToAlbum(bm, context, "zyb_" + System.currentTimeMillis() + ".jpg", "download", 100);
                    // With no listener, the outcome of the save is dropped.
                    if (resultListener == null) {
                        return;
                    }
                    // A null Uri from saveToAlbum counts as a failed save.
                    if (uri == null) {
                        resultListener.onFail();
                    } else {
                        resultListener.onSuccess();
                    }
                } catch (Exception e) {
                    // Any I/O, URL or cast error ends in onFail when a listener is given.
                    e.printStackTrace();
                    if (resultListener != null) {
                        resultListener.onFail();
                    }
                }
            }
        }).start();
    }

    /**
     * Fragment entry point that reports the result by toast.
     */
    public static void savePictureRequstPermission(String url, Fragment fragment) {
        ResultListener resultListener = new ResultListener() {
            @Override
            public void onSuccess() {
                ToastUtil.showToast("保存成功");
            }

            @Override
            public void onFail() {
                ToastUtil.showToast("保存失败");
            }
        };
        // API 29 and above save without any runtime permission request.
        if (Build.VERSION.SDK_INT >= 29) {
            realSavePicture(url, fragment.getContext(), resultListener);
        } else {
            // RxPermissions emits the grant result as a Boolean, which decides whether the save
            // runs.
            new RxPermissions(fragment).request("android.permission.WRITE_EXTERNAL_STORAGE").subscribe(aBoolean -> onFragmentPermissionResult(url, fragment, resultListener, aBoolean));
        }
    }

    public static void savePictureRequstPermission(final String url, final FragmentActivity activity, final ResultListener resultListener) {
        if (Build.VERSION.SDK_INT >= 29) {
            realSavePicture(url, activity.getApplicationContext(), resultListener);
        } else {
            new RxPermissions(activity).request("android.permission.WRITE_EXTERNAL_STORAGE").subscribe(aBoolean -> onActivityPermissionResult(url, activity, resultListener, aBoolean));
        }
    }

    /**
     * Activity entry point that reports the result by toast.
     */
    public static void savePictureRequstPermission(final String url, final FragmentActivity activity) {
        savePictureRequstPermission(url, activity, new ResultListener() {
            @Override
            public void onSuccess() {
                ToastUtil.showToast("保存成功");
            }

            @Override
            public void onFail() {
                ToastUtil.showToast("保存失败");
            }
        });
    }

    /**
     * Callback for the save result, called on the download thread.
     */
    public interface ResultListener {
        void onFail();

        void onSuccess();
    }
}
