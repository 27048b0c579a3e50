/*
 * A Glide transformation that draws the source through a bitmap shader as a rounded rectangle,
 * then redraws square patches over the corners not chosen; equals, hashCode and the disk cache key
 * all use the radius and the four flags, so Glide caches each configuration apart.
 */
package com.mivatix.lib.base.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

/**
 * Rounds the chosen corners of a bitmap by radius px; the other corners stay square.
 */
public class RoundedCornersTransform extends BitmapTransformation {
    private final float radius;
    private final boolean leftTop, rightTop, leftBottom, rightBottom;

    public RoundedCornersTransform(Context context, int radius, boolean leftTop, boolean rightTop,
                                   boolean leftBottom, boolean rightBottom) {
        this.radius = radius;
        this.leftTop = leftTop;
        this.rightTop = rightTop;
        this.leftBottom = leftBottom;
        this.rightBottom = rightBottom;
    }

    @Override
    protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        int width = toTransform.getWidth();
        int height = toTransform.getHeight();
        // The pooled bitmap matches the source size, so the result has the source's dimensions.
        Bitmap result = pool.get(width, height, Bitmap.Config.ARGB_8888);
        // A reused pool bitmap may have alpha turned off; without alpha the rounded corners would
        // not stay transparent.
        result.setHasAlpha(true);
        Canvas canvas = new Canvas(result);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        // With CLAMP tiling and no matrix, every shape drawn maps pixel for pixel to the same area
        // of the source, so redrawing a square just copies that source region.
        paint.setShader(new BitmapShader(toTransform, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        canvas.drawRoundRect(new RectF(0, 0, width, height), radius, radius, paint);
        // paint back the corners that stay square
        if (!leftTop) canvas.drawRect(0, 0, radius, radius, paint);
        // For width 200 and radius 16 this fills x 184..200, y 0..16, covering the top-right
        // curve.
        if (!rightTop) canvas.drawRect(width - radius, 0, width, radius, paint);
        if (!leftBottom) canvas.drawRect(0, height - radius, radius, height, paint);
        if (!rightBottom) canvas.drawRect(width - radius, height - radius, width, height, paint);
        return result;
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        // Changing any field changes the key, so cached results for other radii or corner sets are
        // not reused.
        messageDigest.update((getClass().getName() + radius + leftTop + rightTop + leftBottom + rightBottom)
                .getBytes(StandardCharsets.UTF_8));
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof RoundedCornersTransform)) return false;
        RoundedCornersTransform other = (RoundedCornersTransform) o;
        return radius == other.radius && leftTop == other.leftTop && rightTop == other.rightTop
                && leftBottom == other.leftBottom && rightBottom == other.rightBottom;
    }

    @Override
    public int hashCode() {
        return (getClass().getName() + radius + leftTop + rightTop + leftBottom + rightBottom).hashCode();
    }
}
