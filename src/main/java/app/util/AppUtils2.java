package app.util;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.ContentValues;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Log;
import android.util.TypedValue;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import java.io.File;
import java.io.OutputStream;
import java.math.BigInteger;
import java.security.MessageDigest;

/**
 * Small app-wide helpers of the task SDK.
 */
public final class AppUtils2 {
    private AppUtils2() {
    }

    /** True when every one of the permissions is granted. */
    public static boolean hasPermission(Context context, String... permissions) {
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    /** The folder that downloaded images are cached in; made on first use. */
    public static File getImageDir(Context context) {
        File dir = new File(context.getCacheDir(), "images");
        dir.mkdirs();
        return dir;
    }

    public static void showShortToast(Context context, String message) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }

    public static void showToast(Context context, String message, int duration) {
        Toast.makeText(context, message, duration).show();
    }

    /** True when every one of the permissions is granted. */
    public static boolean checkPermissions(Context context, String... permissions) {
        return hasPermission(context, permissions);
    }

    /** The channel of the task helper's foreground notification. */
    public static void createNotificationChannel2(Context context) {
        if (Build.VERSION.SDK_INT >= 26) {
            NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            manager.createNotificationChannel(new NotificationChannel("mzq_task_helper", "mzq_task_helper", NotificationManager.IMPORTANCE_LOW));
        }
    }

    /** The value of one query parameter of url, or null. */
    public static String getQueryParam(String url, String key) {
        return Uri.parse(url).getQueryParameter(key);
    }

    /** Logs an error of the task page under its code. */
    public static void reportError(Context context, String code, String message) {
        Log.w("MZQTASK", "error " + code + ": " + message);
    }

    public static int dpToPx(Context context, float dp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics());
    }

    /** The lower-case hex MD5 of text. */
    public static String md5(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes("UTF-8"));
            return String.format("%032x", new BigInteger(1, digest));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** Saves the picture into the gallery's Pictures folder; answers its content URI. */
    public static String saveBitmapToGallery(Context context, Bitmap bitmap) throws Exception {
        ContentValues values = new ContentValues();
        values.put(MediaStore.Images.Media.DISPLAY_NAME, System.currentTimeMillis() + ".jpg");
        values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
        values.put(MediaStore.Images.Media.RELATIVE_PATH, Environment.DIRECTORY_PICTURES);
        Uri uri = context.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        if (uri == null) {
            return null;
        }
        boolean written;
        try (OutputStream out = context.getContentResolver().openOutputStream(uri)) {
            written = bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
        }
        if (!written) {
            context.getContentResolver().delete(uri, null, null);
            return null;
        }
        return uri.toString();
    }
}
