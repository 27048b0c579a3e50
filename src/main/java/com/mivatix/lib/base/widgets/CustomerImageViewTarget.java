package com.mivatix.lib.base.widgets;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.bumptech.glide.request.target.DrawableImageViewTarget;

/**
 * Keeps the current image on screen while a new one loads, so reloading the same view does not
 * flicker to empty.
 */
public class CustomerImageViewTarget extends DrawableImageViewTarget {

    public CustomerImageViewTarget(ImageView view) {
        super(view);
    }

    @Override
    public void onLoadStarted(@Nullable Drawable placeholder) {
        if (placeholder != null) {
            super.onLoadStarted(placeholder);
        }
    }
}
