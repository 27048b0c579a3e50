/*
 * Loads a picture file as a bitmap through Glide, bounded to size by size, and passes it to the
 * LoadCallback rather than showing it; a failed load reports the path in the message.
 */
package selbera.loader;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.target.CustomViewTarget;
import com.bumptech.glide.request.transition.Transition;

import java.io.File;

import selbera.callbacks.LoadCallback;

/** Loads a picture file for a view, no larger than size on either side, through Glide. */
public final class DeviceInfo {
    private DeviceInfo() {
    }

    public static void loadImage(String path, ImageView view, int size, LoadCallback callback) {
        // fitCenter scales the picture to fit within the square, keeping its aspect ratio.
        load(Glide.with(view).asBitmap().load(new File(path)).override(size).fitCenter(), path, view, callback);
    }

    /** Mode 0 crops the picture to fill the square of size. */
    public static void loadImageWithMode(String path, ImageView view, int size, int mode, LoadCallback callback) {
        RequestBuilder<Bitmap> request = Glide.with(view).asBitmap().load(new File(path)).override(size);
        // Any mode other than 0 fits the picture as loadImage does.
        load(mode == 0 ? request.centerCrop() : request.fitCenter(), path, view, callback);
    }

    private static void load(RequestBuilder<Bitmap> request, String path, ImageView view, LoadCallback callback) {
        // CustomViewTarget keeps the request on the view, so a later load for the same view
        // replaces this one.
        request.into(new CustomViewTarget<ImageView, Bitmap>(view) {
            @Override
            public void onResourceReady(@NonNull Bitmap bitmap, @Nullable Transition<? super Bitmap> transition) {
                callback.onLoaded(path, view, bitmap);
            }

            @Override
            public void onLoadFailed(@Nullable Drawable errorDrawable) {
                callback.onFailed(path, view, "cannot load " + path);
            }

            @Override
            protected void onResourceCleared(@Nullable Drawable placeholder) {
            }
        });
    }
}
