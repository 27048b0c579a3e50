package app.core2;

import android.graphics.Bitmap;

/**
 * app.core2.BitmapCallback：作用：Bitmap 回调接口。
 */
public interface BitmapCallback {

    /**
     * app.core2.BitmapCallback.onBitmapReady(Bitmap)：回传得到的 Bitmap。
     */
    void onBitmapReady(Bitmap bitmap);
}
